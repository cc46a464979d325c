// Stand-in for the Bukkit server API: a named command.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
	private final String name;
	private final List<String> aliases;

	/**
	 * Bukkit's also takes description and usage text.
	 */
	protected Command(String name, List<String> aliases) {
		this.name = name;
		this.aliases = new ArrayList<>(aliases);
	}

	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
