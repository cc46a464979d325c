// Stand-in for the Bukkit server API: host side: one chunk, its blocks, facings, chest inventories, sign lines and biomes.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.generator.ChunkGenerator.BiomeGrid;

public class StandInChunk implements Chunk, BiomeGrid {
	private final StandInWorld world;
	private final int x;
	private final int z;
	final StandInChunkData blocks;
	final Map<Integer, BlockFace> facings = new HashMap<>();
	final Map<Integer, StandInInventory> chests = new HashMap<>();
	final Map<Integer, String[]> signs = new HashMap<>();
	private final Biome[] biomes = new Biome[256];
	boolean loaded;
	boolean populated;

	StandInChunk(StandInWorld world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
		this.blocks = new StandInChunkData(world.getMaxHeight());
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getZ() {
		return z;
	}

	@Override
	public World getWorld() {
		return world;
	}

	/** x and z are counted inside the chunk, 0 to 15. */
	@Override
	public Block getBlock(int bx, int y, int bz) {
		return world.getBlockAt((x << 4) + bx, y, (z << 4) + bz);
	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}

	@Override
	public boolean load() {
		return world.loadChunk(x, z);
	}

	@Override
	public boolean unload() {
		loaded = false;
		return true;
	}

	@Override
	public Biome getBiome(int bx, int bz) {
		Biome b = biomes[(bz << 4) | bx];
		return b == null ? Biome.PLAINS : b;
	}

	@Override
	public void setBiome(int bx, int bz, Biome biome) {
		biomes[(bz << 4) | bx] = biome;
	}

	Material getType(int bx, int y, int bz) {
		return blocks.getType(bx, y, bz);
	}

	void setType(int bx, int y, int bz, Material type) {
		int i = StandInChunkData.index(bx, y, bz);
		// Only a change of type drops the facing, chest contents and sign lines. Bukkit's setType
		// resets the block data even when the type stays the same.
		if (getType(bx, y, bz) != type) {
			facings.remove(i);
			chests.remove(i);
			signs.remove(i);
		}
		blocks.setBlock(bx, y, bz, type);
	}
}
