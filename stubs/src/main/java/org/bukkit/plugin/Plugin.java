// Stand-in for the Bukkit server API: a loaded plugin.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
	String getName();

	PluginDescriptionFile getDescription();

	Server getServer();

	boolean isEnabled();

	void onEnable();

	void onDisable();
}
