/*
 * Keeps the plugin's settings in one shared YAML configuration backed by
 * plugins/Halloween/config.yml. When the file is missing, CreateSettingCfg fills in default
 * switches, limits, a top-level message list and a whitelist, then saves them at once; otherwise
 * it reads the existing file. saveSettingCfg writes whatever has been set in setcfg and reads it
 * straight back.
 */
package halloween.config;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SetupConfig {	
	public static File settingconfig = new File("plugins/Halloween/config.yml");
	public static FileConfiguration setcfg = YamlConfiguration.loadConfiguration(settingconfig);
	
	public static void CreateSettingCfg() {
		 if(!settingconfig.exists()) {
			setcfg.set("setup.explode.chest",        false );
			setcfg.set("setup.explode.creeper",      false );
			setcfg.set("setup.build",                false );
			setcfg.set("setup.zombie on death",      false );
			// Stored as an Integer. getHalloweenWorld casts this value directly to Integer, so it
			// must stay a whole number in the file.
			setcfg.set("setup.mob spawn limit",      10    );
			setcfg.set("setup.allow altar",          true  );

			setcfg.set("setup.herobrine health",     100   );
			setcfg.set("setup.in other world.bow teleport",          	false);
			setcfg.set("setup.in other world.speed/jump",           false);
			setcfg.set("setup.in other world.apple of death",       false);
			setcfg.set("setup.in other world.sword of lighting",    false);
			setcfg.set("setup.run action",                          true);

			setcfg.set("setup.action spawn bat",      		               true);
			setcfg.set("setup.action lightning",      		               true);
			setcfg.set("setup.action effect explosion",                    true);
			setcfg.set("setup.action shuffle inventory items",             true);
			setcfg.set("setup.action possess player",                      true);
			setcfg.set("setup.action sounds",                              true);
			setcfg.set("setup.action flash mob",                           true);

			// On a fresh file the key is absent and getStringList returns an empty list, so the
			// list is built from scratch and then stored with set. It sits at the top level, not
			// under setup.
			List<String> messages = setcfg.getStringList("messages");
			messages.add("I am your God!");
			messages.add("I will always prevail!");
			messages.add("Never doubt my power!");
			messages.add("Where is your God now?");
			messages.add("Water, water, water...");
			messages.add("Look, look into my eyes!");
			messages.add("You.");
			messages.add("Expect me.");
			messages.add("You'll just be another victim...");
			messages.add("One more name on the list.");
			messages.add("Start praying.");
			setcfg.set("messages", messages);
			
			setcfg.set("setup.whitelist.on/off",  false);
			// The whitelist follows the same pattern: it starts empty and gets one sample name
			// before being stored under setup.whitelist.player.
			List<String> whitelist = setcfg.getStringList("setup.whitelist.player");	
			whitelist.add("Sample_Player");
			setcfg.set("setup.whitelist.player", whitelist);
			// Saved at once so that the next start finds the file and takes the read branch
			// instead of rewriting defaults.
			saveSettingCfg();
		 }
		 else {
			// An existing file is read as it stands, so keys absent from it are not filled with
			// defaults.
			readSettingCfg();
		 }
	}
	/**
	 * Only reads the file, so edits made to it, or a file that fails to parse, are never
	 * overwritten from memory. Used at start and by /h reload. IO or parse errors are only printed.
	 */
	public static void readSettingCfg() {
		try {
			setcfg.load(settingconfig);
		}
		catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
	public static void saveSettingCfg() {
		try {
			setcfg.save(settingconfig);
			// Reading back right after saving leaves setcfg holding exactly what the file holds,
			// with values as YAML parses them.
			setcfg.load(settingconfig);
		}
		catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
}
