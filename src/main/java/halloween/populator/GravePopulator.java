/*
 * Builds a small graveyard in about 8% of chunks, because a roll of 0..7 out of 0..99 goes on and
 * anything higher returns. Graves sit in a 4 by 4 grid that runs either along z or along x. Each
 * grave is placed only where three grass blocks in a row lie at one column's highest level. A
 * grave is a mossy headstone, two slabs over the plot, a sign with a name from RandomName, and in
 * one case in eight a chest filled by FillChestManager. RandomName is built once per populator, so
 * its name rotation carries on from chunk to chunk.
 */
package halloween.populator;

import halloween.manager.FillChestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.block.data.Directional;
import org.bukkit.generator.BlockPopulator;

public class GravePopulator extends BlockPopulator {
    
    private final static int GRAVE_CHANCE = 7;
    private RandomName randName = new RandomName();
    
    @Override
    public void populate(final World world, final Random rand, final Chunk chunk) {
        if (rand.nextInt(100) > GRAVE_CHANCE) {
            return;
        }
        // These are the block coordinates of the chunk's minimum corner; chunk (2, -1) gives x =
        // 32, z = -16.
        int x = chunk.getX() * 16;
        int z = chunk.getZ() * 16;
        int y;
        
        for (y = 128; y > 30; y--) {
            if (chunk.getWorld().getBlockAt(x, y - 1, z).getType() == Material.GRASS_BLOCK) {
                y--;
                break;
            }
        }
        
        int i;
        // Layout one runs graves along z. i takes x+2, x+4, x+6, x+8 and k takes z+2, z+6, z+10,
        // z+14, so there are at most 16 graves, each covering k to k+2.
        if (rand.nextInt(2) == 1) {
            for (i = x + 2; i < x + 10; i += 2) {
                for (int k = z + 2; k < z + 15; k += 4) {
                    // j is the height of the middle plot block, and all three grass checks use
                    // that same level, so graves only go on flat ground.
                    int j = getHeight(world, i, y, k + 1);
                    
                    if (world.getBlockAt(i, j, k + 2).getType() == Material.GRASS_BLOCK) {
                        if (world.getBlockAt(i, j, k + 1).getType() == Material.GRASS_BLOCK) {
                            if (world.getBlockAt(i, j, k).getType() == Material.GRASS_BLOCK) {
                                // The headstone stands at the k+2 end: a full mossy brick at j+1
                                // capped by a slab at j+2, with slabs over the other two plot
                                // blocks.
                                world.getBlockAt(i, j + 2, k + 2).setType(Material.MOSSY_STONE_BRICK_SLAB);
                                world.getBlockAt(i, j + 1, k + 2).setType(Material.MOSSY_STONE_BRICKS);
                                world.getBlockAt(i, j + 1, k + 1).setType(Material.MOSSY_STONE_BRICK_SLAB);
                                world.getBlockAt(i, j + 1, k).setType(Material.MOSSY_STONE_BRICK_SLAB);
                                if (rand.nextInt(8) == 0) {
                                    // The chest replaces the middle grass block under its slab and
                                    // is filled right after it is placed.
                                    world.getBlockAt(i, j, k + 1).setType(Material.CHEST);
                                    final Chest chest = (Chest) world.getBlockAt(i, j, k + 1).getState();
                                    if (chest != null) {
                                        FillChestManager.fillChest(chest.getBlock());
                                    }
                                }
                                world.getBlockAt(i, j + 2, k + 1).setType(Material.OAK_WALL_SIGN);
                                final Sign sign = (Sign) world
                                        .getBlockAt(i, j + 2, k + 1).getState();
                                sign.setLine(1, randName.getNextPerson());
                                sign.setLine(2, "R.I.P");
                                sign.update(true);
                            }
                        }
                    }
                    
                }
            }
        } else {
            // Layout two mirrors layout one along x. i takes x+2, x+6, x+10, x+14 and k takes z+2,
            // z+4, z+6, z+8, and the headstone goes at i+2.
            for (i = x + 2; i < x + 15; i += 4) {
                for (int k = z + 2; k < z + 10; k += 2) {
                    int j = getHeight(world, i, y, k + 1);
                    
                    if (world.getBlockAt(i + 2, j, k).getType() == Material.GRASS_BLOCK) {
                        if (world.getBlockAt(i + 1, j, k).getType() == Material.GRASS_BLOCK) {
                            if (world.getBlockAt(i, j, k).getType() == Material.GRASS_BLOCK) {
                                world.getBlockAt(i + 2, j + 2, k).setType(Material.MOSSY_STONE_BRICK_SLAB);
                                world.getBlockAt(i + 2, j + 1, k).setType(Material.MOSSY_STONE_BRICKS);
                                world.getBlockAt(i + 1, j + 1, k).setType(Material.MOSSY_STONE_BRICK_SLAB);
                                world.getBlockAt(i, j + 1, k).setType(Material.MOSSY_STONE_BRICK_SLAB);
                                if (rand.nextInt(8) == 0) {
                                    world.getBlockAt(i + 1, j, k).setType(Material.CHEST);
                                    // In this layout the chest and the sign are given a west
                                    // facing through their block data after setType.
                                    final Directional chestData = (Directional) Material.CHEST.createBlockData();
                                    chestData.setFacing(BlockFace.WEST);
                                    world.getBlockAt(i + 1, j, k).setBlockData(chestData);
                                    final Chest chest = (Chest) world.getBlockAt(i + 1, j, k).getState();
                                    if (chest != null) {
                                        FillChestManager.fillChest(chest.getBlock());
                                    }
                                }
                                world.getBlockAt(i + 1, j + 2, k).setType(Material.OAK_WALL_SIGN);
                                final Directional signData = (Directional) Material.OAK_WALL_SIGN.createBlockData();
                                signData.setFacing(BlockFace.WEST);
                                world.getBlockAt(i + 1, j + 2, k).setBlockData(signData);
                                final Sign sign = (Sign) world
                                        .getBlockAt(i + 1, j + 2, k).getState();
                                sign.setLine(1, randName.getNextPerson());
                                sign.setLine(2, "R.I.P");
                                sign.update(true);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Returns the Y of the highest block in column (x, z), as World.getHighestBlockYAt reports it.
     */
    public int getHeight(final World world, final int x, final int y, final int z) {
        return world.getHighestBlockYAt(x, z);
    }
    
    public class RandomName {
        private ArrayList<String> Persons = new ArrayList<>();
        
        /**
         * Collects player names from each loaded world's players folder, resolved against the
         * working directory. It takes every file ending in .dat and drops that four-character
         * extension, then appends 14 fixed names, so the list is never empty.
         */
        public RandomName() {
            for (final World world : Bukkit.getWorlds()) {
                final File path = new File(world.getName() + "/players/");
                if (!path.exists() || path.listFiles().length == 0) {
                    continue;
                }
                for (final File file : path.listFiles()) {
                    if (file.getName().endsWith(".dat")) {
                        Persons.add(file.getName().substring(0, file.getName().length() - 4));
                    }
                }
            }
            Persons.add("Xx_Ghost_xX");
            Persons.add("Notch");
            Persons.add("Jeb_");
            Persons.add("Herobrine");
            Persons.add("Jason");
            Persons.add("Samuel");
            Persons.add("Garrick");
            Persons.add("Geffrey");
            Persons.add("Shannon");
            Persons.add("Jonathan");
            Persons.add("Jerry");
            Persons.add("Bob");
            Persons.add("Johny");
            Persons.add("Bruce");
        }
        
        private int lastIndex = 0;
        
        /**
         * Advances before reading, so the first call returns index 1 and index 0 comes up only
         * after wrap-around. With only the 14 fixed names, calls return entries 1 to 13, then 0,
         * then 1 again.
         */
        public String getNextPerson() {
            if (++lastIndex >= Persons.size()) {
                lastIndex = 0;
            }
            return Persons.get(lastIndex);
        }
    }
}
