// Stand-in for the Bukkit server API: host side: a mob's armour, held item and drop chances.
package standin;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class StandInEquipment implements EntityEquipment {
	private ItemStack helmet;
	private ItemStack chestplate;
	private ItemStack leggings;
	private ItemStack boots;
	private ItemStack mainHand;
	private float helmetDropChance = 0.085F;

	@Override
	public ItemStack getHelmet() {
		return helmet;
	}

	@Override
	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	@Override
	public ItemStack getChestplate() {
		return chestplate;
	}

	@Override
	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}

	@Override
	public ItemStack getLeggings() {
		return leggings;
	}

	@Override
	public void setLeggings(ItemStack leggings) {
		this.leggings = leggings;
	}

	@Override
	public ItemStack getBoots() {
		return boots;
	}

	@Override
	public void setBoots(ItemStack boots) {
		this.boots = boots;
	}

	@Override
	public ItemStack getItemInMainHand() {
		return mainHand;
	}

	@Override
	public void setItemInMainHand(ItemStack item) {
		this.mainHand = item;
	}

	@Override
	public float getHelmetDropChance() {
		return helmetDropChance;
	}

	@Override
	public void setHelmetDropChance(float chance) {
		this.helmetDropChance = chance;
	}

	/**
	 * This and the next three setters ignore the chance, while Bukkit stores one per slot. Only
	 * the helmet's chance is kept.
	 */
	@Override
	public void setChestplateDropChance(float chance) {
	}

	@Override
	public void setLeggingsDropChance(float chance) {
	}

	@Override
	public void setBootsDropChance(float chance) {
	}

	@Override
	public void setItemInMainHandDropChance(float chance) {
	}
}
