// Stand-in for the Bukkit server API: host side: loads plugins from their plugin.yml, keeps their listeners and fires events.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInPluginManager implements PluginManager {
	private final StandInServer server;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	private record Handler(Plugin plugin, Listener listener, Method method, EventHandler annotation) {
	}

	StandInPluginManager(StandInServer server) {
		this.server = server;
	}

	/** Loads a plugin jar: its plugin.yml names the main class. */
	public JavaPlugin loadPlugin(File jar) throws IOException, ReflectiveOperationException {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		return loadPlugin(loader);
	}

	/** Loads the plugin whose plugin.yml this class loader finds. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(ClassLoader loader) throws IOException, ReflectiveOperationException {
		Map<String, Object> yml;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null)
				throw new IOException("no plugin.yml");
			yml = new Yaml().load(in);
		}
		Map<String, List<String>> commands = new LinkedHashMap<>();
		Object declared = yml.get("commands");
		if (declared instanceof Map<?, ?> map)
			for (Map.Entry<?, ?> e : map.entrySet()) {
				List<String> aliases = new ArrayList<>();
				Object a = e.getValue() instanceof Map<?, ?> m ? m.get("aliases") : null;
				if (a instanceof List<?> list)
					list.forEach(x -> aliases.add(x.toString()));
				else if (a != null)
					aliases.add(a.toString());
				commands.put(e.getKey().toString(), aliases);
			}
		// Missing name, version or main become the string "null" here, whereas Bukkit rejects such
		// a plugin.yml with an InvalidDescriptionException.
		PluginDescriptionFile description = new PluginDescriptionFile(String.valueOf(yml.get("name")),
				String.valueOf(yml.get("version")), String.valueOf(yml.get("main")), commands);
		Class<? extends JavaPlugin> main = (Class<? extends JavaPlugin>) Class.forName(description.getMain(), true, loader);
		JavaPlugin plugin = main.getDeclaredConstructor().newInstance();
		plugin.init(server, description);
		plugins.put(description.getName(), plugin);
		return plugin;
	}

	public List<JavaPlugin> getPlugins() {
		return new ArrayList<>(plugins.values());
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	@Override
	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	/** Calls onDisable, then drops the plugin's listeners and cancels its tasks. */
	@Override
	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled())
			return;
		((JavaPlugin) plugin).setEnabled(false);
		handlers.removeIf(h -> h.plugin() == plugin);
		server.getScheduler().cancelTasks(plugin);
	}

	/**
	 * Only methods declared on the listener's own class are found, and a disabled plugin may
	 * register; Bukkit also takes inherited public handlers and throws
	 * IllegalPluginAccessException for a disabled plugin.
	 */
	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				method.setAccessible(true);
				handlers.add(new Handler(plugin, listener, method, annotation));
			}
		}
	}

	/** How many listeners with at least one handler this plugin has registered. */
	public int listenerCount(Plugin plugin) {
		return (int) handlers.stream().filter(h -> h.plugin() == plugin).map(Handler::listener).distinct().count();
	}

	/** Calls the handlers for this event, LOWEST first and MONITOR last; a handler's failure is printed. */
	@Override
	public void callEvent(Event event) {
		List<Handler> matching = new ArrayList<>();
		for (Handler h : handlers)
			if (h.method().getParameterTypes()[0].isInstance(event))
				matching.add(h);
		matching.sort(Comparator.comparing(h -> h.annotation().priority()));
		for (Handler h : matching) {
			if (h.annotation().ignoreCancelled() && event instanceof Cancellable c && c.isCancelled())
				continue;
			try {
				h.method().invoke(h.listener(), event);
			} catch (InvocationTargetException e) {
				System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + h.plugin().getName() + ": " + e.getCause());
				e.getCause().printStackTrace(System.out);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
