// Stand-in for the Bukkit server API: a player on the server.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Extends LivingEntity directly in this stub; in Bukkit, Player extends HumanEntity instead.
 */
public interface Player extends LivingEntity, CommandSender, OfflinePlayer {
	boolean isOp();

	void setOp(boolean op);

	PlayerInventory getInventory();

	@Deprecated
	ItemStack getItemInHand();

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	@Deprecated
	double getMaxHealth();

	@Deprecated
	void setMaxHealth(double health);

	int getFoodLevel();

	void setFoodLevel(int level);

	void playSound(Location location, Sound sound, float volume, float pitch);

	void playSound(Location location, Sound sound, SoundCategory category, float volume, float pitch);
}
