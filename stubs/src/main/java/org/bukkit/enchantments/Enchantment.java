// Stand-in for the Bukkit server API: item enchantments.
package org.bukkit.enchantments;

public enum Enchantment {
	DAMAGE_ALL, DURABILITY, FIRE_ASPECT, KNOCKBACK, LOOT_BONUS_MOBS
}
