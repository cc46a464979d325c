// Stand-in for the Bukkit server API: the kinds of potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS, CONFUSION, DAMAGE_RESISTANCE, FIRE_RESISTANCE, HUNGER, INCREASE_DAMAGE, INVISIBILITY, JUMP, SLOW,
	SLOW_DIGGING, SPEED, WATER_BREATHING, WEAKNESS
}
