// Stand-in for the Bukkit server API: host side: the console server that loads the jars in plugins/ and ticks 20 times a second.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars)
				server.getPluginManager().loadPlugin(jar);
		}
		for (JavaPlugin plugin : server.getPluginManager().getPlugins())
			server.getPluginManager().enablePlugin(plugin);

		// Console lines are read on their own thread and run on the ticking one; the end of input
		// stops the server as "stop" does.
		LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;)
					lines.add(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (true) {
			String line = lines.poll(50, TimeUnit.MILLISECONDS);
			for (; line != null; line = lines.poll()) {
				if (line.isBlank())
					continue;
				if (line.trim().replaceFirst("^/", "").equalsIgnoreCase("stop")) {
					for (JavaPlugin plugin : server.getPluginManager().getPlugins())
						server.getPluginManager().disablePlugin(plugin);
					System.exit(0);
				}
				try {
					server.dispatchCommand(server.getConsoleSender(), line);
				} catch (RuntimeException e) {
					System.out.println("An internal error occurred while running: " + line);
					e.printStackTrace(System.out);
				}
			}
			server.getScheduler().tick();
		}
	}
}
