// Stand-in for the Bukkit server API: a mob kind the plugin tells apart.
package org.bukkit.entity;

public interface Vindicator extends Monster {
}
