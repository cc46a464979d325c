// Stand-in for the Bukkit server API: anything that stands in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	EntityType getType();

	World getWorld();

	Location getLocation();

	boolean teleport(Location location);

	void remove();

	boolean isDead();

	String getCustomName();

	void setCustomName(String name);

	boolean isCustomNameVisible();

	void setCustomNameVisible(boolean visible);
}
