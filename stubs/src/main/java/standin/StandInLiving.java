// Stand-in for the Bukkit server API: host side: a living entity with health, max health, equipment and potion effects.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StandInLiving extends StandInEntity implements LivingEntity {
	private double health = 20;
	private double maxHealth = 20;
	private final StandInEquipment equipment = new StandInEquipment();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private boolean removeWhenFarAway = true;
	private boolean canPickupItems = true;
	private final AttributeInstance maxHealthAttribute = new AttributeInstance() {
		@Override
		public double getBaseValue() {
			return maxHealth;
		}

		@Override
		public void setBaseValue(double value) {
			maxHealth = value;
			health = Math.min(health, value);
		}

		@Override
		public double getValue() {
			return maxHealth;
		}
	};

	StandInLiving(StandInServer server, EntityType type, Location location) {
		super(server, type, location);
	}

	@Override
	public double getHealth() {
		return health;
	}

	/** Throws above the max health; at 0 the entity dies. */
	@Override
	public void setHealth(double value) {
		if (value < 0 || value > maxHealth)
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but was " + value);
		health = value;
		if (health == 0)
			die();
	}

	@Override
	public void damage(double amount) {
		// No damage event is fired, unlike Bukkit, and neither armour nor effects reduce the
		// amount.
		if (isDead())
			return;
		health = Math.max(0, health - amount);
		if (health == 0)
			die();
	}

	/** Fires the death event with an empty drop list, drops what the list then holds, and leaves the world. */
	private void die() {
		List<ItemStack> drops = new ArrayList<>();
		server.getPluginManager().callEvent(deathEvent(drops));
		for (ItemStack drop : drops)
			getWorld().dropItemNaturally(getLocation(), drop);
		remove();
	}

	protected EntityDeathEvent deathEvent(List<ItemStack> drops) {
		return new EntityDeathEvent(this, drops, 5);
	}

	@Override
	public AttributeInstance getAttribute(Attribute attribute) {
		// Every attribute asked for gets the max-health instance here. Bukkit gives each attribute
		// its own instance, or null where the entity has none.
		return maxHealthAttribute;
	}

	@Override
	public EntityEquipment getEquipment() {
		return equipment;
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	@Override
	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	@Override
	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	@Override
	public PotionEffect getPotionEffect(PotionEffectType type) {
		return effects.get(type);
	}

	@Override
	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	@Override
	public boolean getRemoveWhenFarAway() {
		return removeWhenFarAway;
	}

	@Override
	public void setRemoveWhenFarAway(boolean remove) {
		this.removeWhenFarAway = remove;
	}

	@Override
	public boolean getCanPickupItems() {
		return canPickupItems;
	}

	@Override
	public void setCanPickupItems(boolean pickup) {
		this.canPickupItems = pickup;
	}
}
