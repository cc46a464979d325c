/*
 * Checks how the plugin handles mobs, drops and its named items by firing events on the shared
 * server. The tests read back entities, equipment, potion effects and the server's log of world
 * effects. Most rules act only in world_halloween; each test repeats the action in the main world
 * to show that nothing happens there, or only once the matching /h switch is on. Switches are set
 * off again afterwards, because the server is shared. DeathWatch keeps every EntityDeathEvent in
 * deaths, so a test can read the drops the plugin's death handlers left. Outcomes that depend on
 * chance are checked with many spawns and loose bounds.
 */
package halloween;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import halloween.manager.HerobrineManager;
import halloween.manager.WraithManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;
import standin.StandInServer;

/** Mobs, drops, the named items and the wraith. */
class MobsAndItemsTest {
	static StandInServer server;
	/**
	 * Every death seen since start(), in order; tests read the newest entries from the end.
	 */
	static final List<EntityDeathEvent> deaths = new ArrayList<>();

	/** Sees each death after the plugin's handlers, as the host hands it on. */
	public static class DeathWatch implements Listener {
		/**
		 * MONITOR runs after every other priority, so the drops recorded here are the ones left
		 * after the plugin's handlers have run.
		 */
		@EventHandler(priority = EventPriority.MONITOR)
		public void onDeath(EntityDeathEvent event) {
			deaths.add(event);
		}
	}

	@BeforeAll
	static void start() throws Exception {
		Harness.wipe();
		server = Harness.start();
		// Registered under the plugin, so its events reach this listener the same way they reach
		// the plugin's own listeners.
		server.getPluginManager().registerEvents(new DeathWatch(), Harness.plugin);
	}

	/**
	 * The first loaded world, which is the main world.
	 */
	static World main() {
		return server.getWorlds().get(0);
	}

	/**
	 * Puts red in front of the name, as on the sword that Herobrine drops, whose display name is
	 * checked below.
	 */
	static ItemStack named(Material type, String name) {
		ItemStack stack = new ItemStack(type);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(ChatColor.RED + name);
		stack.setItemMeta(meta);
		return stack;
	}

	/**
	 * Adds a player at (0.5, 100, 0.5) in the given world, holding the item in its main hand.
	 */
	static StandInPlayer holding(String name, World world, ItemStack item) {
		StandInPlayer p = server.addPlayer(name);
		p.teleport(new Location(world, 0.5, 100, 0.5));
		p.getInventory().setItemInMainHand(item);
		return p;
	}

	/**
	 * Counts the entities of this type standing exactly at the location; companions appear at an
	 * exact offset, so testing for equality is enough.
	 */
	static long near(World world, EntityType type, Location at) {
		return world.getEntities().stream().filter(e -> e.getType() == type && e.getLocation().equals(at)).count();
	}

	@Test
	void spawnRulesInTheHalloweenWorldOnly() {
		World halloween = Harness.halloween();
		// In the Halloween world a slime is killed at once and left out of the entity list; in the
		// main world it lives.
		Entity slime = halloween.spawnEntity(new Location(halloween, 5, 100, 5), EntityType.SLIME);
		assertTrue(slime.isDead());
		assertFalse(halloween.getEntities().contains(slime));
		assertFalse(main().spawnEntity(new Location(main(), 5, 65, 5), EntityType.SLIME).isDead());

		// Zombies and skeletons get a jack-o'-lantern helmet in the Halloween world and no helmet
		// in the main world.
		for (EntityType type : new EntityType[] { EntityType.ZOMBIE, EntityType.SKELETON }) {
			LivingEntity mob = (LivingEntity) halloween.spawnEntity(new Location(halloween, 6, 100, 6), type);
			assertEquals(Material.JACK_O_LANTERN, mob.getEquipment().getHelmet().getType());
			assertNull(((LivingEntity) main().spawnEntity(new Location(main(), 6, 65, 6), type)).getEquipment().getHelmet());
		}

		// Companions come five blocks along +x and +z: a wraith for one spider in ten, a horse for
		// one skeleton or creeper in seven or so.
		Object[][] companions = { { EntityType.SPIDER, EntityType.ZOMBIE }, { EntityType.SKELETON, EntityType.SKELETON_HORSE },
				{ EntityType.CREEPER, EntityType.ZOMBIE_HORSE } };
		for (Object[] c : companions) {
			EntityType type = (EntityType) c[0];
			// Each type gets its own spot, 10 blocks apart by ordinal, so one type's companions
			// are not counted for another.
			Location at = new Location(halloween, 20 + type.ordinal() * 10, 100, 20);
			Location companion = at.clone().add(5, 0, 5);
			// 300 spawns give about 30 wraiths at one in ten, or about 43 horses at one in seven.
			// The bounds 0 < count < 150 rule out never, and a companion for half the spawns or
			// more.
			for (int i = 0; i < 300; i++)
				halloween.spawnEntity(at, type);
			long count = near(halloween, (EntityType) c[1], companion);
			assertTrue(count > 0 && count < 150, type + ": " + count);
			Location there = new Location(main(), 20 + type.ordinal() * 10, 65, 20);
			// In the main world, 100 spawns must bring no companion at all.
			for (int i = 0; i < 100; i++)
				main().spawnEntity(there, type);
			assertEquals(0, near(main(), (EntityType) c[1], there.clone().add(5, 0, 5)));
		}
		// The zombie companions of the spiders include at least one wraith, found by its custom
		// name.
		assertTrue(halloween.getEntities().stream().anyMatch(e -> "Wraith".equals(e.getCustomName())));

		Creeper creeper = (Creeper) halloween.spawnEntity(new Location(halloween, 7, 100, 7), EntityType.CREEPER);
		// With explode creeper off, a creeper explosion in the Halloween world is cancelled; once
		// the switch is on, it goes through.
		assertTrue(Harness.cancelled(new EntityExplodeEvent(creeper, creeper.getLocation(), new ArrayList<>())));
		Harness.console("h explode creeper on");
		assertFalse(Harness.cancelled(new EntityExplodeEvent(creeper, creeper.getLocation(), new ArrayList<>())));
		Harness.console("h explode creeper off");
		// Outside that world, a creeper explosion is not cancelled even with the switch off.
		Creeper outside = (Creeper) main().spawnEntity(new Location(main(), 7, 65, 7), EntityType.CREEPER);
		assertFalse(Harness.cancelled(new EntityExplodeEvent(outside, outside.getLocation(), new ArrayList<>())));
	}

	@Test
	void herobrineDropsOnlyTheSwordAndOtherMobsDropFood() {
		World halloween = Harness.halloween();
		// Spawned directly through the manager, without building an altar.
		HerobrineManager.spawnHerobrine(new Location(halloween, 200, 100, 200));
		Zombie herobrine = (Zombie) halloween.getEntities().stream()
				.filter(e -> (ChatColor.RED + "Herobrine").equals(e.getCustomName())).findFirst().orElseThrow();
		// 1000 damage kills outright, so the death event is the newest one DeathWatch recorded.
		herobrine.damage(1000);
		EntityDeathEvent death = deaths.get(deaths.size() - 1);
		assertEquals(herobrine, death.getEntity());
		// No experience and one drop, the named sword, with five enchantments and knockback at
		// level 4.
		assertEquals(0, death.getDroppedExp());
		assertEquals(1, death.getDrops().size());
		ItemStack sword = death.getDrops().get(0);
		assertEquals(Material.DIAMOND_SWORD, sword.getType());
		assertEquals(ChatColor.RED + "Sword of Lighting", sword.getItemMeta().getDisplayName());
		assertEquals(4, sword.getEnchantments().get(Enchantment.KNOCKBACK));
		assertEquals(5, sword.getEnchantments().size());
		// After the death, an item entity equal to the sword lies in the world.
		assertTrue(halloween.getEntities().stream().anyMatch(e -> e instanceof Item i && i.getItemStack().equals(sword)));

		for (int i = 0; i < 20; i++) {
			halloween.spawnEntity(new Location(halloween, 210, 100, 210), EntityType.SKELETON);
			((LivingEntity) halloween.getEntities().get(halloween.getEntities().size() - 1)).damage(1000);
		}
		List<EntityDeathEvent> last = deaths.subList(deaths.size() - 20, deaths.size());
		// Each of these deaths drops exactly one item, drawn from apple, iron pickaxe, melon and
		// cookie.
		for (EntityDeathEvent d : last) {
			assertEquals(1, d.getDrops().size());
			assertTrue(List.of(Material.APPLE, Material.IRON_PICKAXE, Material.MELON, Material.COOKIE).contains(d.getDrops().get(0).getType()));
		}
		LivingEntity zombie = (LivingEntity) main().spawnEntity(new Location(main(), 210, 65, 210), EntityType.ZOMBIE);
		zombie.damage(1000);
		// A zombie killed in the main world has an empty drop list.
		assertTrue(deaths.get(deaths.size() - 1).getDrops().isEmpty());
	}

	@Test
	void theBowMovesTheShooterWhereItsArrowLands() {
		ItemStack bow = named(Material.BOW, "Bow of Teleporting");
		StandInPlayer p = holding("Archer", Harness.halloween(), bow);
		Location landing = new Location(Harness.halloween(), 30.5, 90, 40.5);
		// The arrow lands at the given point, and the shooter is moved to exactly that point.
		p.shootArrow(landing);
		assertEquals(landing, p.getLocation());

		StandInPlayer q = holding("Archer2", main(), bow);
		Location there = new Location(main(), 30.5, 65, 40.5);
		q.shootArrow(there);
		// In the main world with bow off, the shooter stays in that world and does not reach the
		// landing point.
		assertEquals(main().getSpawnLocation().getWorld(), q.getWorld());
		assertFalse(there.equals(q.getLocation()));
		Harness.console("h bow on");
		q.shootArrow(there);
		assertEquals(there, q.getLocation());
		Harness.console("h bow off");

		// A bow without the name does nothing, even in the Halloween world.
		StandInPlayer r = holding("Archer3", Harness.halloween(), new ItemStack(Material.BOW));
		Location before = r.getLocation();
		r.shootArrow(landing);
		assertEquals(before, r.getLocation());
	}

	@Test
	void theSwordCallsLightningOnTheClickedBlock() {
		ItemStack sword = named(Material.DIAMOND_SWORD, "Sword of Lighting");
		StandInPlayer p = holding("Striker", Harness.halloween(), sword);
		Block target = Harness.halloween().getBlockAt(12, 80, 13);
		// Only the log entries added after this size belong to the click.
		int before = server.getLog().size();
		server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.LEFT_CLICK_BLOCK, target));
		// The lightning is logged as an effect at the coordinates of the clicked block; a left
		// click works here, and a right click below.
		assertTrue(server.getLog().subList(before, server.getLog().size()).contains("[world_halloween] lightning effect at 12,80,13"));

		StandInPlayer q = holding("Striker2", main(), sword);
		Block there = main().getBlockAt(12, 64, 13);
		before = server.getLog().size();
		server.getPluginManager().callEvent(new PlayerInteractEvent(q, Action.RIGHT_CLICK_BLOCK, there));
		// In the main world with sword off, nothing is logged.
		assertEquals(before, server.getLog().size());
		Harness.console("h sword on");
		server.getPluginManager().callEvent(new PlayerInteractEvent(q, Action.RIGHT_CLICK_BLOCK, there));
		assertTrue(server.getLog().subList(before, server.getLog().size()).contains("[world] lightning effect at 12,64,13"));
		Harness.console("h sword off");
	}

	@Test
	void theAppleKillsEveryOtherLivingThingThenRecharges() {
		World halloween = Harness.halloween();
		ItemStack apple = named(Material.GOLDEN_APPLE, "Apple of Death");
		StandInPlayer p = holding("Eater", halloween, apple);
		StandInPlayer bystander = holding("Bystander", halloween, null);
		LivingEntity near = (LivingEntity) halloween.spawnEntity(new Location(halloween, 3, 100, 3), EntityType.ZOMBIE);
		// The bat is 3000 blocks away, so the apple reaches the whole world, not a radius around
		// the eater.
		LivingEntity far = (LivingEntity) halloween.spawnEntity(new Location(halloween, 3000, 100, 3000), EntityType.BAT);
		PlayerInteractEvent eat = new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, halloween.getBlockAt(0, 99, 0));
		// The interaction is cancelled when the apple fires.
		assertTrue(Harness.cancelled(eat));
		assertTrue(near.isDead() && far.isDead());
		assertFalse(p.isDead() || bystander.isDead());
		// Only players are left alive in the world, and both the eater and the bystander are among
		// them.
		assertTrue(halloween.getLivingEntities().stream().allMatch(e -> e instanceof StandInPlayer));
		assertEquals("§cApple of Death is recharging!", p.getMessages().get(p.getMessages().size() - 1));

		LivingEntity later = (LivingEntity) halloween.spawnEntity(new Location(halloween, 4, 100, 4), EntityType.ZOMBIE);
		// A second use right away is still cancelled but kills nothing, because the apple is
		// recharging.
		assertTrue(Harness.cancelled(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, halloween.getBlockAt(0, 99, 0))));
		assertFalse(later.isDead());

		StandInPlayer q = holding("Eater2", main(), apple);
		LivingEntity sheep = (LivingEntity) main().spawnEntity(new Location(main(), 3, 65, 3), EntityType.BAT);
		// In the main world with apple off, the click goes through untouched and the bat lives.
		assertFalse(Harness.cancelled(new PlayerInteractEvent(q, Action.RIGHT_CLICK_BLOCK, main().getBlockAt(0, 64, 0))));
		assertFalse(sheep.isDead());
		Harness.console("h apple on");
		assertTrue(Harness.cancelled(new PlayerInteractEvent(q, Action.RIGHT_CLICK_BLOCK, main().getBlockAt(0, 64, 0))));
		assertTrue(sheep.isDead());
		Harness.console("h apple off");
	}

	@Test
	void helmetsGoOnTheHeadAndTheGlassGivesSpeedJumpAndSoftFalls() {
		World halloween = Harness.halloween();
		StandInPlayer p = holding("Hatter", main(), new ItemStack(Material.PUMPKIN));
		// Elsewhere a pumpkin is placed as usual; in the Halloween world it goes on the head.
		assertFalse(Harness.cancelled(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, main().getBlockAt(0, 64, 0))));
		// In the main world the pumpkin is not put on the head.
		assertNull(p.getInventory().getHelmet());
		p.teleport(new Location(halloween, 0.5, 100, 0.5));
		assertTrue(Harness.cancelled(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, halloween.getBlockAt(0, 99, 0))));
		assertEquals(Material.PUMPKIN, p.getInventory().getHelmet().getType());
		// Putting it on empties the hand, and the player is greeted.
		assertEquals(Material.AIR, p.getItemInHand().getType());
		assertEquals("§e[§aHalloween§e] §9Happy Halloween!", p.getMessages().get(p.getMessages().size() - 1));
		// Moved back to the main world, so the glass below is tried outside the Halloween world.
		p.teleport(new Location(main(), 0.5, 100, 0.5));

		// With a full inventory of equal stacks only the held one goes on, and the old helmet takes its slot.
		StandInPlayer packed = holding("Packed", halloween, null);
		// Fills all 36 storage slots, the hotbar and the 27 above it, with jack-o'-lanterns.
		for (int slot = 0; slot < 36; slot++)
			packed.getInventory().setItem(slot, new ItemStack(Material.JACK_O_LANTERN));
		packed.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
		server.getPluginManager().callEvent(new PlayerInteractEvent(packed, Action.RIGHT_CLICK_BLOCK, halloween.getBlockAt(0, 99, 0)));
		// Head and hand swap: the held lantern goes on and the diamond helmet takes the held slot,
		// leaving 35 lanterns in storage.
		assertEquals(Material.JACK_O_LANTERN, packed.getInventory().getHelmet().getType());
		assertEquals(Material.DIAMOND_HELMET, packed.getItemInHand().getType());
		assertEquals(35, Arrays.stream(packed.getInventory().getStorageContents()).filter(i -> i.getType() == Material.JACK_O_LANTERN).count());

		// The glass goes on, and the pumpkin back into the inventory.
		ItemStack glass = named(Material.GLASS, "Jump and Run");
		p.getInventory().setItemInMainHand(glass);
		// The named glass goes on in the main world too, unlike the pumpkin.
		server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, main().getBlockAt(0, 64, 0)));
		assertEquals(glass, p.getInventory().getHelmet());
		// The old helmet is stored before the hand is cleared: the glass still held slot 0, so the
		// pumpkin went to slot 1, and slot 0 was emptied afterwards.
		assertEquals(Material.PUMPKIN, p.getInventory().getItem(1).getType());
		assertNull(p.getInventory().getItem(0));
		StandInPlayer plainGlass = holding("Glazier", main(), new ItemStack(Material.GLASS));
		// Glass without the name is an ordinary placement and is not cancelled.
		assertFalse(Harness.cancelled(new PlayerInteractEvent(plainGlass, Action.RIGHT_CLICK_BLOCK, main().getBlockAt(0, 64, 0))));

		// Effects are applied on a move; with jump off in the main world, this move gives none.
		p.moveTo(p.getLocation().add(1, 0, 0));
		assertFalse(p.hasPotionEffect(PotionEffectType.SPEED));
		Harness.console("h jump on");
		p.moveTo(p.getLocation().add(1, 0, 0));
		assertTrue(p.hasPotionEffect(PotionEffectType.SPEED) && p.hasPotionEffect(PotionEffectType.JUMP));
		Harness.console("h jump off");
		p.moveTo(p.getLocation().add(1, 0, 0));
		// With the switch off again, the next move takes the effects away.
		assertFalse(p.hasPotionEffect(PotionEffectType.JUMP));

		p.teleport(new Location(halloween, 0.5, 100, 0.5));
		p.moveTo(p.getLocation().add(1, 0, 0));
		// In the Halloween world the effect is given at amplifier 5.
		assertEquals(5, p.getActivePotionEffects().iterator().next().getAmplifier());
		// Wearing the glass cancels fall damage but not contact damage.
		assertTrue(Harness.cancelled(new EntityDamageByBlockEvent(null, p, DamageCause.FALL, 5)));
		assertFalse(Harness.cancelled(new EntityDamageByBlockEvent(null, p, DamageCause.CONTACT, 5)));
		p.getInventory().setHelmet(null);
		// Without the glass, the next move removes speed and falls hurt again.
		p.moveTo(p.getLocation().add(1, 0, 0));
		assertFalse(p.hasPotionEffect(PotionEffectType.SPEED));
		assertFalse(Harness.cancelled(new EntityDamageByBlockEvent(null, p, DamageCause.FALL, 5)));
		// Speed from a potion outlasts a move without the helmet.
		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 3600, 1));
		p.moveTo(p.getLocation().add(1, 0, 0));
		assertTrue(p.hasPotionEffect(PotionEffectType.SPEED));
	}

	@Test
	void theWraithKeepsItsLoopsWhileAliveShrugsOffBlowsAndLeavesNothing() {
		World halloween = Harness.halloween();
		Location at = new Location(halloween, 300, 100, 300);
		// Baseline task count, so that only the tasks this wraith adds are counted.
		int tasks = server.getScheduler().pendingTasks(Harness.plugin);
		WraithManager.spawnWraith(at);
		Zombie wraith = (Zombie) halloween.getEntities().stream().filter(e -> "Wraith".equals(e.getCustomName()) && e.getLocation().equals(at))
				.findFirst().orElseThrow();
		assertEquals(Material.WITHER_SKELETON_SKULL, wraith.getEquipment().getHelmet().getType());
		assertEquals(Color.fromRGB(52, 52, 52), ((LeatherArmorMeta) wraith.getEquipment().getChestplate().getItemMeta()).getColor());
		assertEquals(Material.IRON_HOE, wraith.getEquipment().getItemInMainHand().getType());
		assertEquals(7, wraith.getActivePotionEffects().size());
		assertTrue(wraith.hasPotionEffect(PotionEffectType.INVISIBILITY));
		// Spawning the wraith adds three scheduled tasks above the baseline.
		assertEquals(tasks + 3, server.getScheduler().pendingTasks(Harness.plugin));

		int before = server.getLog().size();
		server.tick(120);
		List<String> log = server.getLog().subList(before, server.getLog().size());
		// Six flame effects at the wraith in 120 ticks, one per 20 ticks on average, along with
		// both ghast sounds.
		assertEquals(6, log.stream().filter(l -> l.equals("[world_halloween] effect MOBSPAWNER_FLAMES at 300,100,300")).count());
		assertTrue(log.contains("[world_halloween] sound ENTITY_GHAST_SCREAM at 300,100,300"));
		assertTrue(log.contains("[world_halloween] sound ENTITY_GHAST_WARN at 300,100,300"));

		StandInPlayer hitter = server.addPlayer("Hitter");
		// An attack, a fall and lava are all cancelled; contact damage is not.
		assertTrue(Harness.cancelled(new EntityDamageByEntityEvent(hitter, wraith, DamageCause.ENTITY_ATTACK, 4)));
		assertTrue(Harness.cancelled(new EntityDamageByBlockEvent(null, wraith, DamageCause.FALL, 4)));
		assertTrue(Harness.cancelled(new EntityDamageByBlockEvent(at.getBlock(), wraith, DamageCause.LAVA, 4)));
		assertFalse(Harness.cancelled(new EntityDamageByBlockEvent(at.getBlock(), wraith, DamageCause.CONTACT, 4)));
		// The last log line after these blows is a wither hurt sound.
		assertTrue(server.getLog().get(server.getLog().size() - 1).startsWith("[world_halloween] sound ENTITY_WITHER_HURT"));

		before = server.getLog().size();
		wraith.damage(1000);
		// The death is marked by an explosion of power -1.0 at the wraith's location.
		assertTrue(server.getLog().subList(before, server.getLog().size()).contains("[world_halloween] explosion of power -1.0 at 300,100,300"));
		// The wraith drops nothing, and no item lies where it died.
		assertTrue(deaths.get(deaths.size() - 1).getDrops().isEmpty());
		assertTrue(halloween.getEntities().stream().noneMatch(e -> e instanceof Item && e.getLocation().equals(at)));
		// Another 120 ticks after the death, the task count is back at the baseline, so its loops
		// ended with it.
		server.tick(120);
		assertEquals(tasks, server.getScheduler().pendingTasks(Harness.plugin));

		// Another kind of mob named Wraith leaves nothing either.
		LivingEntity skeleton = (LivingEntity) halloween.spawnEntity(at, EntityType.SKELETON);
		skeleton.setCustomName("Wraith");
		skeleton.damage(1000);
		assertTrue(deaths.get(deaths.size() - 1).getDrops().isEmpty());
	}
}
