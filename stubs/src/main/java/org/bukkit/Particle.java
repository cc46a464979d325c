// Stand-in for the Bukkit server API: particles, only logged by the host.
package org.bukkit;

public enum Particle {
	DRAGON_BREATH, EXPLOSION_HUGE, EXPLOSION_LARGE, SMOKE_NORMAL, SOUL_FIRE_FLAME
}
