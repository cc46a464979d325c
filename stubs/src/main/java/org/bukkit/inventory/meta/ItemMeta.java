// Stand-in for the Bukkit server API: the name and other data of an item.
package org.bukkit.inventory.meta;

public interface ItemMeta extends Cloneable {
	boolean hasDisplayName();

	String getDisplayName();

	void setDisplayName(String name);

	ItemMeta clone();
}
