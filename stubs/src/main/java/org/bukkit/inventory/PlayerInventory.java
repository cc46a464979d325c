// Stand-in for the Bukkit server API: a player's inventory with its armour slots.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
	ItemStack getHelmet();

	void setHelmet(ItemStack helmet);

	ItemStack getItemInMainHand();

	void setItemInMainHand(ItemStack item);
}
