// Stand-in for the Bukkit server API: the kinds of entity the host can make.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, DROPPED_ITEM, ARROW, ZOMBIE, SKELETON, SPIDER, CREEPER, SLIME, BAT, SKELETON_HORSE, ZOMBIE_HORSE
}
