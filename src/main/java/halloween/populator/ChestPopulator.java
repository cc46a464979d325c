/*
 * Scatters chests across a freshly generated chunk. Each of its 256 columns gets a 25% roll and a
 * random height, and a chest goes only where that spot is air on top of grass. Each placed chest
 * faces a random horizontal direction, and its location is passed to
 * ExplodeChestManager.registerChest.
 */
package halloween.populator;

import halloween.manager.ExplodeChestManager;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Directional;
import org.bukkit.generator.BlockPopulator;

public class ChestPopulator extends BlockPopulator {
  
  private final static int CHEST_CHANCE = 25;
  
  @Override
  public void populate(World world, Random random, Chunk source) {
    for (int x = 0; x < 16; x++) {
      for (int z = 0; z < 16; z++) {
        // nextInt(100) yields 0..99 and only 0..24 pass, so about 25 of every 100 columns are
        // tried.
        if (random.nextInt(100) < CHEST_CHANCE) {
          // From 1, so the block below is never under the world's lowest layer.
          int blockY = random.nextInt(254) + 1;
          
          if (source.getBlock(x, blockY - 1, z).getType() == Material.GRASS_BLOCK) {
            if (source.getBlock(x, blockY, z).getType() == Material.AIR) {
              Directional chestData = (Directional) Material.CHEST.createBlockData();
              chestData.setFacing(getRandomDirection(random));
              source.getBlock(x, blockY, z).setBlockData(chestData);
              
              // The location is built in the world named "Halloween", not from the world argument,
              // and uses the chest block's absolute coordinates.
              final Location loc = new Location(Bukkit.getWorld("Halloween"), source.getBlock(x, blockY, z).getX(), source.getBlock(x, blockY, z).getY(), source.getBlock(x, blockY, z).getZ());
              ExplodeChestManager.registerChest(loc);
            }
          }
        }
      }
    }
  }
  
  private BlockFace getRandomDirection(Random random) {
    BlockFace[] faces = {BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST};
    return faces[random.nextInt(faces.length)];
  }
  
}
