// Stand-in for the Bukkit server API: host side: item meta, with the kinds for leather armour and player heads.
package standin;

import java.util.Objects;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class StandInItemMeta implements ItemMeta {
	private String displayName;

	public static ItemMeta forType(Material type) {
		return switch (type) {
			// LEATHER_HELMET falls to plain meta here, though Bukkit gives it LeatherArmorMeta
			// too.
			case LEATHER_BOOTS, LEATHER_CHESTPLATE, LEATHER_LEGGINGS -> new Leather();
			case PLAYER_HEAD -> new Skull();
			default -> new StandInItemMeta();
		};
	}

	@Override
	public boolean hasDisplayName() {
		return displayName != null;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		this.displayName = name;
	}

	@Override
	public StandInItemMeta clone() {
		try {
			return (StandInItemMeta) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && Objects.equals(((StandInItemMeta) o).displayName, displayName);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(displayName);
	}

	public static class Leather extends StandInItemMeta implements LeatherArmorMeta {
		private Color color;

		@Override
		public Color getColor() {
			return color;
		}

		@Override
		public void setColor(Color color) {
			this.color = color;
		}

		@Override
		public boolean equals(Object o) {
			return super.equals(o) && Objects.equals(((Leather) o).color, color);
		}
	}

	public static class Skull extends StandInItemMeta implements SkullMeta {
		private OfflinePlayer owner;

		@Override
		public OfflinePlayer getOwningPlayer() {
			return owner;
		}

		@Override
		public boolean setOwningPlayer(OfflinePlayer owner) {
			this.owner = owner;
			return true;
		}

		@Override
		public boolean equals(Object o) {
			return super.equals(o) && Objects.equals(((Skull) o).owner, owner);
		}
	}
}
