// Stand-in for the Bukkit server API: attributes of living entities.
package org.bukkit.attribute;

public enum Attribute {
	GENERIC_MAX_HEALTH
}
