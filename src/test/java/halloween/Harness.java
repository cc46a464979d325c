package halloween;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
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

	/** What the sender was sent while running one command line. */
	static List<String> replies(CommandSender sender, List<String> messages, String line) {
		int before = messages.size();
		server.dispatchCommand(sender, line);
		return new ArrayList<>(messages.subList(before, messages.size()));
	}

	/** What the console was sent by one command line. */
	static List<String> console(String line) {
		return replies(server.getConsoleSender(), server.getConsoleSender().getMessages(), line);
	}

	/** Fires the event as the host does; whether a listener cancelled it. */
	static boolean cancelled(Event event) {
		server.getPluginManager().callEvent(event);
		return ((Cancellable) event).isCancelled();
	}
}
