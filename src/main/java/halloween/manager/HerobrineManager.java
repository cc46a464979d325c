/*
 * Spawns a zombie at the given location and dresses it as a named boss. It gets blue leather
 * armour, a player head tied to the profile name 'Herobrine' and a diamond sword, none of which
 * can drop. It also gets lasting fire resistance and a health total read from the 'setup.herobrine
 * health' setting. Its name is always shown, it is not removed when far away, and it cannot pick
 * up items.
 */
package halloween.manager;

import halloween.config.SetupConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class HerobrineManager {

	public static void spawnHerobrine(Location loc) {
		// The spawned entity is cast to Zombie, which matches the ZOMBIE type requested.
		Zombie herobrine = (Zombie) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);
		herobrine.setCustomName(ChatColor.RED + "Herobrine");
	    ItemStack boots = new ItemStack(Material.LEATHER_BOOTS, 1);   
	    LeatherArmorMeta bootsMeta = (LeatherArmorMeta) boots.getItemMeta();
	    bootsMeta.setColor(Color.BLUE);
	    boots.setItemMeta(bootsMeta);
	    herobrine.getEquipment().setBoots(boots);
	    ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS, 1);   
	    LeatherArmorMeta leggingsMeta = (LeatherArmorMeta) leggings.getItemMeta();
	    leggingsMeta.setColor(Color.BLUE);
	    leggings.setItemMeta(leggingsMeta);
	    herobrine.getEquipment().setLeggings(leggings);
	    ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE, 1);   
	    LeatherArmorMeta chestplateMeta = (LeatherArmorMeta) chestplate.getItemMeta();
	    chestplateMeta.setColor(Color.BLUE);
	    chestplate.setItemMeta(chestplateMeta);
	    herobrine.getEquipment().setChestplate(chestplate);
	    ItemStack skull = new ItemStack(Material.PLAYER_HEAD, 1);
	    SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
	    skullMeta.setOwningPlayer(Bukkit.getOfflinePlayer("Herobrine"));
	    skullMeta.setDisplayName("Herobrine");
	    skull.setItemMeta(skullMeta);
	    herobrine.getEquipment().setHelmet(skull);
	    herobrine.getEquipment().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD, 1));
	    herobrine.getEquipment().setBootsDropChance(0);
	    herobrine.getEquipment().setChestplateDropChance(0);
	    herobrine.getEquipment().setHelmetDropChance(0);
	    herobrine.getEquipment().setItemInMainHandDropChance(0);
	    herobrine.getEquipment().setLeggingsDropChance(0);
	    // A duration of Integer.MAX_VALUE ticks makes the effect last for practical purposes
	    // indefinitely. Fire resistance gives full immunity at any level, so amplifier 10 changes
	    // nothing.
	    herobrine.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, Integer.MAX_VALUE, 10));
	    // Max health is raised before setHealth because setHealth throws when the value exceeds
	    // the current maximum, which is 20 for a default zombie. With a setting of 100, the
	    // reverse order would fail.
	    herobrine.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(SetupConfig.setcfg.getInt("setup.herobrine health"));
	    herobrine.setHealth(SetupConfig.setcfg.getInt("setup.herobrine health"));
	    herobrine.setCustomNameVisible(true);
	    herobrine.setRemoveWhenFarAway(false);
	    herobrine.setCanPickupItems(false);
	}
}
