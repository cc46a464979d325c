package halloween;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

/**
 * Starts the stand-in server in the test's working folder (target/server, one JVM per test
 * class) and loads the plugin from the plugin.yml on the class path, as the server does.
 */
final class Harness {
	static StandInServer server;
	static JavaPlugin plugin;

	private Harness() {
	}

	/** Removes what an earlier test class left in the folder. */
	static void wipe() throws IOException {
		for (String name : new String[] { "plugins", "world", "world_halloween" }) {
			Path path = Path.of(name);
			if (Files.exists(path))
				try (Stream<Path> walk = Files.walk(path)) {
					walk.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
				}
		}
	}

	static StandInServer start() throws Exception {
		server = new StandInServer();
		plugin = server.getPluginManager().loadPlugin(Harness.class.getClassLoader());
		server.getPluginManager().enablePlugin(plugin);
		return server;
	}

	static World halloween() {
		return server.getWorld("world_halloween");
	}

	/** What the console was sent by the last command line. */
	static java.util.List<String> console(String line) {
		int before = server.getConsoleSender().getMessages().size();
		server.dispatchCommand(server.getConsoleSender(), line);
		java.util.List<String> all = server.getConsoleSender().getMessages();
		return new java.util.ArrayList<>(all.subList(before, all.size()));
	}
}
