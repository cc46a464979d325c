// Stand-in for the Bukkit server API: biomes a generator may set.
package org.bukkit.block;

public enum Biome {
	PLAINS, BIRCH_FOREST
}
