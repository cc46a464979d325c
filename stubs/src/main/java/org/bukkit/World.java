// Stand-in for the Bukkit server API: a loaded world.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {
	/**
	 * Holds only NORMAL, unlike Bukkit, which also has NETHER, THE_END and CUSTOM.
	 */
	enum Environment {
		NORMAL
	}

	String getName();

	long getSeed();

	int getMaxHeight();

	Block getBlockAt(int x, int y, int z);

	Block getBlockAt(Location location);

	int getHighestBlockYAt(int x, int z);

	Chunk getChunkAt(int x, int z);

	Chunk getChunkAt(Location location);

	boolean loadChunk(int x, int z);

	Chunk[] getLoadedChunks();

	boolean generateTree(Location location, TreeType type);

	Location getSpawnLocation();

	boolean setSpawnLocation(int x, int y, int z);

	long getFullTime();

	void setFullTime(long time);

	int getAnimalSpawnLimit();

	void setAnimalSpawnLimit(int limit);

	int getMonsterSpawnLimit();

	void setMonsterSpawnLimit(int limit);

	boolean hasStorm();

	void setStorm(boolean storm);

	@Deprecated
	boolean setGameRuleValue(String rule, String value);

	String getGameRuleValue(String rule);

	List<Player> getPlayers();

	List<Entity> getEntities();

	List<LivingEntity> getLivingEntities();

	Entity spawnEntity(Location location, EntityType type);

	Item dropItemNaturally(Location location, ItemStack item);

	void strikeLightning(Location location);

	void strikeLightningEffect(Location location);

	boolean createExplosion(Location location, float power);

	void playEffect(Location location, Effect effect, int data);

	void playEffect(Location location, Effect effect, int data, int radius);

	void spawnParticle(Particle particle, Location location, int count);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
