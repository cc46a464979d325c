/*
 * Scatters pumpkins over grass in about 3% of chunks, since a roll of 0..5 out of 0..199 goes on.
 * A base height is taken from the chunk's centre column, then 128 random tries are made around the
 * chunk's minimum corner. Each try places only on air above grass, and one try in five makes a
 * jack o'lantern with a random facing.
 */
package halloween.populator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Directional;
import org.bukkit.generator.BlockPopulator;

public class PumpkinPopulator extends BlockPopulator {
  
  private final static int PUMPKIN_CHANCE = 5;
  
  @Override
  public void populate(World world, Random rand, Chunk chunk) {
    if (rand.nextInt(200) > PUMPKIN_CHANCE) {
      return;
    }
    
    int y = 128;
    
    // Walks down from 128 while the block below is air, so y ends one above the topmost solid
    // block at or under 127 in chunk column (8, 8).
    while (y > 0) {
      final Block b = chunk.getBlock(8, y - 1, 8);
      
      if (b.getType() != Material.AIR) {
        break;
      }
      
      y--;
    }
    
    int j;
    int m;
    int k;
    
    for (int i = 0; i < 128; i++) {
      // The difference of two nextInt(8) draws ranges over -7..7, so chunk x 2 gives j in 25..39;
      // the height likewise varies by -3..3 around y.
      j = (chunk.getX() << 4) + rand.nextInt(8) - rand.nextInt(8);
      m = (chunk.getZ() << 4) + rand.nextInt(8) - rand.nextInt(8);
      k = y + rand.nextInt(4) - rand.nextInt(4);
      
      if (world.getBlockAt(j, k - 1, m).getType() == Material.GRASS_BLOCK) {
        if (world.getBlockAt(j, k, m).getType() == Material.AIR) {
          if (rand.nextInt(5) == 0) {
            Directional pumpkinData = (Directional) Material.JACK_O_LANTERN.createBlockData();
            pumpkinData.setFacing(getRandomDirection(rand));
            
            world.getBlockAt(j, k, m).setBlockData(pumpkinData);
          } else {
            world.getBlockAt(j, k, m).setType(Material.PUMPKIN);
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
