// Stand-in for the Bukkit server API: a 16 by 16 column of blocks.
package org.bukkit;

import org.bukkit.block.Block;

public interface Chunk {
	int getX();

	int getZ();

	World getWorld();

	Block getBlock(int x, int y, int z);

	boolean isLoaded();

	boolean load();

	boolean unload();
}
