/*
 * Loads, unloads and deletes worlds and keeps the Halloween world locked to night. Worlds are
 * created with the plugin's WorldGenerator, and a repeating task re-applies time, spawn limits and
 * weather to the world named after the first loaded world plus "_halloween".
 */
package halloween.manager;

import halloween.config.SetupConfig;
import halloween.generator.WorldGenerator;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Player;

public class WorldManager {
	
	public static World loadWorld( String world ) {
		WorldCreator wc = new WorldCreator(world);
		wc.environment(World.Environment.NORMAL);
		// The spawn limit is set here only when the world is already loaded; a newly created world
		// gets it once the timeLocker task runs.
		if ( Bukkit.getWorld( world ) != null )
			Bukkit.getWorld( world ).setMonsterSpawnLimit( (int) SetupConfig.setcfg.get( "setup.mob spawn limit" ) );
		wc.generator(new WorldGenerator());
		if (!isLoadedWorld( world )) {
			return Bukkit.getServer().createWorld(wc);
		}
		return Bukkit.getWorld( world );
	}

	public static boolean unloadWorld( String world ) {
		if (isLoadedWorld( world )) {
			World w = Bukkit.getWorld( world );
			// Players are moved to the first world's spawn beforehand, since a world with players
			// in it cannot be unloaded.
			for (Player p : w.getPlayers()) 
				p.teleport(Bukkit.getWorlds().get(0).getSpawnLocation()); 
			for (Chunk c : w.getLoadedChunks()) 
				c.unload(); 
			return Bukkit.unloadWorld( w, true );
		}
		return false;
	}

	static boolean isLoadedWorld( String world ) {
		for ( World w : Bukkit.getServer().getWorlds() ) {
			if ( w.getName().equals( world ) ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Deletes depth-first because File.delete fails on a non-empty directory; the result only says
	 * whether the top-level entry itself was removed.
	 */
	public static boolean deleteWorld( File dir ) {
		if (dir.isDirectory()) {
			for ( File file : dir.listFiles() ) {
				deleteWorld( file );
			}
		}
		return dir.delete();
	}

	public static void timeLocker() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask( Bukkit.getPluginManager().getPlugin("Halloween"), new Runnable() {
			@Override
			public void run() {
				// Every second the Halloween world is held at midnight (18000) with the configured
				// monster spawn limit. This expects that world to be loaded.
				Bukkit.getWorld(Bukkit.getWorlds().get(0).getName()+"_halloween").setFullTime(18000L);
				Bukkit.getWorld(Bukkit.getWorlds().get(0).getName()+"_halloween").setAnimalSpawnLimit(0);
				Bukkit.getWorld(Bukkit.getWorlds().get(0).getName()+"_halloween").setMonsterSpawnLimit(SetupConfig.setcfg.getInt("setup.mob spawn limit"));
				Bukkit.getWorld(Bukkit.getWorlds().get(0).getName()+"_halloween").setStorm(false);
			}
		}, 20L, 20L);
	}

}
