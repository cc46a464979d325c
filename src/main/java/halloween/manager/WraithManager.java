/*
 * Spawns a "Wraith": an ordinary zombie made invisible, dressed in a dark grey leather chestplate
 * and a wither skull, armed with an iron hoe and given permanent buffs. Three loops then keep it
 * visible and audible. spawnParticle, spawnScreamSound and spawnWarnSound each act once and then
 * schedule themselves again while the wraith is alive, so each chain stops at its first check
 * after the entity dies or is removed.
 */
package halloween.manager;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class WraithManager {
	
	public static void spawnWraith( Location loc ) {		
		ItemStack stack = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		LeatherArmorMeta meta = (LeatherArmorMeta) stack.getItemMeta();
		meta.setColor(Color.fromRGB(52, 52, 52));
		stack.setItemMeta(meta);
		
		Zombie wraith = (Zombie) loc.getWorld().spawnEntity(loc,EntityType.ZOMBIE);
		wraith.setCustomName("Wraith");
		wraith.getEquipment().setHelmet( new ItemStack( Material.WITHER_SKELETON_SKULL, 1 ) );
		wraith.getEquipment().setChestplate(stack);
		// Clearing leggings and boots strips any gear the zombie spawned with, so only the skull
		// and chestplate stay on it.
		wraith.getEquipment().setLeggings( null );
		wraith.getEquipment().setBoots( null );
		wraith.getEquipment().setItemInMainHand( new ItemStack( Material.IRON_HOE, 1 ) );
		// A drop chance of 0 means none of this equipment drops when the wraith dies.
		wraith.getEquipment().setHelmetDropChance( 0 );
		wraith.getEquipment().setChestplateDropChance( 0 );
		wraith.getEquipment().setItemInMainHandDropChance( 0 );
		// Integer.MAX_VALUE ticks makes every effect last, in practice, for the wraith's whole
		// life.
		wraith.addPotionEffect( new PotionEffect( PotionEffectType.JUMP, Integer.MAX_VALUE, 2 ) );
		wraith.addPotionEffect( new PotionEffect( PotionEffectType.SPEED, Integer.MAX_VALUE, 1 ) );
		wraith.addPotionEffect( new PotionEffect( PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 10 ) );
		wraith.addPotionEffect( new PotionEffect( PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE, 1 ) );
		wraith.addPotionEffect( new PotionEffect( PotionEffectType.FIRE_RESISTANCE, Integer.MAX_VALUE, 10 ) );
		wraith.addPotionEffect( new PotionEffect( PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 2 ) );
		wraith.addPotionEffect( new PotionEffect( PotionEffectType.WATER_BREATHING, Integer.MAX_VALUE, 1 ) );
		wraith.setCanPickupItems( false );
		wraith.setBaby( false );
		
		spawnParticle( wraith );
		spawnScreamSound( wraith );
		spawnWarnSound( wraith );
	}
	
	
	public static void spawnParticle( Entity wraith ) {
		wraith.getWorld().playEffect( wraith.getLocation(), Effect.MOBSPAWNER_FLAMES, 1, 256 );
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask( Bukkit.getPluginManager().getPlugin("Halloween"), new Runnable() {
			@Override
			public void run() {
				// isDead becomes true once the entity has died or been removed, which ends this
				// 20-tick particle loop.
				if( !wraith.isDead() ) {
					spawnParticle( wraith );
				}
			}
		}, 20 );
	}
	
	
	/**
	 * The scream repeats every 80 ticks (4 seconds) and the warn sound every 120 ticks (6
	 * seconds). Both start together at spawn, so the two sounds coincide every 240 ticks.
	 */
	public static void spawnScreamSound( Entity wraith ) {
		wraith.getWorld().playSound( wraith.getLocation(), Sound.ENTITY_GHAST_SCREAM, 1, 0 );
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask( Bukkit.getPluginManager().getPlugin("Halloween"), new Runnable() {
			@Override
			public void run() {
				if( !wraith.isDead() ) {
					spawnScreamSound( wraith );
				}
			}
		}, 80 );
	}
	
	
	public static void spawnWarnSound( Entity wraith ) {
		wraith.getWorld().playSound( wraith.getLocation(), Sound.ENTITY_GHAST_WARN, 1, 0 );
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask( Bukkit.getPluginManager().getPlugin("Halloween"), new Runnable() {
			@Override
			public void run() {
				if( !wraith.isDead() ) {
					spawnWarnSound( wraith );
				}
			}
		}, 120 );
	}

}
