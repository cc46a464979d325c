/*
 * Builds a separate normal-environment world named after the server's first loaded world plus
 * '_halloween'. It is created with this generator on first request, and the loaded world is
 * returned after that. Each chunk column's height comes from simplex noise averaged over its 3x3
 * neighbourhood. The column is filled down to y=1 with grass, dirt, stone and bedrock, with random
 * surface plants. Columns whose height is 50 or lower get a lava layer. Five block populators are
 * handed to Bukkit for decoration.
 */
package halloween.generator;

import halloween.config.SetupConfig;
import halloween.populator.ChestPopulator;
import halloween.populator.GravePopulator;
import halloween.populator.PumpkinPopulator;
import halloween.populator.RuinPopulator;
import halloween.populator.TreePopulator;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Biome;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.util.noise.SimplexNoiseGenerator;

@SuppressWarnings("deprecation")
public class WorldGenerator extends ChunkGenerator {
	/**
	 * Made from the world seed on the first chunk, so every generator for that world, after a
	 * restart too, gives the same terrain height.
	 */
	private SimplexNoiseGenerator noiseGenerator;

	public static World getHalloweenWorld() {
		// The name is derived again on every call, so it always follows whichever world is first
		// in the list.
		String worldName = Bukkit.getWorlds().get(0).getName() + "_halloween";
		if (Bukkit.getWorld(worldName) == null) {
			WorldCreator worldCreator = new WorldCreator(worldName);
			worldCreator.environment(World.Environment.NORMAL);
			worldCreator.generateStructures(false);
			worldCreator.generator(new WorldGenerator());
			World world = worldCreator.createWorld();
			// Applied only when the world is created here. Later changes to the limit in the
			// config do not reach an already loaded world through this method.
			world.setMonsterSpawnLimit((Integer) SetupConfig.setcfg.get("setup.mob spawn limit"));
			// Turned off at creation so that fire does not spread in this world.
			world.setGameRuleValue("doFireTick", "false");
			return world;
		}
		return Bukkit.getWorld(worldName);
	}

	@Override
	public ChunkData generateChunkData(World world, Random random, int chunkX, int chunkZ, BiomeGrid biome) {
		ChunkData chunk = createChunkData(world);
		// Seeded from world.getSeed() rather than the per-chunk random, so heights line up across
		// chunk borders.
		if (noiseGenerator == null)
			noiseGenerator = new SimplexNoiseGenerator(new Random(world.getSeed()));

		// Scales block coordinates so the noise varies slowly: moving 80 blocks advances the noise
		// input by 1.0.
		double factor = 80.0;

		for (int X = 0; X < 16; X++) {
			for (int Z = 0; Z < 16; Z++) {
				double offsetX = (chunkX * 16 + X) / factor;
				double offsetZ = (chunkZ * 16 + Z) / factor;
				double totalHeight = 0.0;
				double totalWeight = 0.0;

				// Smooth the terrain height by weighting the noise of neighbouring columns
				for (int dx = -1; dx <= 1; dx++) {
					for (int dz = -1; dz <= 1; dz++) {
						double x = (chunkX * 16 + X + dx) / factor;
						double z = (chunkZ * 16 + Z + dz) / factor;
						// Neighbours are one block away. That is 1/80 in noise units for edges and
						// sqrt(2)/80 for corners, giving weights of about 0.988 and 0.983 against
						// 1.0 for the centre, so the result is close to a plain 3x3 mean.
						double distance = Math.sqrt(Math.pow(x - offsetX, 2) + Math.pow(z - offsetZ, 2));
						double weight = 1.0 / (distance + 1.0);
						totalHeight += noiseGenerator.noise(x, z, 0.5, 0.5) * weight;
						totalWeight += weight;
					}
				}

				double averageHeight = totalHeight / totalWeight;
				// Noise near -1..1 maps to heights near 35..65, truncated toward zero: an average
				// of 0.4 gives (int)56.0 = 56, and -0.5 gives (int)42.5 = 42.
				int currentHeight = (int) (averageHeight * 15.0 + 50.0);
				// nextInt(7) yields 0..6, so stone starts 6 to 12 blocks below the surface. For
				// height 56 that is y 44..50, with dirt above it.
				int stoneLevel = currentHeight - random.nextInt(7) - 6;

				// The loop stops above 0, so y=0 is left untouched and bedrock lands at y=1.
				for (int j = currentHeight; j > 0; j--) {
					Material blockMaterial;
					// Only a surface above 50 becomes grass with the birch forest biome. A lower
					// surface falls through to dirt, because the stone level is always at least 6
					// below it, and it gets no plants.
					if (j == currentHeight && j > 50) {
						blockMaterial = Material.GRASS_BLOCK;
						biome.setBiome(X, Z, Biome.BIRCH_FOREST);
					} else if (j == 1) {
						blockMaterial = Material.BEDROCK;
					} else if (j <= stoneLevel) {
						blockMaterial = Material.STONE;
					} else {
						blockMaterial = Material.DIRT;
					}
					
					chunk.setBlock(X, j, Z, blockMaterial);

					// About 30% of grass columns roll again. Below 0.1 gives a dead bush, 0.1-0.4
					// tall grass, 0.4-0.5 a mushroom, and the rest nothing, so overall roughly 3%,
					// 9%, 3% and 15%.
					if (j == currentHeight && blockMaterial == Material.GRASS_BLOCK && random.nextDouble() < 0.3) {
						Material foliageMaterial = null;
						double rand = random.nextDouble();

						if (rand < 0.1) {
							foliageMaterial = Material.DEAD_BUSH;
						} else if (rand < 0.4) {
							foliageMaterial = Material.TALL_GRASS;
						} else if (rand < 0.5) {
							foliageMaterial = random.nextBoolean() ? Material.BROWN_MUSHROOM : Material.RED_MUSHROOM;
						}

						if (foliageMaterial != null) {
							chunk.setBlock(X, j + 1, Z, foliageMaterial);
						}
					}
				}

				// Low columns get filled with lava
				if (currentHeight <= 50) {
					// Each pass writes stone just below the lava, and the next pass overwrites
					// that stone with lava. The end result is lava from y 51 down to 41 over one
					// stone block at y 40, replacing whatever the column had there.
					for (int j = 51; j > 40; j--) {
						chunk.setBlock(X, j, Z, Material.LAVA);
						chunk.setBlock(X, j - 1, Z, Material.STONE);
					}
				}
			}
		}

		return chunk;
	}

	@Override
	public List<BlockPopulator> getDefaultPopulators(World world) {
		// Each call builds fresh populator instances.
		return Arrays.asList(new TreePopulator(),
				new PumpkinPopulator(),
				new GravePopulator(),
				new RuinPopulator(),
				new ChestPopulator());
	}
}
