// Stand-in for the Bukkit server API: the category a sound plays in.
package org.bukkit;

public enum SoundCategory {
	MASTER
}
