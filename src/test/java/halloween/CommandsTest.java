/*
 * Drives the plugin's /halloween command, under its alias h as well, from the console and from
 * players. Each test checks the reply lines and what the command wrote to
 * plugins/Halloween/config.yml. All tests share one server started once in start(), so a switch,
 * saved teleport point or world left by one test is still there for the next. Several tests
 * therefore turn their switch back off at the end. Replies come from Harness, which notes the size
 * of the sender's message list before dispatching and returns only the lines added after it.
 */
package halloween;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import halloween.manager.PortalManager;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;
import standin.StandInServer;

/** /halloween and /h from the console and from players. */
class CommandsTest {
	/**
	 * Set once in start() and used by every test; the h new test re-enables the plugin but keeps
	 * this same server.
	 */
	static StandInServer server;

	/**
	 * Runs once for the class: wipe() deletes the plugins, world and world_halloween folders an
	 * earlier test class left, so the plugin is loaded and enabled with none of their files.
	 */
	@BeforeAll
	static void start() throws Exception {
		Harness.wipe();
		server = Harness.start();
	}

	/**
	 * Reads config.yml from disk on every call, so each assert sees the file as the command last
	 * saved it.
	 */
	static YamlConfiguration config() {
		return YamlConfiguration.loadConfiguration(new File("plugins/Halloween/config.yml"));
	}

	/**
	 * The lines p received while this one command line ran, counted from the length of p's message
	 * list before dispatch.
	 */
	static List<String> player(StandInPlayer p, String line) {
		return Harness.replies(p, p.getMessages(), line);
	}

	/**
	 * Adds a player and makes it an operator, so the player-only subcommands pass the permission
	 * check without granting Halloween.commands.
	 */
	static StandInPlayer op(String name) {
		StandInPlayer p = server.addPlayer(name);
		p.setOp(true);
		return p;
	}

	@Test
	void helpForNoOrUnknownArgumentsAndOnlyTheNoPermissionLineWithoutPermission() {
		// The bare label gives the full help, 21 lines starting with the header.
		List<String> help = Harness.console("halloween");
		assertEquals(21, help.size());
		assertEquals("§6<>§9------------- §aHelp§9 -------------§6<>", help.get(0));
		// A leading slash, the alias h and an unknown subcommand all give the same help as the
		// bare label.
		assertEquals(help, Harness.console("/h foo"));

		StandInPlayer guest = server.addPlayer("Guest");
		// Without Halloween.commands even a real subcommand gives only the single no-permission
		// line, not help.
		assertEquals(List.of("§e[§bHalloween§e] §cSorry, no permission!>"), player(guest, "h info"));
		guest.addPermission("Halloween.commands");
		// Once the permission is granted, the label in upper case still reaches the command and
		// gives the help.
		assertEquals(help, player(guest, "H"));
	}

	@Test
	void infoShowsEachSwitchHealthAndLimit() {
		Harness.console("h build on");
		Harness.console("h health 120");
		// Fourteen lines; index 12 is the health and 13 the limit, whose value is not fixed here,
		// so only its prefix is checked.
		List<String> info = Harness.console("h info");
		assertEquals(14, info.size());
		assertTrue(info.contains("§aBuild is §6on!"));
		assertTrue(info.contains("§aWhitelist is: §6off!"));
		assertEquals("§aHerobrine health is: §6120", info.get(12));
		assertTrue(info.get(13).startsWith("§aMob Spawn Limit is: §6"));
		// Set back to off because later tests share this server.
		Harness.console("h build off");
	}

	@Test
	void reloadReadsAnEditOfTheFileAndReplies() throws Exception {
		// Switched off through the command first, so only the file edit below can turn it on.
		Harness.console("h build off");
		YamlConfiguration edited = config();
		edited.set("setup.build", true);
		// Written straight to the file behind the plugin's back; only h reload should make the
		// change show in h info.
		edited.save(new File("plugins/Halloween/config.yml"));
		assertEquals(List.of("§e[§bHalloween§e] §aReload compliete."), Harness.console("h reload"));
		assertTrue(Harness.console("h info").contains("§aBuild is §6on!"));
		assertTrue(config().getBoolean("setup.build"));
		// After the reload the file still holds the 11-entry messages list next to the edited
		// switch.
		assertEquals(11, config().getStringList("messages").size());
		Harness.console("h build off");
	}

	@Test
	void eachSwitchStoresItsSettingAndConfirmsOrGivesTheUsageLine() {
		// Each row holds the subcommand words, the config key they write, and the reply text that
		// comes before the value.
		String[][] switches = { { "build", "setup.build", "§aBuild is §6" },
				{ "altar", "setup.allow altar", "§aAltar is: §6" },
				{ "run", "setup.run action", "§aRun Action is: §6" },
				{ "zombie", "setup.zombie on death", "§aZombie on Death is: §6" },
				{ "jump", "setup.in other world.speed/jump", "§aSpeed Jump in Other World is: §6" },
				{ "apple", "setup.in other world.apple of death", "§aApple Of Death in Other World is: §6" },
				{ "sword", "setup.in other world.sword of lighting", "§aSword Of Lighting in Other World is: §6" },
				{ "bow", "setup.in other world.bow teleport", "§aTeleport Bow in Other World is: §6" },
				{ "explode chest", "setup.explode.chest", "§aExplode Chest is: §6" },
				{ "explode creeper", "setup.explode.creeper", "§aExplode Creeper is: §6" } };
		for (String[] s : switches) {
			for (String value : new String[] { "on", "off" }) {
				List<String> reply = Harness.console("h " + s[0] + " " + value);
				assertEquals(1, reply.size(), s[0]);
				// Explode replies end with the bare value and the others add '!'. For example, "h
				// explode chest on" must end in "§aExplode Chest is: §6on", but "h build on" ends
				// in "§aBuild is §6on!".
				assertTrue(reply.get(0).endsWith(s[2] + value + (s[0].startsWith("explode") ? "" : "!")), reply.get(0));
				// The default given to getBoolean is the opposite of the expected value, so a
				// missing key fails instead of passing by chance.
				assertEquals(value.equals("on"), config().getBoolean(s[1], !value.equals("on")), s[0]);
			}
			// Any value other than on or off gives the usage line, which starts with the same
			// subcommand words.
			List<String> usage = Harness.console("h " + s[0] + " maybe");
			assertTrue(usage.get(0).startsWith("§e[§bHalloween§e] §c/h " + s[0]), usage.get(0));
		}
		// h explode with no part gives both usage lines, chest first and then creeper.
		assertEquals(List.of("§e[§bHalloween§e] §c/h explode chest <on|off>", "§e[§bHalloween§e] §c/h explode creeper <on|off>"),
				Harness.console("h explode"));
	}

	@Test
	void numbersAreStoredAndTheLimitOutlivesTheTimeLock() {
		// A number is answered with the info line alone, without the plugin prefix.
		assertEquals(List.of("§aHerobrine health is: §6250"), Harness.console("h health 250"));
		assertEquals(250, config().getInt("setup.herobrine health"));

		assertEquals(List.of("§aMob Spawn Limit is: §625"), Harness.console("h limit 25"));
		assertEquals(25, config().getInt("setup.mob spawn limit"));
		// The limit is applied to the Halloween world at once, not only stored in the file.
		assertEquals(25, Harness.halloween().getMonsterSpawnLimit());
		// After 40 ticks the world still has 25, so nothing the plugin schedules puts another
		// value back.
		server.tick(40);
		assertEquals(25, Harness.halloween().getMonsterSpawnLimit());

		// Letters give the same error for limit and health, and the stored limit stays 25.
		assertEquals(List.of("§cPlease only numbers"), Harness.console("h limit abc"));
		assertEquals(List.of("§cPlease only numbers"), Harness.console("h health abc"));
		assertEquals(25, config().getInt("setup.mob spawn limit"));
		// With no value the console gets the usage line.
		assertEquals(List.of("§e[§bHalloween§e] §c/h limit <num>"), Harness.console("h limit"));
	}

	@Test
	void whitelistSwitchesListsAddsAndRemoves() {
		assertEquals(List.of("§e[§bHalloween§e] §aWhitelist is: §6on!"), Harness.console("h whitelist on"));
		assertTrue(config().getBoolean("setup.whitelist.on/off"));
		assertEquals(List.of("§e[§bHalloween§e] §6Alex §aadd Whitelist."), Harness.console("h whitelist add Alex"));
		// Adding a name already on the list only reports it; the next check shows it was not
		// stored twice.
		assertEquals(List.of("§e[§bHalloween§e] §6Alex §ais in Whitelist."), Harness.console("h whitelist add Alex"));
		// Sample_Player is on the list from the start, and new names are appended after it.
		assertEquals(List.of("Sample_Player", "Alex"), config().getStringList("setup.whitelist.player"));
		// After the first name, each further name is joined on with "§6,§a ".
		assertEquals(List.of("§6Whitelist: §aSample_Player§6,§a Alex"), Harness.console("h whitelist list"));
		assertEquals(List.of("§e[§bHalloween§e] §6Alex §aremove Whitelist."), Harness.console("h whitelist remove Alex"));
		assertEquals(List.of("§e[§bHalloween§e] §6Alex §ais not in Whitelist."), Harness.console("h whitelist remove Alex"));
		assertEquals(List.of("Sample_Player"), config().getStringList("setup.whitelist.player"));
		Harness.console("h whitelist off");
		assertTrue(!config().getBoolean("setup.whitelist.on/off"));
	}

	@Test
	void spawnSetOnlyInTheHalloweenWorld() {
		StandInPlayer p = op("Builder");
		// The player has not been moved yet, so it is outside world_halloween and the command
		// refuses.
		assertEquals(List.of("§e[§bHalloween§e] §aSpawn is only in the world halloween."), player(p, "h spawn set"));
		p.teleport(new Location(Harness.halloween(), 5.7, 70, -3.2));
		assertEquals(List.of("§e[§bHalloween§e] §aSpawn set for Halloween."), player(p, "h spawn set"));
		Location spawn = Harness.halloween().getSpawnLocation();
		// The spawn takes the block coordinates of the player's position, rounded down: 5.7
		// becomes 5 and -3.2 becomes -4.
		assertEquals(5, spawn.getBlockX());
		assertEquals(70, spawn.getBlockY());
		assertEquals(-4, spawn.getBlockZ());
	}

	@Test
	void tpMovesBetweenTheWorldsUsingSavedPoints() {
		World main = server.getWorlds().get(0);
		StandInPlayer p = op("Walker");
		// No saved point: the Halloween spawn, then the main spawn.
		assertEquals(List.of("§e[§bHalloween§e] §aTeleport to §6Halloween."), player(p, "h tp"));
		assertEquals(Harness.halloween().getSpawnLocation(), p.getLocation());
		assertEquals(List.of("§e[§bHalloween§e] §aTeleport to §6world."), player(p, "h tp"));
		assertEquals(main.getSpawnLocation(), p.getLocation());

		// Saved points, as the portal keeps them on leaving each world, are used, shifted two
		// blocks along z.
		p.teleport(new Location(Harness.halloween(), 20, 61, 20));
		// Stores the current Halloween-world position as this player's saved point there; the call
		// below stores the main-world one.
		PortalManager.Halloween_Set_Teleport(p);
		p.teleport(new Location(main, 3, 65, 3));
		PortalManager.Normal_World_Set_Teleport(p);
		server.dispatchCommand(p, "h tp");
		// The saved point (20, 61, 20) comes back as (20, 61, 22), z plus 2.
		assertEquals(new Location(Harness.halloween(), 20, 61, 22), p.getLocation());
		server.dispatchCommand(p, "h tp");
		assertEquals(new Location(main, 3, 65, 5), p.getLocation());

		StandInPlayer other = server.addPlayer("Steve");
		// From the console tp needs a player; "Ste" finds Steve, and the reply repeats the name as
		// it was typed.
		assertEquals(List.of("§e[§bHalloween§e] §aTeleport Player §6Ste §ato §6Halloween."), Harness.console("h tp Ste"));
		assertEquals(Harness.halloween(), other.getWorld());
		// The moved player is told who sent it, with the console named CONSOLE.
		assertEquals("§e[§bHalloween§e] §aTeleport to §6Halloween §afrom §6CONSOLE.", other.getMessages().get(0));
		// Run on the same player again, tp takes it back to the main world, so the target world is
		// the one the player is not in.
		assertEquals(List.of("§e[§bHalloween§e] §aTeleport Player §6Steve §ato §6world."), Harness.console("h tp Steve"));
		assertEquals(main, other.getWorld());
		assertEquals(List.of("§e[§bHalloween§e] §cPlayer §6Nobody §cis no Online."), Harness.console("h tp Nobody"));
		// From the console, tp with no name gives only the usage line.
		assertEquals(List.of("§e[§bHalloween§e] §6/h tp [player]"), Harness.console("h tp"));
	}

	@Test
	void newRecreatesTheWorldWithOneSetOfListenersAndTasks() throws Exception {
		// The old World object is kept so it can be told apart from the recreated one.
		World old = Harness.halloween();
		StandInPlayer p = op("Visitor");
		p.teleport(old.getSpawnLocation());
		// Edits made to both files before the plugin starts again are read, not overwritten.
		YamlConfiguration edited = config();
		edited.set("setup.mob spawn limit", 25);
		edited.save(new File("plugins/Halloween/config.yml"));
		File messages = new File("plugins/Halloween/messages.yml");
		edited = YamlConfiguration.loadConfiguration(messages);
		edited.set("message.msg.new", "&aFresh!");
		edited.save(messages);

		// h new disables and then enables the plugin. The third line is the edited message, which
		// shows that messages.yml was read again on enable.
		List<String> reply = Harness.console("h new");
		assertEquals(List.of("§e[§bHalloween§e] §aDisabled §6v1.0", "§e[§bHalloween§e] §aEnabled §6v1.0",
				"§e[§bHalloween§e] §aFresh!"), reply);
		assertEquals(25, config().getInt("setup.mob spawn limit"));
		assertTrue(Harness.console("h info").contains("§aMob Spawn Limit is: §625"));

		World fresh = Harness.halloween();
		// A different World instance means the Halloween world was created anew.
		assertNotSame(old, fresh);
		// The player who was inside the old Halloween world is now in the main world.
		assertEquals(server.getWorlds().get(0), p.getWorld());
		// Only the main world and the new Halloween world are loaded, so the old one was not kept
		// beside it.
		assertEquals(2, server.getWorlds().size());
		assertTrue(new File("world_halloween/data/portal.dat").exists());
		assertTrue(Harness.plugin.isEnabled());
		// Eight listeners and three pending tasks; a second registration on re-enable would raise
		// these counts.
		assertEquals(8, server.getPluginManager().listenerCount(Harness.plugin));
		assertEquals(3, server.getScheduler().pendingTasks(Harness.plugin));
	}
}
