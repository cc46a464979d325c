// Stand-in for the Bukkit server API: what a plugin's plugin.yml declares.
package org.bukkit.plugin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;
	private final Map<String, List<String>> commands;

	/** commands maps each declared command name to its aliases. */
	public PluginDescriptionFile(String name, String version, String main, Map<String, List<String>> commands) {
		this.name = name;
		this.version = version;
		this.main = main;
		this.commands = new LinkedHashMap<>(commands);
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public Map<String, List<String>> getCommands() {
		return commands;
	}
}
