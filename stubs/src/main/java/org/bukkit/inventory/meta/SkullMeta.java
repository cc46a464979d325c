// Stand-in for the Bukkit server API: whose head a player head shows.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public interface SkullMeta extends ItemMeta {
	OfflinePlayer getOwningPlayer();

	boolean setOwningPlayer(OfflinePlayer owner);
}
