/*
 * Keeps the plugin's chat texts in one shared YAML configuration backed by
 * plugins/Halloween/messages.yml, a path relative to the server's working directory. Both fields
 * are static and filled when the class loads. CreateMsgCfg puts the default texts into that shared
 * object only when the file is missing, then hands off to loadMsgCfg, which writes the file if it
 * is still absent and reads it back. On a fresh install, reading msg before CreateMsgCfg has run
 * finds none of these defaults.
 */
package halloween.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MsgConfig {
	/**
	 * The path is relative, so it resolves against the process working directory rather than a
	 * plugin data folder.
	 */
	public static File message = new File("plugins/Halloween/messages.yml");
	/**
	 * Filled at class initialisation. It is the single instance that CreateMsgCfg fills and
	 * loadMsgCfg saves and reloads, so any code holding this reference sees a reload in place.
	 */
	public static FileConfiguration msg = YamlConfiguration.loadConfiguration(message);

	/**
	 * The existence check runs before any save, so defaults are written only on a fresh install.
	 * An existing file keeps its wording, and keys missing from it are not added back.
	 */
	public static void CreateMsgCfg() {
		if (!message.exists()) {
			// The dot is the path separator. A key like 'build on/off' is one leaf under
			// message.help, while 'explode.chest' and 'whitelist.on/off' nest one level deeper
			// under explode and whitelist. Slashes and spaces are plain key characters.
			msg.set("message.help.build on/off",           "&aBuild On/Off &6/h build <on|off>");
			msg.set("message.help.info",                   "&aInfo &6/h info");
			msg.set("message.help.reload",                 "&aReload &6/h reload");
			msg.set("message.help.new",                    "&aNew World &6/h new");
			msg.set("message.help.tp",                     "&aTeleport &6/h tp [player]");
			msg.set("message.help.spawn",                  "&aSet Halloween Spawn &6/h spawn set");
			msg.set("message.help.zombie on death",        "&aZombie on Death &6/h zombie <on|off>");
			msg.set("message.help.altar",                  "&aAltar &6/h altar <on|off>");
			msg.set("message.help.run action",             "&aRun Action &6/h run <on|off>");
			msg.set("message.help.herobrine health",       "&aHerobrine Health &6/h health <num>");
			msg.set("message.help.speed/jump",             "&aHead Speed Jump in Other World &6/h jump <on|off>");
			msg.set("message.help.apple of death",         "&aApple Of Death in Other World &6/h apple <on|off>");
			msg.set("message.help.mob spawn limit",        "&aMob Spawn Limit &6/h limit <num>");
			msg.set("message.help.sword of lighting",      "&aSword Of Lighting in Other World &6/h sword <on|off>");
			msg.set("message.help.change world seed",      "&aChange World Seed &6/h seed <num>");
			msg.set("message.help.bow teleport",           "&aTeleport Bow in Other World &6/ch bow <on|off>");
			msg.set("message.help.explode.chest",          "&aExplode Chest &6/h explode chest <on|off>");
			msg.set("message.help.explode.creeper",        "&aExplode Creeper &6/h explode creeper <on|off>");
			msg.set("message.help.whitelist.on/off",       "&aWhitelist On/Off &6/h whitelist <on|off>");
			msg.set("message.help.whitelist.player",       "&aWhitelist Player List &6/h whitelist list");
			msg.set("message.help.whitelist.add/remove",   "&aWhitelist Add/Remove Player &6/h whitelist <add|remove> <player>");

			// Tokens in angle brackets such as <limit>, <player> or <wert>, and the '&' colour
			// codes, are stored verbatim. This class does neither substitution nor colour
			// translation.
			msg.set("message.msg.reload",                  "&aReload compliete.");
			msg.set("message.msg.new",                     "&aHalloween World is: new!");
			msg.set("message.msg.limit",                   "&aMob Spawn Limit is: &6<limit>");
			msg.set("message.msg.health",                  "&aHerobrine health is: &6<health>");
			msg.set("message.msg.no.num",                  "&cPlease only numbers");
			msg.set("message.msg.no.perm",                 "&cSorry, no permission!>");
			msg.set("message.msg.no.online",               "&cPlayer &6<player> &cis no Online.");
			msg.set("message.msg.spawn.world",             "&aSpawn set for Halloween.");
			msg.set("message.msg.spawn.no",                "&aSpawn is only in the world halloween.");
			msg.set("message.msg.bow.on/off",              "&aTeleport Bow in Other World is: &6<wert>!");
			msg.set("message.msg.altar.on/off",            "&aAltar is: &6<wert>!");
			msg.set("message.msg.run action.on/off",       "&aRun Action is: &6<wert>!");
			msg.set("message.msg.speed/jump.on/off",       "&aSpeed Jump in Other World is: &6<wert>!");
			msg.set("message.msg.apple.on/off",            "&aApple Of Death in Other World is: &6<wert>!");
			msg.set("message.msg.sword.on/off",            "&aSword Of Lighting in Other World is: &6<wert>!");
			msg.set("message.msg.zombie.on/off",           "&aZombie on Death is: &6<wert>!");
			msg.set("message.msg.recharging",              "&cApple of Death is recharging!");
			msg.set("message.msg.build.on/off",            "&aBuild is &6<wert>!");
			msg.set("message.msg.build.no",                "&cSorry, no Build!");
			msg.set("message.msg.explode.chest on/off",    "&aExplode Chest is: &6<wert>");
			msg.set("message.msg.explode.creeper on/off",  "&aExplode Creeper is: &6<wert>");
			msg.set("message.msg.whitelist.add",           "&6<player> &aadd Whitelist.");
			msg.set("message.msg.whitelist.remove",        "&6<player> &aremove Whitelist.");
			msg.set("message.msg.whitelist.on/off",        "&aWhitelist is: &6<wert>!");
			msg.set("message.msg.whitelist.yes",           "&6<player> &ais in Whitelist.");
			msg.set("message.msg.whitelist.no",            "&6<player> &ais not in Whitelist.");
			msg.set("message.msg.tp.world",                "&aTeleport to &6<world>.");
			msg.set("message.msg.tp.other",                "&aTeleport to &6<world> &afrom &6<player>.");
			msg.set("message.msg.tp.self",                 "&aTeleport Player &6<player> &ato &6<world>.");
		}
		// Runs in both branches. An existing file is read into msg, and a new one is first written
		// from the defaults set above.
		loadMsgCfg();
	}

	/**
	 * Only a missing file is saved from the in-memory defaults. An existing file is read as it
	 * stands, so edits to it, or a file that fails to parse, are never overwritten.
	 */
	public static void loadMsgCfg() {
		try {
			// Checked again because loadMsgCfg is public and can be called on its own. In that
			// case it saves whatever msg holds at that moment.
			if (!message.exists())
				msg.save(message);
			// Loading replaces the in-memory values with the file's contents. After a save this
			// reads back the same defaults, and on a later call it drops anything set in memory
			// but never saved.
			msg.load(message);
		}
		catch (IOException | InvalidConfigurationException e) {
			// Errors are only printed and never rethrown, so callers get no signal that the texts
			// failed to load.
			e.printStackTrace();
		}
	}
}
