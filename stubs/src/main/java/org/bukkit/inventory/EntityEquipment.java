// Stand-in for the Bukkit server API: what a mob wears and holds.
package org.bukkit.inventory;

public interface EntityEquipment {
	ItemStack getHelmet();

	void setHelmet(ItemStack helmet);

	ItemStack getChestplate();

	void setChestplate(ItemStack chestplate);

	ItemStack getLeggings();

	void setLeggings(ItemStack leggings);

	ItemStack getBoots();

	void setBoots(ItemStack boots);

	ItemStack getItemInMainHand();

	void setItemInMainHand(ItemStack item);

	void setHelmetDropChance(float chance);

	void setChestplateDropChance(float chance);

	void setLeggingsDropChance(float chance);

	void setBootsDropChance(float chance);

	void setItemInMainHandDropChance(float chance);

	float getHelmetDropChance();
}
