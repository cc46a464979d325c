// Stand-in for the Bukkit server API: the state of a sign block.
package org.bukkit.block;

public interface Sign extends BlockState {
	String getLine(int index);

	void setLine(int index, String line);
}
