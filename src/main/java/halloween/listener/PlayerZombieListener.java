/*
 * Marks a death in the Halloween world with a lightning bolt that strikes where the player died.
 * When the "setup.zombie on death" flag is on, particles also burst at that spot and a zombie is
 * spawned there. The zombie carries the player's name, wears the player's head and has 40 health.
 * It stays when players are far away and drops the head when it dies.
 */
package halloween.listener;

import halloween.config.SetupConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

@SuppressWarnings("deprecation")
public class PlayerZombieListener implements Listener 
{
	@EventHandler(priority = EventPriority.HIGH)
	  public void onPlayerDeath(PlayerDeathEvent event)
	  {
	    // Compares world names, not World objects, so nothing depends on Bukkit.getWorld finding
	    // the Halloween world.
	    if (event.getEntity().getWorld().getName().equals(Bukkit.getWorlds().get(0).getName() + "_halloween"))
	    {
	      if (event.getEntity() instanceof Player)
	      {
	        // Unlike strikeLightningEffect, strikeLightning is a real bolt that can damage and set
	        // fire.
	        event.getEntity().getWorld().strikeLightning(event.getEntity().getLocation());
	      }
	      
	      if (SetupConfig.setcfg.getBoolean("setup.zombie on death"))
	      {
	        World world = event.getEntity().getWorld();
	        Location loc = event.getEntity().getLocation();
	        // 800 dragon-breath particles form the main cloud; the flame and smoke bursts are 6
	        // each.
	        world.spawnParticle(Particle.DRAGON_BREATH, loc, 800);
	        world.spawnParticle(Particle.SOUL_FIRE_FLAME, loc, 6);
	        world.spawnParticle(Particle.SMOKE_NORMAL, loc, 6);
	        
	        // 40 is twice a zombie's default maximum health of 20.
	        double health = 40.0D;
	        Zombie zombie = (Zombie)world.spawnEntity(loc, EntityType.ZOMBIE);
	        zombie.setCustomName(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "[" + ChatColor.DARK_GREEN + ChatColor.BOLD + "Zombie" + ChatColor.DARK_GRAY + ChatColor.BOLD + "]" + ChatColor.WHITE + event.getEntity().getName());
	        ItemStack item = new ItemStack(Material.PLAYER_HEAD);
	        SkullMeta meta = (SkullMeta)item.getItemMeta();
	        // The owning player gives the head that player's skin.
	        meta.setOwningPlayer(event.getEntity());
	        item.setItemMeta(meta);
	        zombie.getEquipment().setHelmet(item);
	        // The maximum is raised before setHealth, since setHealth above the current maximum
	        // throws IllegalArgumentException.
	        zombie.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(health);
	        zombie.setHealth(health);
	        zombie.setRemoveWhenFarAway(false);
	        // With a drop chance of 1.0 the head is dropped whenever equipment drops apply.
	        zombie.getEquipment().setHelmetDropChance(1.0F);
	      }
	    }
	  }
}
