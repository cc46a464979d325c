/*
 * Keeps a list of chest block positions in chests.dat, in the halloween world's data folder, and
 * plays extinguish and smoke effects at each listed chest whose chunk is loaded, on a 30-tick
 * loop. registerChest and unregisterChest edit the same 'setup.chest' string list of 'x,y,z'
 * entries. The loop re-reads the file on every run, so changes appear on its next pass without any
 * shared in-memory state.
 */
package halloween.manager;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ExplodeChestManager {
	
	public static void smokeChests() {
		Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Halloween"), new Runnable() {
			public void run() {
				// reschedule so the smoke effect repeats every 30 ticks
				smokeChests();
				// The file is reloaded on each run, and the world is found as the first loaded
				// world's name plus '_halloween'.
				File config = new File(Bukkit.getWorlds().get(0).getName() + "_halloween/data/chests.dat");
		        FileConfiguration cfg = YamlConfiguration.loadConfiguration(config);
		        for(String entry : cfg.getStringList("setup.chest")) {
		        	if(entry != null && entry.contains(",")) {
		        		String[] split = entry.split(",");
		        		// Entries without a comma, or that do not split into exactly three parts,
		        		// are skipped. Each part is parsed as an integer, so '10,64,-3' gives
		        		// block 10, 64, -3.
		        		if(split.length == 3) {
		        			Location loc = new Location(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"), Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
		        			if(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween").getChunkAt(loc).isLoaded()) {
		        				Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween").playEffect(loc, Effect.EXTINGUISH, 0);
								// Plays nine smoke effects at the same spot, with data values 1
								// through 9.
								for(int i = 1; i < 10; i++)
			            			Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween").playEffect(loc, Effect.SMOKE, i);
		        			}
		        		}
		        	}
		        }
		    }
		}, 30L);
	}
	
	public static void registerChest(Location loc) {
    	File config = new File(Bukkit.getWorlds().get(0).getName() + "_halloween/data/chests.dat");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(config);
        List<String> list = cfg.getStringList("setup.chest");
        // Appends without checking for an existing entry, so registering the same block twice
        // stores it twice.
        list.add(loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ());
        cfg.set("setup.chest", list);
           try {
        	   // Saves, then reloads the freshly written file; errors are only printed.
        	   cfg.save(config);
               cfg.load(config);
           } catch (IOException | InvalidConfigurationException e) {
        	   e.printStackTrace();
           }
    }
    
    public static void unregisterChest(Location loc) {
    	File config = new File(Bukkit.getWorlds().get(0).getName() + "_halloween/data/chests.dat");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(config);
        List<String> list = cfg.getStringList("setup.chest");
        // List.remove(Object) drops only the first matching string, so one call undoes one
        // registration. Coordinates are rounded to the block in the same way as in registerChest.
        list.remove(loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ());
        cfg.set("setup.chest", list);
           try {
        	   cfg.save(config);
               cfg.load(config);
           } catch (IOException | InvalidConfigurationException e) {
        	   e.printStackTrace();
           }
    }
}
