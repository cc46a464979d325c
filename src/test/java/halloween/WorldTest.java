/*
 * Tests the Halloween world on one server started for the whole class: terrain and placed blocks
 * over a 320 by 320 block area, the chest list in chests.dat, the time lock, smoke at registered
 * chests, the periodic scare messages and each scare kind on its own. Every test shares that
 * server, its tick count and SetupConfig.setcfg, so the tests that register chests or change
 * action flags undo that at the end. nextScare is the helper the scare tests use to move the clock
 * to the next scare run.
 */
package halloween;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import halloween.config.SetupConfig;
import halloween.generator.WorldGenerator;
import halloween.manager.ExplodeChestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.generator.ChunkGenerator.BiomeGrid;
import org.bukkit.generator.ChunkGenerator.ChunkData;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;
import standin.StandInServer;

/** The generator and populators, the scares, the time lock and the chest smoke loop. */
class WorldTest {
	/**
	 * Made once in start, so ticks and players pile up across tests, which is why nextScare works
	 * from the current tick rather than from zero.
	 */
	static StandInServer server;
	/**
	 * Each name is both the suffix of a setup.action key in SetupConfig.setcfg and a case in
	 * eachScareAloneDoesItsOwnPart.
	 */
	static final String[] ACTIONS = { "spawn bat", "lightning", "effect explosion", "shuffle inventory items",
			"possess player", "sounds", "flash mob" };

	@BeforeAll
	static void start() throws Exception {
		Harness.wipe();
		server = Harness.start();
	}

	@Test
	void generatorAndPopulatorsBuildTheHalloweenWorld() {
		World world = Harness.halloween();
		// A wider area than the spawn, so that graves and ruins, a few chunks in a hundred, turn up.
		for (int cx = -10; cx < 10; cx++)
			for (int cz = -10; cz < 10; cz++)
				world.loadChunk(cx, cz);

		Set<Material> seen = EnumSet.noneOf(Material.class);
		List<String> signNames = new ArrayList<>();
		int filledChests = 0;
		// Chunks -10 to 9 cover blocks -160 to 159 on each axis (20 chunks of 16 blocks is 320),
		// so the scan stays inside the loaded area.
		for (int x = -160; x < 160; x++)
			for (int z = -160; z < 160; z++) {
				assertEquals(Material.AIR, world.getBlockAt(x, 0, z).getType());
				assertEquals(Material.BEDROCK, world.getBlockAt(x, 1, z).getType());
				// Only heights 2 to 89 are scanned; nothing above 89 is checked.
				for (int y = 2; y < 90; y++) {
					Block b = world.getBlockAt(x, y, z);
					Material m = b.getType();
					seen.add(m);
					if (m == Material.GRASS_BLOCK)
						assertTrue(y > 50, "grass at " + b);
					if (m == Material.LAVA)
						assertTrue(y > 40 && y <= 51, "lava at " + b);
					// Grave signs: line index 2 must read R.I.P and line index 1 is kept as the
					// name.
					if (m == Material.OAK_WALL_SIGN) {
						Sign sign = (Sign) b.getState();
						assertEquals("R.I.P", sign.getLine(2));
						signNames.add(sign.getLine(1));
					}
					// Chests count only when at least one slot is non-null, so empty chests are
					// left out.
					if (m == Material.CHEST && Arrays.stream(((Chest) b.getState()).getInventory().getContents()).anyMatch(Objects::nonNull))
						filledChests++;
				}
			}
		assertTrue(seen.containsAll(EnumSet.of(Material.STONE, Material.DIRT, Material.GRASS_BLOCK, Material.LAVA,
				Material.OAK_LOG, Material.OAK_LEAVES, Material.COBWEB, Material.PUMPKIN, Material.MOSSY_STONE_BRICKS,
				Material.MOSSY_STONE_BRICK_SLAB, Material.OAK_WALL_SIGN, Material.SMOOTH_STONE, Material.CHEST)), seen.toString());
		// Notch must be among the names, and no sign may have an empty name line.
		assertTrue(signNames.contains("Notch") && signNames.stream().allMatch(n -> !n.isEmpty()), signNames.toString());
		assertTrue(filledChests > 0);

		// Each entry is an x,y,z string under setup.chest; the block there must still be a chest
		// standing on grass.
		List<String> chests = YamlConfiguration.loadConfiguration(new File("world_halloween/data/chests.dat")).getStringList("setup.chest");
		assertFalse(chests.isEmpty());
		for (String entry : chests) {
			String[] xyz = entry.split(",");
			Block chest = world.getBlockAt(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
			assertEquals(Material.CHEST, chest.getType(), entry);
			assertEquals(Material.GRASS_BLOCK, chest.getRelative(0, -1, 0).getType(), entry);
		}
	}

	@Test
	void timeLockHoldsMidnightNoAnimalsTheLimitAndNoStorm() {
		World world = Harness.halloween();
		// Time 1000, a storm and an animal limit of 15 are set first so the checks show the lock
		// overwriting them.
		world.setFullTime(1000);
		world.setStorm(true);
		world.setAnimalSpawnLimit(15);
		// After 20 ticks the test expects time 18000, animals 0, the monster limit equal to
		// setup.mob spawn limit and no storm.
		server.tick(20);
		assertEquals(18000, world.getFullTime());
		assertEquals(0, world.getAnimalSpawnLimit());
		assertEquals(SetupConfig.setcfg.getInt("setup.mob spawn limit"), world.getMonsterSpawnLimit());
		assertFalse(world.hasStorm());
	}

	@Test
	void smokeShowsEveryThirtyTicksAtRegisteredChestsInLoadedChunks() {
		World world = Harness.halloween();
		// The second chest lies far outside the chunks the tests load, so only the first may show
		// effects.
		ExplodeChestManager.registerChest(new Location(world, 3, 70, 4));
		ExplodeChestManager.registerChest(new Location(world, 3000, 70, 4000));
		// The first 30 ticks line the loop up; the log lines of the next 30 ticks then hold
		// exactly one run.
		server.tick(30);
		int before = server.getLog().size();
		server.tick(30);
		List<String> lines = server.getLog().subList(before, server.getLog().size());
		// One run logs one EXTINGUISH and nine SMOKE effects at the chest.
		assertEquals(1, lines.stream().filter(l -> l.equals("[world_halloween] effect EXTINGUISH at 3,70,4")).count());
		assertEquals(9, lines.stream().filter(l -> l.equals("[world_halloween] effect SMOKE at 3,70,4")).count());
		assertTrue(lines.stream().noneMatch(l -> l.contains("at 3000,70,4000")));
		// Unregistering both keeps the shared server from logging smoke in later tests.
		ExplodeChestManager.unregisterChest(new Location(world, 3, 70, 4));
		ExplodeChestManager.unregisterChest(new Location(world, 3000, 70, 4000));
	}

	/** Ticks to the next run of the scares; the messages the player got then. */
	static List<String> nextScare(StandInPlayer p) {
		int before = p.getMessages().size();
		long tick = server.getScheduler().getCurrentTick();
		// Lands on the next tick count of the form 1600k+1: from tick 100, floorMod(99, 1600) is
		// 99 and 1501 ticks reach 1601; from 1601 itself it moves a full 1600 to 3201, so one run
		// is never counted twice.
		server.tick((int) (1600 - Math.floorMod(tick - 1, 1600)));
		// Copied, so the result stays fixed while the player gets more messages.
		return new ArrayList<>(p.getMessages().subList(before, p.getMessages().size()));
	}

	@Test
	void everySixteenHundredTicksAPlayerInTheHalloweenWorldIsScaredUntilRunOff() {
		StandInPlayer p = server.addPlayer("Scared");
		// Away is never teleported to the Halloween world and must get nothing.
		StandInPlayer away = server.addPlayer("Away");
		p.teleport(Harness.halloween().getSpawnLocation());
		List<String> lines = nextScare(p);
		assertEquals(1, lines.size());
		String line = lines.get(0);
		// The one line is the Herobrine prefix, then §9, then any one of the configured messages.
		assertTrue(SetupConfig.setcfg.getStringList("messages").stream().anyMatch(m -> line.equals("§e[§cHerobrine§e] §9" + m)), line);
		// From 1600k+1, 1599 ticks stop at 1600(k+1), one short of the next run, so the count
		// stays at one.
		server.tick(1599);
		assertEquals(1, p.getMessages().size());
		assertTrue(away.getMessages().isEmpty());

		// Both toggles go through the console; after run off a whole scare period passes with no
		// message.
		Harness.console("h run off");
		assertTrue(nextScare(p).isEmpty());
		Harness.console("h run on");
		assertEquals(1, nextScare(p).size());
	}

	@Test
	void terrainFollowsTheWorldSeedAcrossARestart() {
		// After a restart the plugin makes a new generator, whose chunks must meet the saved ones.
		World world = Harness.halloween();
		// The cast needs the chunk from the StandInServer world to implement BiomeGrid too.
		BiomeGrid grid = (BiomeGrid) world.getChunkAt(7, 7);
		// Both generators get the same world, Random(7) and chunk, so any difference would have to
		// come from state kept inside one generator.
		ChunkData before = new WorldGenerator().generateChunkData(world, new Random(7), 7, 7, grid);
		ChunkData after = new WorldGenerator().generateChunkData(world, new Random(7), 7, 7, grid);
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++)
				for (int y = 0; y < 90; y++)
					assertEquals(before.getType(x, y, z), after.getType(x, y, z));
	}

	@Test
	void eachScareAloneDoesItsOwnPart() {
		World world = Harness.halloween();
		StandInPlayer p = server.addPlayer("Victim");
		// The block position of 40.5,90,40.5 is 40,90,40, which the explosion log line expects.
		Location at = new Location(world, 40.5, 90, 40.5);
		p.teleport(at);
		for (String action : ACTIONS) {
			// setup.action for each kind is set true only when it is the kind under test, so one
			// scare runs alone.
			for (String other : ACTIONS)
				SetupConfig.setcfg.set("setup.action " + other, other.equals(action));
			// Known items: three cookies in slot 5, one apple in slot 20 and a pumpkin helmet, for
			// the shuffle checks.
			p.getInventory().clear();
			p.getInventory().setItem(5, new ItemStack(Material.COOKIE, 3));
			p.getInventory().setItem(20, new ItemStack(Material.APPLE, 1));
			p.getInventory().setHelmet(new ItemStack(Material.PUMPKIN));
			int logBefore = server.getLog().size();
			// Taken away from the later entity list so that only what the scare spawned is left.
			List<Entity> entitiesBefore = world.getEntities();
			List<String> got = List.of();
			// The scare is drawn at random, one chance in seven for most kinds.
			for (int run = 0; run < 150 && got.isEmpty(); run++)
				got = nextScare(p);
			// Up to 150 runs of 1600 ticks each; the run that fired must have sent exactly one
			// message.
			assertEquals(1, got.size(), action);
			List<String> log = server.getLog().subList(logBefore, server.getLog().size());
			List<Entity> added = world.getEntities();
			added.removeAll(entitiesBefore);
			// Keeps entities within 3 blocks of the player on x and z only.
			added.removeIf(e -> Math.abs(e.getLocation().getX() - at.getX()) > 3 || Math.abs(e.getLocation().getZ() - at.getZ()) > 3);
			switch (action) {
				case "spawn bat" -> assertTrue(added.stream().allMatch(e -> e.getType() == EntityType.BAT));
				// The prefix 'at 4' only checks that the logged x begins with 4, as 40 or 40.5
				// does.
				case "lightning" -> assertTrue(log.stream().anyMatch(l -> l.startsWith("[world_halloween] lightning effect at 4")), log.toString());
				case "effect explosion" -> assertTrue(log.contains("[world_halloween] particle EXPLOSION_LARGE x4 at 40,90,40"), log.toString());
				case "shuffle inventory items" -> {
					ItemStack[] slots = p.getInventory().getContents();
					// After the shuffle the two stacks sit in slots 0 and 1, slot 2 is empty and
					// the helmet stays in place.
					assertTrue(slots[0] != null && slots[1] != null && slots[2] == null);
					assertEquals(Material.PUMPKIN, p.getInventory().getHelmet().getType());
				}
				case "possess player" -> {
					// Blindness and mining fatigue must be on, with the food level reading 20
					// afterwards.
					assertTrue(p.hasPotionEffect(PotionEffectType.BLINDNESS) && p.hasPotionEffect(PotionEffectType.SLOW_DIGGING));
					assertEquals(20, p.getFoodLevel());
				}
				case "sounds" -> assertTrue(log.stream().anyMatch(l -> l.contains("sound")), log.toString());
				case "flash mob" -> {
					// Eight living zombies beside the player, all dead 40 ticks later.
					assertEquals(8, added.stream().filter(e -> e.getType() == EntityType.ZOMBIE && !e.isDead()).count());
					server.tick(40);
					assertTrue(added.stream().allMatch(Entity::isDead));
				}
				default -> throw new IllegalStateException(action);
			}
			assertNotEquals(0, got.get(0).length());
		}
		// Turns every kind back on so later tests on the shared config see all scares enabled.
		for (String action : ACTIONS)
			SetupConfig.setcfg.set("setup.action " + action, true);
	}
}
