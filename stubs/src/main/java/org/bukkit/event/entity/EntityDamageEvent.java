// Stand-in for the Bukkit server API: an entity is hurt.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.CancellableEvent;

public class EntityDamageEvent extends CancellableEvent {
	public enum DamageCause {
		CONTACT, ENTITY_ATTACK, FALL, LAVA, CUSTOM
	}

	private final Entity entity;
	private final DamageCause cause;
	/**
	 * Final here; Bukkit's event lets listeners change it through setDamage.
	 */
	private final double damage;

	public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
		this.entity = entity;
		this.cause = cause;
		this.damage = damage;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}

	public double getDamage() {
		return damage;
	}
}
