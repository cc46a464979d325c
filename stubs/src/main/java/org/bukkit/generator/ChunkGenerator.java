// Stand-in for the Bukkit server API: makes the blocks of a new chunk.
package org.bukkit.generator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;

import standin.StandInChunkData;

public abstract class ChunkGenerator {
	public interface ChunkData {
		void setBlock(int x, int y, int z, Material material);

		Material getType(int x, int y, int z);
	}

	public interface BiomeGrid {
		Biome getBiome(int x, int z);

		void setBiome(int x, int z, Biome biome);
	}

	protected final ChunkData createChunkData(World world) {
		return new StandInChunkData(world.getMaxHeight());
	}

	/**
	 * Returns an empty chunk here when not overridden; Bukkit's default throws
	 * UnsupportedOperationException.
	 */
	public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) {
		return createChunkData(world);
	}

	public List<BlockPopulator> getDefaultPopulators(World world) {
		return new ArrayList<>();
	}
}
