// Stand-in for the Bukkit server API: a fixed number of item slots.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
	int getSize();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	ItemStack[] getContents();

	ItemStack[] getStorageContents();

	void setStorageContents(ItemStack[] items);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	void remove(ItemStack item);

	void clear();
}
