/*
 * Stores a return position for each player name in each of two portal directions in portal.dat,
 * and teleports players back to those positions. The two Set methods copy the player's current
 * location into 'normal world portal.<name>' or 'halloween world portal.<name>' and save at once.
 * The two Teleport methods read the same keys from the in-memory config. frameCheck tests for soul
 * sand around the player's position.
 */
package halloween.manager;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PortalManager {

	/**
	 * Both fields are initialised when the class is first used and take the first loaded world's
	 * name, so that first use must come after the worlds have loaded.
	 */
	public static File portal = new File(Bukkit.getWorlds().get(0).getName() + "_halloween/data/portal.dat");
	public static FileConfiguration por = YamlConfiguration.loadConfiguration(portal);
	
	public static void CreatePortalCfg() {
		// Sections are only created for a new file. The save below runs either way, so the file is
		// written on first start.
		if (!portal.exists()) {
			por.createSection("halloween world portal");
			por.createSection("normal world portal");		
		}
		savePortalCfg();
	}

	public static void savePortalCfg() {
		try {
			por.save(portal);
			// Reloading after the save keeps the in-memory config equal to the written file; I/O
			// errors are only printed.
			por.load(portal);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each check adds its offset to a fresh copy returned by getLocation, so the offsets do not
	 * accumulate. For example, frameCheck(p, 2, -2, 2, -2) needs soul sand two blocks east, west,
	 * south and north at the level of the player's feet.
	 */
	public static boolean frameCheck(Player p, int x1, int x2, int z1, int z2) {
		if(p.getLocation().add(x1, 0, 0).getBlock().getType() == Material.SOUL_SAND) {
			if(p.getLocation().add(0, 0, z1).getBlock().getType() == Material.SOUL_SAND) {
				if(p.getLocation().add(x2, 0, 0).getBlock().getType() == Material.SOUL_SAND) {
					if(p.getLocation().add(0, 0, z2).getBlock().getType() == Material.SOUL_SAND) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public static void Normal_World_Set_Teleport(Player p) {
		Location loc = p.getLocation();
		// Keys are built from the player's name, so a later call overwrites that player's earlier
		// entry.
		String str = "normal world portal." + p.getName() + ".";
		
		por.set(str + "world", loc.getWorld().getName());
		por.set(str + "x", loc.getX());
		por.set(str + "y", loc.getY());
		por.set(str + "z", loc.getZ());
		por.set(str + "yaw", loc.getYaw());
		por.set(str + "pitch", loc.getPitch());
		
		savePortalCfg();	
	}
	
	public static void Halloween_Set_Teleport(Player p) {
		Location loc = p.getLocation();
		String str = "halloween world portal." + p.getName() + ".";
		
		por.set(str + "world", loc.getWorld().getName());
		por.set(str + "x", loc.getX());
		por.set(str + "y", loc.getY());
		por.set(str + "z", loc.getZ());
		por.set(str + "yaw", loc.getYaw());
		por.set(str + "pitch", loc.getPitch());
		
		savePortalCfg();
	}
	
	public static void Normal_World_Teleport(Player p) {
		String str = "normal world portal." + p.getName() + ".";
		
		World w = Bukkit.getWorld(por.getString(str + "world"));
		double x = por.getDouble(str + "x");
		double y = por.getDouble(str + "y");
		double z = por.getDouble(str + "z");
		double yaw = por.getDouble(str + "yaw");
		double pitch = por.getDouble(str + "pitch");
		
		// The stored z is shifted by 2, placing the player two blocks south of the saved spot.
		// Missing numeric keys read as 0.
		Location location = new Location(w,x,y,z + 2,(float) yaw,(float) pitch);
		p.teleport(location);
	}
	
	public static void Halloween_Teleport(Player p) {
		String str = "halloween world portal." + p.getName() + ".";
		
		World w = Bukkit.getWorld(por.getString(str + "world"));
		double x = por.getDouble(str + "x");
		double y = por.getDouble(str + "y");
		double z = por.getDouble(str + "z");
		double yaw = por.getDouble(str + "yaw");
		double pitch = por.getDouble(str + "pitch");
		
		Location location = new Location(w,x,y,z + 2,(float) yaw,(float) pitch);
		p.teleport(location);
	}
}
