// Stand-in for the Bukkit server API: the kinds of tree World.generateTree grows.
package org.bukkit;

public enum TreeType {
	TREE, BIRCH
}
