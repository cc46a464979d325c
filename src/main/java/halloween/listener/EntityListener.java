/*
 * Changes mob spawning and explosions in the halloween world. When "setup.explode.creeper" is
 * false, creeper explosions are cancelled and leave only particles. Slime spawns are cancelled,
 * and zombies and skeletons get a jack o'lantern helmet. Some spawns also bring a companion five
 * blocks away in x and z: spiders a wraith from WraithManager, skeletons a skeleton horse, and
 * creepers a zombie horse.
 */
package halloween.listener;

import halloween.config.SetupConfig;
import halloween.manager.WraithManager;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class EntityListener implements Listener {
 
    @EventHandler(priority = EventPriority.HIGH)
    public void onEntityExplode(EntityExplodeEvent event) {
    	if(event.getEntity().getWorld() != Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")) return;
        // Only creepers are affected. Other exploding entities in this world keep their explosion.
        if (event.getEntity() instanceof Creeper && !SetupConfig.setcfg.getBoolean("setup.explode.creeper")) {
        	 // The particles still show a blast, but cancelling means no blocks or entities are
        	 // hurt.
        	 event.getEntity().getWorld().spawnParticle(Particle.EXPLOSION_HUGE, event.getEntity().getLocation(), 4);
            event.setCancelled(true);
        }}
    		
 
    
    
    @EventHandler(priority=EventPriority.HIGHEST)
	public void onCreatureSpawn(CreatureSpawnEvent event){
		if(event.getEntity() instanceof LivingEntity){
			
		EntityEquipment mobInv = event.getEntity().getEquipment();
		// The helmet is built for every living spawn, but it is only equipped in the halloween
		// world.
		ItemStack helmet = new ItemStack(Material.JACK_O_LANTERN, 1);
	
		
		   if(event.getEntity() instanceof Slime && event.getEntity().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))) {
      event.setCancelled(true);
		   }
		
		
		   if ((event.getEntity() instanceof Zombie || event.getEntity() instanceof Skeleton) &&
				   event.getEntity().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))) {
		        mobInv.setHelmet(helmet);
	      }
	}
		
		   // Chances are 10% for spiders and 15% each for skeletons and creepers. The horses
		   // spawned here are none of these three types, so their own spawn events add no further
		   // companions.
		   if(event.getEntity().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))) {
			   
			   
			   
			   if(event.getEntity().getType() == EntityType.SPIDER){
			    	if (new Random().nextInt(100) < 10){
			  	 WraithManager.spawnWraith(event.getEntity().getLocation().add(5, 0, 5));
			 }
			 }
			    	else if(event.getEntity().getType() == EntityType.SKELETON){
			    		if (new Random().nextInt(100) < 15){
						event.getEntity().getWorld().spawnEntity(event.getEntity().getLocation().add(5, 0, 5),EntityType.SKELETON_HORSE);}
			    	} else if (event.getEntity().getType() == EntityType.CREEPER) {
			    		if (new Random().nextInt(100) < 15) {
			        event.getEntity().getWorld().spawnEntity(
			        		event.getEntity().getLocation().add(5, 0, 5),
							EntityType.ZOMBIE_HORSE);
			     }}
			 }
		
   }
	
    }
