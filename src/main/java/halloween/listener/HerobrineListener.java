/*
 * Handles two features in the halloween world. When a listed hostile mob or undead horse dies
 * there, one named red "Herobrine" drops only an enchanted diamond sword and no experience. Every
 * other listed mob has its drops replaced by one random stack of food or a tool. When a player
 * lights flint and steel on a netherrack-over-mossy-cobblestone altar ringed with gold blocks and
 * redstone torches, and "setup.allow altar" is true, several things happen. Effects play, a random
 * line from "messages" is sent, and bats spawn. The player's health is raised,
 * HerobrineManager.spawnHerobrine is called, and part of the altar is cleared.
 */
package halloween.listener;

import halloween.config.SetupConfig;
import halloween.manager.HerobrineManager;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Evoker;
import org.bukkit.entity.Illusioner;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Stray;
import org.bukkit.entity.Vex;
import org.bukkit.entity.Vindicator;
import org.bukkit.entity.Witch;
import org.bukkit.entity.WitherSkeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.entity.ZombieHorse;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HerobrineListener implements Listener {


	    	
	    	
	    	 @EventHandler
             public void onEntityDeath(EntityDeathEvent event) {
   	         if (event.getEntity() instanceof Zombie
   			|| event.getEntity() instanceof Skeleton
   			|| event.getEntity() instanceof Spider
   			|| event.getEntity() instanceof Creeper
   			|| event.getEntity() instanceof Enderman
   			|| event.getEntity() instanceof Witch
   			|| event.getEntity() instanceof WitherSkeleton
   			|| event.getEntity() instanceof CaveSpider
   			 || event.getEntity() instanceof Vex
   			 || event.getEntity() instanceof Illusioner
   			 || event.getEntity() instanceof Evoker
   			 || event.getEntity() instanceof Stray
   			 || event.getEntity() instanceof Vindicator
   			 || event.getEntity() instanceof SkeletonHorse
   			 || event.getEntity() instanceof ZombieHorse) {
   		if(event.getEntity().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))) {
   		// The name must include the red colour code, so a mob named plain "Herobrine" falls to the
   		// random-drop branch.
   		if ((ChatColor.RED
   				+ "Herobrine").equals(event.getEntity().getCustomName())) {
   			Zombie entity = (Zombie) event.getEntity();
   			  event.getEntity().getWorld().playSound(entity.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 2, 0);
   		      event.getEntity().getWorld().playEffect(entity.getLocation(), Effect.MOBSPAWNER_FLAMES, 2);
   				ItemStack swordoflighting = new ItemStack(
   						Material.DIAMOND_SWORD, 1);
   				ItemMeta swordoflightingMeta = swordoflighting.getItemMeta();
   				swordoflightingMeta.setDisplayName(ChatColor.RED
   						+ "Sword of Lighting");
   				swordoflighting.setItemMeta(swordoflightingMeta);
   				// addUnsafeEnchantment accepts levels above the normal maximum, such as Knockback
   				// 4.
   				swordoflighting.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
   				swordoflighting.addUnsafeEnchantment(Enchantment.LOOT_BONUS_MOBS,
   						2);
   				swordoflighting.addUnsafeEnchantment(Enchantment.KNOCKBACK, 4);
   				swordoflighting.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 3);
   				swordoflighting.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 2);

   		      // Zero experience plus the cleared drop list leaves the sword as the only reward.
   		      event.setDroppedExp(0);
   				event.getDrops().clear();
   				event.getDrops().add(swordoflighting);
   		} else {
  			// Every test draws a new number. Tracing it: apples (1 to 5) come with chance 1/3, an
  			// iron pickaxe 2/9, melons (1 to 3) 4/27, and cookies (1 to 10) the remaining 8/27.
  			if (new Random().nextInt(3) == 0) {
      			event.getDrops().clear();
      			event.getDrops().add(new ItemStack(Material.APPLE,new Random().nextInt(5) + 1));
      			
      			
      		} else if (new Random().nextInt(3) == 1) {
      			event.getDrops().clear();
      			event.getDrops().add(new ItemStack(Material.IRON_PICKAXE, 1));
      		
      		} else if(new Random().nextInt(3) == 2){
      			event.getDrops().clear();
      			event.getDrops().add(new ItemStack(Material.MELON,new Random().nextInt(3) + 1));
      			
      		} else {
      			event.getDrops().clear();
      		event.getDrops().add(new ItemStack(Material.COOKIE,new Random().nextInt(10) + 1));
      		
      		}
      	}
      		
   	} } }
   		
   		

 
   	 @EventHandler
   	 public void onBlockIgnite(BlockIgniteEvent e) {
   	     // Fire from lava, lightning, spread or any other cause is ignored.
   	     if (!e.getCause().equals(BlockIgniteEvent.IgniteCause.FLINT_AND_STEEL)) {
   	         return;
   	     }
   	     	// Offsets are subtracted from the fire block, so netherrack is one below it and moss
   	     	// two below. Several variables point at the same block: gold5 = gold2, gold6 = gold1,
   	     	// gold8 = gold7, redstone2 = redstone1 and redstone4 = redstone3. The check therefore
   	     	// covers five gold positions at moss height, (-1,0), (-1,-1), (-1,+1), (+1,+1) and
   	     	// (0,-1) in x and z. It also covers two torches one below the fire, at x-1 and at z-1.
   	     	Block nether = e.getBlock().getLocation().subtract(0, 1, 0).getBlock();
   	     	Block moss = e.getBlock().getLocation().subtract(0, 2, 0).getBlock();
   	     	Block gold1 = e.getBlock().getLocation().subtract(1, 2, 0).getBlock();
   	     	Block gold2 = e.getBlock().getLocation().subtract(1, 2, 1).getBlock();
   	     	Block gold3 = e.getBlock().getLocation().subtract(1, 2, -1).getBlock();
   	     	Block gold4 = e.getBlock().getLocation().subtract(-1, 2, -1).getBlock();
   	     	Block gold5 = e.getBlock().getLocation().subtract(1, 2, 1).getBlock();
   	     	Block gold6 = e.getBlock().getLocation().subtract(1, 2, 0).getBlock();
   	     	Block gold7 = e.getBlock().getLocation().subtract(0, 2, 1).getBlock();
   	     	Block gold8 = e.getBlock().getLocation().subtract(0, 2, 1).getBlock();
   	     	Block redstone1 = e.getBlock().getLocation().subtract(1, 1, 0).getBlock();
   	     	Block redstone2 = e.getBlock().getLocation().subtract(1, 1, 0).getBlock();
   	     	Block redstone3 = e.getBlock().getLocation().subtract(0, 1, 1).getBlock();
   	     	Block redstone4 = e.getBlock().getLocation().subtract(0, 1, 1).getBlock();
   	   // A player (not a dispenser) must light it in the halloween world, and the config key
   	   // "setup.allow altar" (with a space) must be true.
   	   if (nether.getType().equals(Material.NETHERRACK) && moss.getType().equals(Material.MOSSY_COBBLESTONE)
   	    		  && gold1.getType().equals(Material.GOLD_BLOCK) && gold2.getType().equals(Material.GOLD_BLOCK) 
   	    		  && gold3.getType().equals(Material.GOLD_BLOCK) && gold4.getType().equals(Material.GOLD_BLOCK) 
   	    && gold5.getType().equals(Material.GOLD_BLOCK) && gold6.getType().equals(Material.GOLD_BLOCK) 
   	    && gold7.getType().equals(Material.GOLD_BLOCK) && gold8.getType().equals(Material.GOLD_BLOCK) 
   	    && redstone1.getType().equals(Material.REDSTONE_TORCH) && redstone2.getType().equals(Material.REDSTONE_TORCH) 
   	    && redstone3.getType().equals(Material.REDSTONE_TORCH) && redstone4.getType().equals(Material.REDSTONE_TORCH)
   	     && e.getPlayer() != null && e.getPlayer().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))
   	     && SetupConfig.setcfg.getBoolean("setup.allow altar")){
       	     
   	        Location loc = nether.getLocation();
   	        loc.getWorld().spawnParticle(Particle.EXPLOSION_HUGE, loc, 4);
   	    	e.getPlayer().getWorld().playSound(nether.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 4, 2);
   	    	// strikeLightningEffect is visual only and does no damage and starts no fire.
   	    	e.getPlayer().getWorld().strikeLightningEffect(nether.getLocation());
                // The empty check keeps nextInt from getting a bound of 0, which would throw.
                if (SetupConfig.setcfg.getStringList("messages") != null && !SetupConfig.setcfg.getStringList("messages").isEmpty()) {
                e.getPlayer().sendMessage(ChatColor.YELLOW + "[" + ChatColor.RED +  "Herobrine" + ChatColor.YELLOW + "] "
           		   + ChatColor.BLUE + SetupConfig.setcfg.getStringList("messages").get(new Random().nextInt(SetupConfig.setcfg.getStringList("messages").size())));
                }
                
   	    	
   	    	for(int bat = 0; bat < 10; bat++) {
                e.getPlayer().getWorld().spawnEntity(nether.getLocation(), EntityType.BAT);                }  
   	    	
   	    	
   	    	// The maximum is raised first, because setting health above the current maximum
   	    	// throws.
   	    	e.getPlayer().setMaxHealth(100);
   	    	e.getPlayer().setHealth(100);
   	    	   	    		
   	    	
            // Herobrine is spawned at the netherrack's position before the altar blocks are
            // removed.
            HerobrineManager.spawnHerobrine(nether.getLocation());


            
            nether.setType(Material.AIR);
            moss.setType(Material.AIR);
            gold1.setType(Material.AIR);
            gold2.setType(Material.AIR);
            gold3.setType(Material.AIR);
            gold4.setType(Material.AIR);
            gold7.setType(Material.AIR);
            
            // These three lines clear blocks outside the checked set. Relative to the fire they
            // are at (0,-2,+1), (+1,-2,0) and (+1,-2,-1), cleared whatever they hold. The checked
            // torches are left in place.
            gold5.getLocation().subtract(-1, 0, -2).getBlock().setType(Material.AIR);
            gold6.getLocation().subtract(-2, 0, 0).getBlock().setType(Material.AIR);
       	    gold8.getLocation().subtract(-1, 0, 0).getBlock().setType(Material.AIR);
   	        
   	    }
   	     
   	     	 }
}
