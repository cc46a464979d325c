// Stand-in for the Bukkit server API: the state of a chest block.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest extends BlockState {
	Inventory getInventory();
}
