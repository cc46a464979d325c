/*
 * Places a ruined 7 by 7 stone enclosure, 7 blocks tall, in about 7% of chunks. It is anchored on
 * the lowest grass block of a random column and holds a filled chest.
 */
package halloween.populator;

import halloween.manager.FillChestManager;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.generator.BlockPopulator;

public class RuinPopulator extends BlockPopulator {
  
  private static final int RUINS_CHANCE = 6;
  
  @Override
  public void populate(final World world, final Random rand, final Chunk chunk) {
    // This roll and every wall roll use new Random instances, not rand; the values 0..6 out of
    // 0..99 go on.
    if (new Random().nextInt(100) > RUINS_CHANCE) {
      return;
    }
    // nextInt(15) gives an offset of 0..14, so with the 7-wide footprint the walls can reach up to
    // 5 blocks into the next chunk.
    final int X = chunk.getX() * 16 + rand.nextInt(15);
    final int Z = chunk.getZ() * 16 + rand.nextInt(15);
    int Y = 0;
    
    // Finds the lowest grass block in the column. Y stays 0 if no grass is found.
    for (int i = 0; i < chunk.getWorld().getMaxHeight() - 1; i++) {
      if (chunk.getWorld().getBlockAt(X, i, Z).getType() == Material.GRASS_BLOCK) {
        Y = i;
        break;
      }
    }
    
    final Block block = chunk.getWorld().getBlockAt(X, Y, Z);
    final List<Material> types = Arrays.asList(Material.MOSSY_COBBLESTONE, Material.SMOOTH_STONE, Material.STONE);
    
    // Builds only if dirt lies one layer under the grass at all four corners and at the centre of
    // the footprint.
    if (block.getRelative(0, -1, 0).getType() == Material.DIRT && block.getRelative(0, -1, 6).getType() == Material.DIRT && block.getRelative(6, -1, 0).getType() == Material.DIRT && block.getRelative(6, -1, 6).getType() == Material.DIRT && block.getRelative(3, -1, 3).getType() == Material.DIRT) {
      for (int y = 0; y < 7; y++) {
        // Walls loop
        for (int i = 0; i < 7; i++) {
          // Each pair of opposite wall blocks has an 80% chance, and each block draws its own
          // stone from the three types. Corners are tried by both loops, so a corner stays open
          // only when both miss.
          if (new Random().nextInt(100) < 80) {
            block.getRelative(i, y, 0).setType(types.get(new Random().nextInt(types.size())));
            block.getRelative(i, y, 6).setType(types.get(new Random().nextInt(types.size())));
          }
        }
        for (int j = 0; j < 7; j++) {
          if (new Random().nextInt(100) < 80) {
            block.getRelative(0, y, j).setType(types.get(new Random().nextInt(types.size())));
            block.getRelative(6, y, j).setType(types.get(new Random().nextInt(types.size())));
          }
        }
        // Chest
        if (y == 1) {
          block.getRelative(3, y, 3).setType(Material.CHEST);
          FillChestManager.fillChest(block.getRelative(3, y, 3));
        }
      }
    }
  }
  
}
