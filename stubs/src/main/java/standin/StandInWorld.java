// Stand-in for the Bukkit server API: host side: a world, made chunk by chunk by its generator and populators.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.ItemStack;

public class StandInWorld implements World {
	private final StandInServer server;
	private final String name;
	private final ChunkGenerator generator;
	private final List<BlockPopulator> populators;
	private final long seed;
	private final Map<Long, StandInChunk> chunks = new HashMap<>();
	final List<Entity> entities = new ArrayList<>();
	private final Map<String, String> gameRules = new HashMap<>();
	private Location spawn;
	private long fullTime;
	private int animalSpawnLimit = 15;
	private int monsterSpawnLimit = 70;
	private boolean storm;

	StandInWorld(StandInServer server, String name, ChunkGenerator generator, long seed) {
		this.server = server;
		this.name = name;
		this.generator = generator;
		this.seed = seed;
		this.populators = generator == null ? List.of() : generator.getDefaultPopulators(this);
	}

	/** Loads the spawn area, chunks -2..2 on both axes, and puts the spawn on top of the middle. */
	void loadSpawnArea() {
		for (int cx = -2; cx <= 2; cx++)
			for (int cz = -2; cz <= 2; cz++)
				loadChunk(cx, cz);
		spawn = new Location(this, 0.5, getHighestBlockYAt(0, 0) + 1, 0.5);
	}

	/** The chunk, generated on first touch but not loaded or populated. */
	StandInChunk chunk(int cx, int cz) {
		long key = ((long) cx << 32) ^ (cz & 0xffffffffL);
		StandInChunk chunk = chunks.get(key);
		if (chunk == null) {
			chunk = new StandInChunk(this, cx, cz);
			chunks.put(key, chunk);
			// With no generator this stub lays a flat world (bedrock, stone, dirt, grass on top at
			// y 64), where Bukkit uses vanilla terrain.
			if (generator == null) {
				for (int x = 0; x < 16; x++)
					for (int z = 0; z < 16; z++) {
						chunk.blocks.setBlock(x, 0, z, Material.BEDROCK);
						for (int y = 1; y < 64; y++)
							chunk.blocks.setBlock(x, y, z, y < 60 ? Material.STONE : Material.DIRT);
						chunk.blocks.setBlock(x, 64, z, Material.GRASS_BLOCK);
					}
			} else {
				ChunkGenerator.ChunkData data = generator.generateChunkData(this, random(cx, cz, 0), cx, cz, chunk);
				System.arraycopy(((StandInChunkData) data).types, 0, chunk.blocks.types, 0, chunk.blocks.types.length);
			}
		}
		return chunk;
	}

	private Random random(int cx, int cz, long salt) {
		return new Random(seed ^ (cx * 341873128712L) ^ (cz * 132897987541L) ^ salt);
	}

	@Override
	public boolean loadChunk(int cx, int cz) {
		StandInChunk chunk = chunk(cx, cz);
		chunk.loaded = true;
		if (!chunk.populated) {
			chunk.populated = true;
			for (BlockPopulator populator : populators)
				populator.populate(this, random(cx, cz, 0x5DEECE66DL), chunk);
		}
		return true;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public long getSeed() {
		return seed;
	}

	@Override
	public int getMaxHeight() {
		return 256;
	}

	@Override
	public Block getBlockAt(int x, int y, int z) {
		return new StandInBlock(this, x, y, z);
	}

	@Override
	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	@Override
	public int getHighestBlockYAt(int x, int z) {
		for (int y = getMaxHeight() - 1; y > 0; y--)
			if (getBlockAt(x, y, z).getType() != Material.AIR)
				return y;
		return 0;
	}

	/**
	 * Generates the chunk but neither loads nor populates it, unlike Bukkit, which loads it.
	 */
	@Override
	public Chunk getChunkAt(int x, int z) {
		return chunk(x, z);
	}

	@Override
	public Chunk getChunkAt(Location location) {
		return chunk(location.getBlockX() >> 4, location.getBlockZ() >> 4);
	}

	@Override
	public Chunk[] getLoadedChunks() {
		return chunks.values().stream().filter(StandInChunk::isLoaded).toArray(Chunk[]::new);
	}

	/** A trunk of five logs under a crown of leaves that fills only air. */
	@Override
	public boolean generateTree(Location location, TreeType type) {
		Material log = type == TreeType.BIRCH ? Material.BIRCH_LOG : Material.OAK_LOG;
		Material leaves = type == TreeType.BIRCH ? Material.BIRCH_LEAVES : Material.OAK_LEAVES;
		Block base = getBlockAt(location);
		for (int dy = 3; dy <= 5; dy++) {
			int r = dy == 5 ? 1 : 2;
			for (int dx = -r; dx <= r; dx++)
				for (int dz = -r; dz <= r; dz++)
					if (base.getRelative(dx, dy, dz).getType() == Material.AIR)
						base.getRelative(dx, dy, dz).setType(leaves);
		}
		for (int dy = 0; dy < 5; dy++)
			base.getRelative(0, dy, 0).setType(log);
		return true;
	}

	@Override
	public Location getSpawnLocation() {
		return spawn.clone();
	}

	@Override
	public boolean setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z);
		return true;
	}

	@Override
	public long getFullTime() {
		return fullTime;
	}

	@Override
	public void setFullTime(long time) {
		this.fullTime = time;
	}

	@Override
	public int getAnimalSpawnLimit() {
		return animalSpawnLimit;
	}

	@Override
	public void setAnimalSpawnLimit(int limit) {
		this.animalSpawnLimit = limit;
	}

	@Override
	public int getMonsterSpawnLimit() {
		return monsterSpawnLimit;
	}

	@Override
	public void setMonsterSpawnLimit(int limit) {
		this.monsterSpawnLimit = limit;
	}

	@Override
	public boolean hasStorm() {
		return storm;
	}

	@Override
	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	/**
	 * Every rule name and value is stored and accepted, whereas Bukkit returns false for an
	 * unknown rule or a bad value.
	 */
	@Override
	public boolean setGameRuleValue(String rule, String value) {
		gameRules.put(rule, value);
		return true;
	}

	@Override
	public String getGameRuleValue(String rule) {
		return gameRules.get(rule);
	}

	@Override
	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<>();
		for (Entity e : entities)
			if (e instanceof Player p)
				players.add(p);
		return players;
	}

	@Override
	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	@Override
	public List<LivingEntity> getLivingEntities() {
		ArrayList<LivingEntity> living = new ArrayList<>();
		for (Entity e : entities)
			if (e instanceof LivingEntity l)
				living.add(l);
		return living;
	}

	/** A living entity is taken away again when a listener cancels its CreatureSpawnEvent. */
	@Override
	public Entity spawnEntity(Location location, EntityType type) {
		StandInEntity entity = StandInEntity.create(server, type, location.clone());
		entities.add(entity);
		if (entity instanceof LivingEntity living) {
			CreatureSpawnEvent event = new CreatureSpawnEvent(living);
			server.getPluginManager().callEvent(event);
			if (event.isCancelled())
				entity.remove();
		}
		return entity;
	}

	/**
	 * The item lands exactly at the location, without the small random offset Bukkit adds.
	 */
	@Override
	public Item dropItemNaturally(Location location, ItemStack item) {
		StandInEntity.DroppedItem drop = new StandInEntity.DroppedItem(server, location.clone(), item.clone());
		entities.add(drop);
		return drop;
	}

	/**
	 * Only a log line is written: no lightning entity or fire appears, unlike Bukkit.
	 */
	@Override
	public void strikeLightning(Location location) {
		server.log(this, "lightning", location);
	}

	@Override
	public void strikeLightningEffect(Location location) {
		server.log(this, "lightning effect", location);
	}

	/**
	 * Breaks no blocks and hurts no entities, unlike Bukkit; only the log line is written.
	 */
	@Override
	public boolean createExplosion(Location location, float power) {
		server.log(this, "explosion of power " + power, location);
		return true;
	}

	@Override
	public void playEffect(Location location, Effect effect, int data) {
		server.log(this, "effect " + effect, location);
	}

	@Override
	public void playEffect(Location location, Effect effect, int data, int radius) {
		// The radius is ignored here; Bukkit shows the effect only to players within it.
		playEffect(location, effect, data);
	}

	@Override
	public void spawnParticle(Particle particle, Location location, int count) {
		server.log(this, "particle " + particle + " x" + count, location);
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.log(this, "sound " + sound, location);
	}

	@Override
	public String toString() {
		return "World{" + name + "}";
	}
}
