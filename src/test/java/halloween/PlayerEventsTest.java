/*
 * Tests the plugin's reactions to what a player does in world_halloween. These are walking through
 * a portal frame, breaking and placing blocks, using buckets, clicking a chest registered with
 * ExplodeChestManager, lighting the Herobrine altar, and dying. Each test builds the blocks it
 * needs with portal() or altar() and fires the events through Harness. It then reads back
 * locations, block types, health and the server log. Saved state is checked in the files under
 * world_halloween/data: portal.dat for portal points and chests.dat for registered chests.
 * Switches turned on with /h are set off again, because all tests share one server.
 */
package halloween;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import halloween.manager.ExplodeChestManager;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Zombie;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;
import standin.StandInServer;

/** The portal, build protection, a click on a registered chest, the Herobrine altar and the zombie on death: the events a player causes. */
class PlayerEventsTest {
	static StandInServer server;

	@BeforeAll
	static void start() throws Exception {
		Harness.wipe();
		server = Harness.start();
	}

	/** Netherrack under the player's feet, water one step east, soul sand around. */
	static Location portal(World world, int x, int y, int z) {
		// Netherrack goes at y - 1 under the standing block and water at x + 1, where the player
		// steps; soul sand goes at x - 1, z - 1, x + 3 and z + 3.
		world.getBlockAt(x, y - 1, z).setType(Material.NETHERRACK);
		world.getBlockAt(x + 1, y, z).setType(Material.WATER);
		world.getBlockAt(x - 1, y, z).setType(Material.SOUL_SAND);
		world.getBlockAt(x, y, z - 1).setType(Material.SOUL_SAND);
		world.getBlockAt(x + 3, y, z).setType(Material.SOUL_SAND);
		world.getBlockAt(x, y, z + 3).setType(Material.SOUL_SAND);
		// Returns the centre of the standing block; for 10, 65, 10 that is (10.5, 65, 10.5).
		return new Location(world, x + 0.5, y, z + 0.5);
	}

	@Test
	void portalSendsToTheOtherWorldAndBackToTheSavedPointAndHonoursTheWhitelist() {
		World main = server.getWorlds().get(0);
		Location gate = portal(main, 10, 65, 10);
		Location back = portal(Harness.halloween(), 30, 80, 30);
		StandInPlayer p = server.addPlayer("Traveller");
		p.teleport(gate);
		// Stepping east onto the water sets the portal off. With no saved point yet, the player
		// lands on the Halloween spawn.
		p.moveTo(gate.clone().add(1, 0, 0));
		assertEquals(Harness.halloween().getSpawnLocation(), p.getLocation());
		// portal.dat keeps, under the player's name, the world and coordinates of the point it
		// left in the main world.
		YamlConfiguration portal = YamlConfiguration.loadConfiguration(new File("world_halloween/data/portal.dat"));
		assertEquals("world", portal.getString("normal world portal.Traveller.world"));
		assertEquals(10.5, portal.getDouble("normal world portal.Traveller.x"));

		p.teleport(back);
		p.moveTo(back.clone().add(1, 0, 0));
		// Back through the Halloween frame, the player arrives at the saved (10.5, 65, 10.5)
		// shifted 2 along z.
		assertEquals(new Location(main, 10.5, 65, 12.5), p.getLocation());
		p.teleport(gate);
		p.moveTo(gate.clone().add(1, 0, 0));
		assertEquals(new Location(Harness.halloween(), 30.5, 80, 32.5), p.getLocation());

		// No frame, no journey.
		p.teleport(new Location(main, 50.5, 65, 50.5));
		main.getBlockAt(51, 65, 50).setType(Material.WATER);
		main.getBlockAt(50, 64, 50).setType(Material.NETHERRACK);
		// Water and netherrack without the soul sand do not send the player.
		p.moveTo(new Location(main, 51.5, 65, 50.5));
		assertEquals(main, p.getWorld());

		Harness.console("h whitelist on");
		StandInPlayer stranger = server.addPlayer("Stranger");
		stranger.teleport(gate);
		stranger.moveTo(gate.clone().add(1, 0, 0));
		// With the whitelist on, a player who is not on the list stays put; once made an operator,
		// the same player passes.
		assertEquals(main, stranger.getWorld());
		stranger.setOp(true);
		stranger.teleport(gate);
		stranger.moveTo(gate.clone().add(1, 0, 0));
		assertEquals(Harness.halloween(), stranger.getWorld());
		Harness.console("h whitelist off");
	}

	@Test
	void buildingInTheHalloweenWorldIsRefusedButForListedBlocksOpsPermissionAndBuildOn() {
		World world = Harness.halloween();
		StandInPlayer p = server.addPlayer("Mason");
		p.teleport(new Location(world, 0, 90, 0));
		Block stone = world.getBlockAt(0, 100, 0);
		stone.setType(Material.STONE);
		// Breaking stone is refused, and the player gets one message.
		assertTrue(Harness.cancelled(new BlockBreakEvent(stone, p)));
		assertEquals(List.of("§e[§aHalloween§e] §9§cSorry, no Build!"), p.getMessages());
		assertTrue(Harness.cancelled(new BlockPlaceEvent(stone, p)));
		Block pumpkin = world.getBlockAt(1, 100, 0);
		pumpkin.setType(Material.PUMPKIN);
		// A pumpkin may be broken but not placed, and soul sand may be placed.
		assertFalse(Harness.cancelled(new BlockBreakEvent(pumpkin, p)));
		assertTrue(Harness.cancelled(new BlockPlaceEvent(pumpkin, p)));
		Block soulSand = world.getBlockAt(2, 100, 0);
		soulSand.setType(Material.SOUL_SAND);
		assertFalse(Harness.cancelled(new BlockPlaceEvent(soulSand, p)));

		Block lava = world.getBlockAt(3, 100, 0);
		lava.setType(Material.LAVA);
		// Filling a bucket from lava is refused; filling from other blocks is allowed.
		assertTrue(Harness.cancelled(new PlayerBucketFillEvent(p, lava)));
		assertFalse(Harness.cancelled(new PlayerBucketFillEvent(p, soulSand)));
		assertFalse(Harness.cancelled(new PlayerBucketEmptyEvent(p, soulSand, Material.WATER_BUCKET)));
		p.getInventory().setItemInMainHand(new ItemStack(Material.LAVA_BUCKET));
		// Emptying is allowed for water and refused for lava.
		assertTrue(Harness.cancelled(new PlayerBucketEmptyEvent(p, soulSand, Material.LAVA_BUCKET)));

		// Any one of Halloween.build, operator status or build on lets building through.
		p.addPermission("Halloween.build");
		assertFalse(Harness.cancelled(new BlockBreakEvent(stone, p)));
		StandInPlayer op = server.addPlayer("Admin");
		op.setOp(true);
		op.teleport(p.getLocation());
		assertFalse(Harness.cancelled(new BlockPlaceEvent(stone, op)));
		StandInPlayer other = server.addPlayer("Other");
		other.teleport(p.getLocation());
		Harness.console("h build on");
		assertFalse(Harness.cancelled(new BlockBreakEvent(stone, other)));
		Harness.console("h build off");
		other.teleport(server.getWorlds().get(0).getSpawnLocation());
		// In the main world, breaking a block with build off is not refused.
		assertFalse(Harness.cancelled(new BlockBreakEvent(server.getWorlds().get(0).getBlockAt(0, 64, 0), other)));
	}

	@Test
	void aRegisteredChestGivesLootOrSpringsItsTrapOnceThenIsGone() throws Exception {
		World world = Harness.halloween();
		StandInPlayer p = server.addPlayer("Looter");
		p.teleport(new Location(world, 60, 120, 60));
		// The listener draws loot or trap from a Random seeded with the clock, whose first draw
		// changes only every few seconds; the trap's three ways take turns meanwhile.
		boolean loot = false;
		boolean hurt = false;
		boolean spared = false;
		boolean exploded = false;
		// Runs until every outcome has been seen, over at most 1000 chests.
		for (int i = 0; i < 1000 && !(loot && hurt && spared && exploded); i++) {
			// i % 3 picks the trap case: 0 is survival with explode off, 1 is creative with
			// explode off, and 2 has explode on.
			Harness.console("h explode chest " + (i % 3 == 2 ? "on" : "off"));
			p.setGameMode(i % 3 == 1 ? GameMode.CREATIVE : GameMode.SURVIVAL);
			// A new chest each round, one block further along x, filled with a diamond and
			// registered.
			Block block = world.getBlockAt(60 + i, 110, 60);
			block.setType(Material.CHEST);
			((Chest) block.getState()).getInventory().setItem(0, new ItemStack(Material.DIAMOND));
			ExplodeChestManager.registerChest(block.getLocation());
			p.setHealth(20);
			int entities = world.getEntities().size();
			int logBefore = server.getLog().size();
			// Either click is cancelled, and the chest becomes air.
			assertTrue(Harness.cancelled(new PlayerInteractEvent(p, i % 2 == 0 ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK, block)));
			assertEquals(Material.AIR, block.getType());
			List<Entity> drops = world.getEntities();
			List<String> log = server.getLog().subList(logBefore, server.getLog().size());
			// A new entity means loot was dropped; the player is left at full health.
			if (drops.size() > entities) {
				loot = true;
				Item item = (Item) drops.get(drops.size() - 1);
				assertTrue(List.of(Material.BOW, Material.APPLE, Material.GLASS, Material.COOKIE, Material.GOLDEN_APPLE,
						Material.MELON_SLICE).contains(item.getItemStack().getType()));
				assertEquals(20, p.getHealth());
			} else if (i % 3 == 2) {
				exploded = true;
				assertTrue(log.contains("[world_halloween] explosion of power 4.0 at " + (60 + i) + ",110,60"), log.toString());
			} else {
				assertTrue(log.contains("[world_halloween] particle EXPLOSION_LARGE x4 at " + (60 + i) + ",110,60"), log.toString());
				assertEquals(i % 3 == 0 ? 12 : 20, p.getHealth());
				hurt |= i % 3 == 0;
				spared |= i % 3 == 1;
			}
			// Whatever the outcome, the chest's "x,y,z" key is gone from chests.dat, so each chest
			// acts only once.
			assertFalse(YamlConfiguration.loadConfiguration(new File("world_halloween/data/chests.dat")).getStringList("setup.chest")
					.contains((60 + i) + ",110,60"));
			// The wait lets the clock move on, so the seed can change between rounds.
			Thread.sleep(20);
		}
		assertTrue(loot && hurt && spared && exploded);
		Harness.console("h explode chest off");

		// An unregistered chest is only a chest.
		Block plain = world.getBlockAt(59, 110, 59);
		plain.setType(Material.CHEST);
		// An unregistered chest's click goes through, and the chest stays.
		assertFalse(Harness.cancelled(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, plain)));
		assertEquals(Material.CHEST, plain.getType());
	}

	/** The altar below a fire block at x, y, z, as HerobrineListener reads it. */
	static Block altar(World world, int x, int y, int z) {
		world.getBlockAt(x, y - 1, z).setType(Material.NETHERRACK);
		world.getBlockAt(x, y - 2, z).setType(Material.MOSSY_COBBLESTONE);
		int[][] gold = { { -1, 0 }, { -1, -1 }, { -1, 1 }, { 1, 1 }, { 0, -1 } };
		for (int[] g : gold)
			world.getBlockAt(x + g[0], y - 2, z + g[1]).setType(Material.GOLD_BLOCK);
		world.getBlockAt(x - 1, y - 1, z).setType(Material.REDSTONE_TORCH);
		world.getBlockAt(x, y - 1, z - 1).setType(Material.REDSTONE_TORCH);
		return world.getBlockAt(x, y, z);
	}

	@Test
	void lightingTheAltarSummonsHerobrineUnlessTheAltarIsOff() {
		World world = Harness.halloween();
		StandInPlayer p = server.addPlayer("Summoner");
		p.teleport(new Location(world, 100, 130, 100));

		Harness.console("h altar off");
		Block fire = altar(world, 100, 130, 103);
		server.getPluginManager().callEvent(new BlockIgniteEvent(fire, BlockIgniteEvent.IgniteCause.FLINT_AND_STEEL, p));
		// With altar off, flint and steel leaves the netherrack and the summoner's health as they
		// were.
		assertEquals(Material.NETHERRACK, world.getBlockAt(100, 129, 103).getType());
		assertEquals(20, p.getMaxHealth());

		Harness.console("h altar on");
		Harness.console("h health 150");
		// Only flint and steel counts; lighting by lava does nothing even with altar on.
		server.getPluginManager().callEvent(new BlockIgniteEvent(fire, BlockIgniteEvent.IgniteCause.LAVA, p));
		assertEquals(Material.NETHERRACK, world.getBlockAt(100, 129, 103).getType());
		server.getPluginManager().callEvent(new BlockIgniteEvent(fire, BlockIgniteEvent.IgniteCause.FLINT_AND_STEEL, p));

		Zombie herobrine = (Zombie) world.getEntities().stream()
				.filter(e -> (ChatColor.RED + "Herobrine").equals(e.getCustomName())).findFirst().orElseThrow();
		// Herobrine stands on the netherrack spot at y - 1, with the health set by h health.
		assertEquals(new Location(world, 100, 129, 103), herobrine.getLocation());
		assertEquals(150, herobrine.getHealth());
		assertEquals(Material.DIAMOND_SWORD, herobrine.getEquipment().getItemInMainHand().getType());
		assertEquals("Herobrine", ((SkullMeta) herobrine.getEquipment().getHelmet().getItemMeta()).getOwningPlayer().getName());
		assertEquals(Material.LEATHER_BOOTS, herobrine.getEquipment().getBoots().getType());
		// The summoner's maximum and current health both become 100.
		assertEquals(100, p.getMaxHealth());
		assertEquals(100, p.getHealth());
		assertEquals(10, world.getEntities().stream().filter(e -> e.getType() == EntityType.BAT).count());
		// The netherrack, the cobblestone and the five gold blocks are all cleared; the torches
		// are not checked.
		for (int[] b : new int[][] { { 0, -1, 0 }, { 0, -2, 0 }, { -1, -2, 0 }, { -1, -2, -1 }, { -1, -2, 1 }, { 1, -2, 1 }, { 0, -2, -1 } })
			assertEquals(Material.AIR, world.getBlockAt(100 + b[0], 130 + b[1], 103 + b[2]).getType());
	}

	@Test
	void aPlayerDyingInTheHalloweenWorldBringsLightningAndWithZombieOnAZombie() {
		World world = Harness.halloween();
		Harness.console("h zombie on");
		StandInPlayer p = server.addPlayer("Doomed");
		p.teleport(new Location(world, 150, 120, 150));
		int logBefore = server.getLog().size();
		// 50 damage kills, and a death in the Halloween world logs lightning at that spot.
		p.damage(50);
		assertTrue(p.isDead());
		assertTrue(server.getLog().subList(logBefore, server.getLog().size()).contains("[world_halloween] lightning at 150,120,150"));
		Zombie zombie = (Zombie) world.getEntities().stream().filter(e -> e.getCustomName() != null && e.getCustomName().endsWith("Doomed"))
				.findFirst().orElseThrow();
		// The zombie carries the player's name and skull and has 40 health, and it is not removed
		// when far away.
		assertEquals("§8§l[§2§lZombie§8§l]§fDoomed", zombie.getCustomName());
		assertEquals(40, zombie.getHealth());
		assertEquals(p, ((SkullMeta) zombie.getEquipment().getHelmet().getItemMeta()).getOwningPlayer());
		assertFalse(zombie.getRemoveWhenFarAway());

		Harness.console("h zombie off");
		StandInPlayer q = server.addPlayer("Lucky");
		q.teleport(new Location(world, 160, 120, 160));
		logBefore = server.getLog().size();
		q.damage(50);
		// With zombie off, the lightning still comes but no zombie is named after the player.
		assertTrue(server.getLog().subList(logBefore, server.getLog().size()).contains("[world_halloween] lightning at 160,120,160"));
		assertTrue(world.getEntities().stream().noneMatch(e -> e.getCustomName() != null && e.getCustomName().endsWith("Lucky")));

		StandInPlayer r = server.addPlayer("Elsewhere");
		logBefore = server.getLog().size();
		r.damage(50);
		// r was never moved to the Halloween world, and its death logs nothing.
		assertTrue(server.getLog().subList(logBefore, server.getLog().size()).isEmpty());
	}
}
