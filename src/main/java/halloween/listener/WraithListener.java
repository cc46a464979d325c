package halloween.listener;

import org.bukkit.Sound;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Evoker;
import org.bukkit.entity.Illusioner;
import org.bukkit.entity.LivingEntity;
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
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Effects for mobs whose custom name is "Wraith".
 */
@SuppressWarnings("deprecation")
public class WraithListener implements Listener
{
	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityDeath(EntityDeathEvent event) {
		if (((event.getEntity() instanceof Zombie) || (event.getEntity() instanceof Skeleton) || (event.getEntity() instanceof Spider) || 
				(event.getEntity() instanceof Creeper) || (event.getEntity() instanceof Enderman) || (event.getEntity() instanceof Witch) || 
				(event.getEntity() instanceof WitherSkeleton) || (event.getEntity() instanceof CaveSpider) || (event.getEntity() instanceof Vex) || 
				(event.getEntity() instanceof Illusioner) || (event.getEntity() instanceof Evoker) || (event.getEntity() instanceof Stray) || 
				(event.getEntity() instanceof Vindicator) || (event.getEntity() instanceof SkeletonHorse) || (event.getEntity() instanceof ZombieHorse))
				&& ("Wraith".equals(event.getEntity().getCustomName()))) {
			// Any of the kinds above may carry the name, so no cast to Zombie.
			LivingEntity entity = event.getEntity();

			try {
				// A pitch below zero with volume 1.0 plays the scream.
				event.getEntity().getWorld().playSound(entity.getLocation(), Sound.ENTITY_ENDERMAN_SCREAM, 1.0F, -0.005F);
				event.getEntity().getWorld().createExplosion(entity.getLocation(), -1.0F);
				// HIGH runs after HerobrineListener has set the drops, so clearing them means a
				// Wraith leaves no loot. If any step throws, the handler returns quietly and the
				// rest is skipped.
				event.getDrops().clear();
			} catch (Exception ex) {
				return;
			} 
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerDeath(PlayerDeathEvent event) {
		if ((event.getEntity() instanceof Zombie) && ("Wraith".equals(event.getEntity().getCustomName()))) {
			// replaceAll takes a regex, but "Zombie" has no special characters, so it is replaced
			// literally.
			event.setDeathMessage(event.getDeathMessage().replaceAll("Zombie", "Wraith"));
		} 
	}

	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onEntityDamage(EntityDamageEvent event)
	{
		if ((event.getEntity() instanceof Zombie) && ("Wraith".equals(event.getEntity().getCustomName())))
				try {
					// Fall, melee and lava damage are cancelled (melee arrives as an
					// EntityDamageByEntityEvent, fall and lava as an EntityDamageByBlockEvent).
					// The hurt sound still plays on every hit, cancelled or not.
					if ((event.getCause().equals(EntityDamageEvent.DamageCause.FALL)) || (event.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK)) || (event.getCause().equals(EntityDamageEvent.DamageCause.LAVA))) {
						event.setCancelled(true);
					}
					event.getEntity().getWorld().playSound(event.getEntity().getLocation(), Sound.ENTITY_WITHER_HURT, 1.0F, 1.0F);
				} catch (Exception ex) {
					return;
				} 
	}
}
