// Stand-in for the Bukkit server API: visual effects, only logged by the host.
package org.bukkit;

public enum Effect {
	EXTINGUISH, MOBSPAWNER_FLAMES, SMOKE
}
