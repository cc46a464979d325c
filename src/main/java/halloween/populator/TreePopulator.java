/*
 * Plants trees across a chunk. Each of its 256 columns has a 50% roll and a random height of
 * 1..254, and a tree goes only where that spot is air on top of grass. One tree in five is birch
 * and the rest are TreeType.TREE, and 70% of them get cobwebs tried in a 5 by 5 area around the
 * trunk.
 */
package halloween.populator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.generator.BlockPopulator;

public class TreePopulator extends BlockPopulator {
    
    private final int TREE_CHANCE = 50;
    
    @Override
    public void populate(World world, Random random, Chunk source) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                if (random.nextInt(100) < TREE_CHANCE) {
                    // From 1, so the block below is never under the world's lowest layer.
                    int blockY = random.nextInt(254) + 1;
                    
                    if (source.getBlock(x, blockY - 1, z).getType() == Material.GRASS_BLOCK) {
                        if (source.getBlock(x, blockY, z).getType() == Material.AIR) {
                            Location treeLocation = source.getBlock(x, blockY, z).getLocation();
                            
                            if (random.nextInt(5) == 0) {
                                // generateTree's result is not checked, so the cobweb pass below
                                // runs whether or not a tree grew.
                                world.generateTree(treeLocation, TreeType.BIRCH);
                            } else {
                                world.generateTree(treeLocation, TreeType.TREE);
                            }
                            
                            if (random.nextInt(100) < 70) {
                                for (int i = -2; i <= 2; i++) {
                                    for (int j = -2; j <= 2; j++) {
                                        // Each web spot draws its own height, 2..5 blocks above
                                        // the tree's base, at offsets of -2..2 on x and z.
                                        Location webLocation = treeLocation.clone().add(i, 2 + random.nextInt(4), j);
                                        Block webBlock = webLocation.getBlock();
                                        
                                        // A web goes only into air that rests on a non-air block,
                                        // such as a leaf or the trunk.
                                        if (webBlock.getType() == Material.AIR && webBlock.getRelative(BlockFace.DOWN).getType() != Material.AIR) {
                                            webBlock.setType(Material.COBWEB);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
}
