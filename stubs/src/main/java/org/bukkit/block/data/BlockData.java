// Stand-in for the Bukkit server API: the data of a block beyond its type.
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData {
	Material getMaterial();
}
