// Stand-in for the Bukkit server API: chat colour codes.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
