// Stand-in for the Bukkit server API: host side: the blocks a generator fills for one chunk.
package standin;

import org.bukkit.Material;
import org.bukkit.generator.ChunkGenerator.ChunkData;

public class StandInChunkData implements ChunkData {
	private final int maxHeight;
	final Material[] types;

	public StandInChunkData(int maxHeight) {
		this.maxHeight = maxHeight;
		this.types = new Material[16 * 16 * maxHeight];
	}

	static int index(int x, int y, int z) {
		return (y << 8) | (z << 4) | x;
	}

	@Override
	public void setBlock(int x, int y, int z, Material material) {
		if (y >= 0 && y < maxHeight)
			types[index(x & 15, y, z & 15)] = material;
	}

	@Override
	public Material getType(int x, int y, int z) {
		Material m = y >= 0 && y < maxHeight ? types[index(x & 15, y, z & 15)] : null;
		return m == null ? Material.AIR : m;
	}
}
