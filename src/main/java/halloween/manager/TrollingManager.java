/*
 * Runs a repeating task that, for every online player in the world named after the first loaded
 * world plus "_halloween", may play one scare when "setup.run action" is on: bats, a lightning
 * flash, an explosion effect, an inventory shuffle, a possession, eerie sounds or a brief ring of
 * zombies. Each scare that fires also sends one random line from the "messages" list under a
 * Herobrine tag. Settings are read from SetupConfig.setcfg on every pass, so config edits take
 * effect on the next run.
 */
package halloween.manager;

import halloween.config.SetupConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class TrollingManager {

	/**
	 * Each call schedules one more independent repeating task, so calling it twice would double
	 * how often players are scared.
	 */
	public static void runActions() {
		// The first pass runs at once (delay 0), then every 1600 ticks, which is 80 seconds at 20
		// ticks per second.
		Bukkit.getScheduler().scheduleSyncRepeatingTask( Bukkit.getPluginManager().getPlugin("Halloween"), new Runnable() {
			@Override
			public void run() {
				for( Player p : Bukkit.getServer().getOnlinePlayers() ) {
					if( !p.getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")) ) continue;
					if( !SetupConfig.setcfg.getBoolean("setup.run action") ) continue;
					// Each else-if rolls a fresh 0 to 6, so every branch is tried in turn with a
					// 1-in-7 chance, and a disabled toggle simply falls through to the next. With
					// all toggles on, reaching the final flash-mob branch takes six misses,
					// (6/7)^6 ≈ 0.40, which makes it the likeliest outcome.
					if( new Random().nextInt( 7 ) == 0 && SetupConfig.setcfg.getBoolean("setup.action spawn bat") ) {
						// The bat count is 0 to 9, so a pass can spawn no bats and still send the
						// message.
						for( int bat = 0, bats = new Random().nextInt( 10 ); bat < bats; bat++ ) 
							p.getWorld().spawnEntity( p.getLocation(), EntityType.BAT );
						// Sent only when the list has an entry; the index is uniform over 0 to
						// size-1.
						if( SetupConfig.setcfg.getStringList("messages") != null && !SetupConfig.setcfg.getStringList("messages").isEmpty() ) {
							p.sendMessage( ChatColor.YELLOW+"[" + ChatColor.RED+"Herobrine"+ChatColor.YELLOW + "] " + ChatColor.BLUE + SetupConfig.setcfg.getStringList("messages").get(new Random().nextInt(SetupConfig.setcfg.getStringList("messages").size())) );
						}
					} else if( new Random().nextInt( 7 ) == 1 && SetupConfig.setcfg.getBoolean("setup.action lightning") ) {
						// The bolt is visual only, with no damage or fire; x and z each gain 0 to
						// 9 blocks, so it never lands on the negative-x or negative-z side of the
						// player.
						p.getWorld().strikeLightningEffect( p.getLocation().add( new Random().nextInt( 10 ), 0, new Random().nextInt( 10 ) ) );
						if( SetupConfig.setcfg.getStringList("messages") != null && !SetupConfig.setcfg.getStringList("messages").isEmpty() ) {
							p.sendMessage( ChatColor.YELLOW+"[" + ChatColor.RED+"Herobrine"+ChatColor.YELLOW + "] " + ChatColor.BLUE + SetupConfig.setcfg.getStringList("messages").get(new Random().nextInt(SetupConfig.setcfg.getStringList("messages").size())) );
						}
					} else if( new Random().nextInt( 7 ) == 2 && SetupConfig.setcfg.getBoolean("setup.action effect explosion") ) {
						// Particles and a loud, high-pitched sound (volume 4, pitch 2) fake a
						// blast without breaking blocks.
						p.getWorld().spawnParticle( Particle.EXPLOSION_LARGE, p.getLocation(), 4 );
						p.getWorld().playSound( p.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 4, 2 );
						if( SetupConfig.setcfg.getStringList("messages") != null && !SetupConfig.setcfg.getStringList("messages").isEmpty() ) {
							p.sendMessage( ChatColor.YELLOW+"[" + ChatColor.RED+"Herobrine"+ChatColor.YELLOW + "] " + ChatColor.BLUE + SetupConfig.setcfg.getStringList("messages").get(new Random().nextInt(SetupConfig.setcfg.getStringList("messages").size())) );
						}
					} else if( new Random().nextInt( 7 ) == 3 && SetupConfig.setcfg.getBoolean("setup.action shuffle inventory items") ) {
						// Only the 36 storage slots are shuffled; armour stays on. Null slots are
						// dropped and the rest are re-added from the first free slot, so items end
						// up packed together in shuffled order and the old gaps are gone.
						List<ItemStack> items = Arrays.asList(p.getInventory().getStorageContents());
						// Arrays.asList returns a fixed-size list backed by the array, which is
						// enough for shuffle because shuffle only swaps elements.
						Collections.shuffle(items);
						p.getInventory().setStorageContents(new ItemStack[items.size()]);
						for (ItemStack item : items)
							if (item != null)
								p.getInventory().addItem(item);
						if( SetupConfig.setcfg.getStringList("messages") != null && !SetupConfig.setcfg.getStringList("messages").isEmpty() ) {
							p.sendMessage( ChatColor.YELLOW+"[" + ChatColor.RED+"Herobrine"+ChatColor.YELLOW + "] " + ChatColor.BLUE + SetupConfig.setcfg.getStringList("messages").get(new Random().nextInt(SetupConfig.setcfg.getStringList("messages").size())) );
						}
					} else if( new Random().nextInt( 7 ) == 4 && SetupConfig.setcfg.getBoolean("setup.action possess player") ) {
						p.getWorld().strikeLightningEffect( p.getLocation() );
						// Health and food are topped up to 20 first; each following debuff lasts
						// 100 ticks (5 seconds) at amplifier 1, which is level II.
						p.setHealth( 20 );
						p.setFoodLevel( 20 );
						p.addPotionEffect( new PotionEffect( PotionEffectType.BLINDNESS, 100, 1 ) );
						p.addPotionEffect( new PotionEffect( PotionEffectType.CONFUSION, 100, 1 ) );
						p.addPotionEffect( new PotionEffect( PotionEffectType.WEAKNESS, 100, 1 ) );
						p.addPotionEffect( new PotionEffect( PotionEffectType.HUNGER, 100, 1 ) );
						p.addPotionEffect( new PotionEffect( PotionEffectType.SLOW, 100, 1 ) );
						p.addPotionEffect( new PotionEffect( PotionEffectType.SLOW_DIGGING, 100, 1 ) );
						p.playSound( p.getLocation(), Sound.AMBIENT_CAVE, 1, 1 );
						p.playSound( p.getLocation(), Sound.ENTITY_ENDERMAN_AMBIENT, SoundCategory.MASTER, 1, 1 );
						if( SetupConfig.setcfg.getStringList("messages") != null && !SetupConfig.setcfg.getStringList("messages").isEmpty() ) {
							p.sendMessage( ChatColor.YELLOW+"[" + ChatColor.RED+"Herobrine"+ChatColor.YELLOW + "] " + ChatColor.BLUE + SetupConfig.setcfg.getStringList("messages").get(new Random().nextInt(SetupConfig.setcfg.getStringList("messages").size())) );
						}
					} else if( new Random().nextInt( 7 ) == 5 && SetupConfig.setcfg.getBoolean("setup.action sounds") ) {						
						// The sound pick cascades the same way and rolls again at each test, so
						// earlier sounds are likelier. The cat hiss in the final else plays when
						// all seven rolls miss, about (6/7)^7 ≈ 0.34 of the time.
						if( new Random().nextInt( 7 ) == 0 ) {
							p.playSound( p.getLocation(), Sound.AMBIENT_CAVE, 1, 1 );
						} else if( new Random().nextInt( 7 ) == 1 ) {
							p.playSound( p.getLocation(), Sound.WEATHER_RAIN, 1, 1 );
						} else if( new Random().nextInt( 7 ) == 2 ) {
							p.playSound( p.getLocation(), Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 1, 1 );
						} else if( new Random().nextInt( 7 ) == 3 ) {
							p.playSound( p.getLocation(), Sound.BLOCK_WOODEN_DOOR_CLOSE, 1, 1 );
						} else if( new Random().nextInt( 7 ) == 4 ) {
							p.playSound( p.getLocation(), Sound.BLOCK_WOODEN_DOOR_OPEN, 1, 1 );
						} else if( new Random().nextInt( 7 ) == 5 ) {
							// Played through the world rather than to the player, so nearby
							// players hear the growl too.
							p.getWorld().playSound( p.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1, 1 );
						} else if( new Random().nextInt( 7 ) == 6 ) {
							p.playSound( p.getLocation(), Sound.ENTITY_GHAST_SCREAM, 1, 1 );
						} else {
							p.playSound( p.getLocation(), Sound.ENTITY_CAT_HISS, 1, 1 );
						}
						if( SetupConfig.setcfg.getStringList("messages") != null && !SetupConfig.setcfg.getStringList("messages").isEmpty() ) {
							p.sendMessage( ChatColor.YELLOW+"[" + ChatColor.RED+"Herobrine"+ChatColor.YELLOW + "] " + ChatColor.BLUE + SetupConfig.setcfg.getStringList("messages").get(new Random().nextInt(SetupConfig.setcfg.getStringList("messages").size())) );
						}
					} else {
						// With flash mob disabled, this player gets no scare on this pass rather
						// than another one.
						if( !SetupConfig.setcfg.getBoolean("setup.action flash mob") ) continue;
						ArrayList<Entity> spawned = new ArrayList<Entity>();
						// Eight zombies form a diamond of radius 2: the four axis points at
						// distance 2 and the four diagonals at (±1, ±1).
						spawned.add( p.getWorld().spawnEntity(p.getLocation().add( 2, 0, 0 ), EntityType.ZOMBIE ) );
						spawned.add( p.getWorld().spawnEntity(p.getLocation().add( 1, 0, 1 ), EntityType.ZOMBIE ) );
						spawned.add( p.getWorld().spawnEntity(p.getLocation().add( 0, 0, 2 ), EntityType.ZOMBIE ) );
						spawned.add( p.getWorld().spawnEntity(p.getLocation().add( -1, 0, 1 ), EntityType.ZOMBIE ) );
						spawned.add( p.getWorld().spawnEntity(p.getLocation().add( -2, 0, 0 ), EntityType.ZOMBIE ) );
						spawned.add( p.getWorld().spawnEntity(p.getLocation().add( -1, 0, -1 ), EntityType.ZOMBIE ) );
						spawned.add( p.getWorld().spawnEntity(p.getLocation().add( 0, 0, -2 ), EntityType.ZOMBIE ) );
						spawned.add( p.getWorld().spawnEntity(p.getLocation().add( 1, 0, -1 ), EntityType.ZOMBIE ) );
						// remove the ring of zombies again after two seconds
						Bukkit.getServer().getScheduler().runTaskLater( Bukkit.getPluginManager().getPlugin("Halloween"), new Runnable() {
							@Override
							public void run() {
								for( Entity entity : spawned ) {
									entity.remove();
								}
							}
						}, 40 );
						if( SetupConfig.setcfg.getStringList("messages") != null && !SetupConfig.setcfg.getStringList("messages").isEmpty() ) {
							p.sendMessage( ChatColor.YELLOW+"[" + ChatColor.RED+"Herobrine"+ChatColor.YELLOW + "] " + ChatColor.BLUE + SetupConfig.setcfg.getStringList("messages").get(new Random().nextInt(SetupConfig.setcfg.getStringList("messages").size())) );
						}	
					}
				}
			}
		}, 0, 1600 );
	}
	
}
