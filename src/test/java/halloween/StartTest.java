/*
 * Starts the plugin once on a StandInServer and checks what enabling leaves behind: the enable
 * line on the console, defaults in config.yml, a messages.yml written beforehand, both portal
 * entries in world_halloween/data/portal.dat, the registered listeners, the Halloween command, the
 * created world and the scheduled tasks. It then disables the plugin through the plugin manager
 * and checks the disable line and the enabled flag.
 */
package halloween;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** Start and stop. */
class StartTest {

	@Test
	void enableWritesDefaultsRegistersAndCreatesTheWorldThenDisableSaysSo() throws Exception {
		Harness.wipe();
		// A messages.yml already there is kept as it is.
		Files.createDirectories(Path.of("plugins/Halloween"));
		// Written before Harness.start so the plugin finds the file when it enables; it holds only
		// message.msg.reload.
		Files.writeString(Path.of("plugins/Halloween/messages.yml"), "message:\n  msg:\n    reload: '&aDone.'\n");

		StandInServer server = Harness.start();

		assertTrue(server.getConsoleSender().getMessages().contains("§e[§bHalloween§e] §aEnabled §6v1.0"));
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("plugins/Halloween/config.yml"));
		assertEquals(10, config.getInt("setup.mob spawn limit"));
		assertEquals(100, config.getInt("setup.herobrine health"));
		assertTrue(config.getBoolean("setup.run action"));
		assertEquals(11, config.getStringList("messages").size());
		assertEquals("[Sample_Player]", config.getString("setup.whitelist.player"));
		YamlConfiguration messages = YamlConfiguration.loadConfiguration(new File("plugins/Halloween/messages.yml"));
		assertEquals("&aDone.", messages.getString("message.msg.reload"));
		// Expects no message.msg.new key, so the kept file is not filled in with further entries
		// at start.
		assertEquals(null, messages.getString("message.msg.new"));
		YamlConfiguration portal = YamlConfiguration.loadConfiguration(new File("world_halloween/data/portal.dat"));
		assertNotNull(portal.get("halloween world portal"));
		assertNotNull(portal.get("normal world portal"));

		assertEquals(8, server.getPluginManager().listenerCount(Harness.plugin));
		assertEquals("h", Harness.plugin.getCommand("Halloween").getAliases().get(0));
		// Runs reload as the console through the alias h; the reply is the kept '&aDone.' with &
		// turned into § and the Halloween prefix in front.
		assertTrue(Harness.console("h reload").contains("§e[§bHalloween§e] §aDone."));
		assertNotNull(Harness.halloween());
		// Two worlds: the Halloween world the test just found plus one other.
		assertEquals(2, server.getWorlds().size());
		// time lock, scares and the chest smoke loop
		assertEquals(3, server.getScheduler().pendingTasks(Harness.plugin));

		// The disable line reuses the enable line's prefix and version.
		server.getPluginManager().disablePlugin(Harness.plugin);
		assertTrue(server.getConsoleSender().getMessages().contains("§e[§bHalloween§e] §aDisabled §6v1.0"));
		assertFalse(Harness.plugin.isEnabled());
	}
}
