// Stand-in for the Bukkit server API: something shot or thrown.
package org.bukkit.entity;

public interface Projectile extends Entity {
	LivingEntity getShooter();
}
