/*
 * Gives named items their effects, each limited to the Halloween world (the first loaded world's
 * name plus "_halloween") unless a matching "setup.in other world" flag allows it anywhere. An
 * arrow from the red "Bow of Teleporting" moves its shooter to where it lands, and clicking a
 * block with the red "Sword of Lighting" shows lightning there. The red "Apple of Death" kills
 * mobs and starts a per-name cooldown kept in PlayerApple. A pumpkin, jack o'lantern or the named
 * glass is put on as a helmet, and the named glass helmet then grants speed and jump on every
 * move. Any glass helmet stops fall damage in the Halloween world.
 */
package halloween.listener;

import halloween.config.MsgConfig;
import halloween.config.SetupConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ItemListener implements Listener {
	/**
	 * Apple cooldown per player name, so it outlasts a rejoin. The value is the epoch second when
	 * the cooldown ends, and entries are only removed by a later click.
	 */
	public static Map<String, Long> PlayerApple = new HashMap<String, Long>();
	@EventHandler
	public void onProjectileHit(ProjectileHitEvent event)
	{
		// The bow flag lets the bow work in every world; otherwise the arrow must be in the
		// Halloween world. Bukkit.getWorld returns null when that world isn't loaded, and
		// equals(null) is then false. The inner if has no braces of its own and is the whole body
		// of this one.
		if(SetupConfig.setcfg.getBoolean("setup.in other world.bow teleport") || event.getEntity().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")))
		if(event.getEntity() instanceof Arrow && event.getEntity().getShooter() instanceof Player && ((Player)event.getEntity().getShooter()).getItemInHand() != null 
				&& ((Player)event.getEntity().getShooter()).getItemInHand().getType() == Material.BOW
				&& ((Player)event.getEntity().getShooter()).getItemInHand().getItemMeta().hasDisplayName() &&
				((Player)event.getEntity().getShooter()).getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.RED + "Bow of Teleporting"))
		{
			((Player)event.getEntity().getShooter()).teleport(event.getEntity().getLocation());
		}
	}
	/**
	 * Only block clicks, left or right, reach the item checks; clicks in the air do not. The
	 * sword, apple and helmet checks run one after another on the main-hand item, each acting on
	 * its own match, and ignoreCancelled skips events that are already cancelled.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler (priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onPlayerInteract(PlayerInteractEvent event)
      {      
        if (((event.getAction() == Action.LEFT_CLICK_BLOCK) || (event.getAction() == Action.RIGHT_CLICK_BLOCK)) && event.getClickedBlock() != null)
        {
          if (event.getPlayer().getInventory().getItemInMainHand() != null) {
            // By operator precedence this reads: a diamond sword with a display name, and then
            // either the Halloween world or the sword flag, each together with the "Sword of
            // Lighting" name.
            if ((event.getPlayer().getInventory().getItemInMainHand().getType() == Material.DIAMOND_SWORD)
            		&& event.getPlayer().getItemInHand().getItemMeta().getDisplayName() != null
                    && ((event.getPlayer().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")))
            		&& (event.getPlayer().getItemInHand().getItemMeta().getDisplayName()).equals(ChatColor.RED + "Sword of Lighting") || SetupConfig.setcfg.getBoolean("setup.in other world.sword of lighting")
                    && event.getPlayer().getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.RED + "Sword of Lighting"))) {

              // strikeLightningEffect shows the bolt without damage or fire, and it lands on the
              // clicked block, not on the player.
              event.getPlayer().getLocation().getWorld().strikeLightningEffect(event.getClickedBlock().getLocation());
            }
            if ((event.getPlayer().getInventory().getItemInMainHand().getType() == Material.GOLDEN_APPLE) && 
            		event.getPlayer().getItemInHand().getItemMeta().getDisplayName() != null
                    && ((event.getPlayer().getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.RED + "Apple of Death") && event.getPlayer().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))) 
                    || (event.getPlayer().getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.RED + "Apple of Death") && SetupConfig.setcfg.getBoolean("setup.in other world.apple of death")))) {
              // The click is cancelled on every match, during cooldown too, so it has no other
              // effect.
              event.setCancelled(true);
              // No entry means the apple is ready. Example: firing at second 1000 stores 1060; a
              // click at 1030 does nothing, because 1060 is not below 1030; a click at 1061 only
              // removes the entry, and the click after that fires again.
              if (!(PlayerApple.containsKey(event.getPlayer().getName()))) {
                event.getPlayer().getWorld().createExplosion(event.getPlayer().getLocation(), 0.0F);
                List<LivingEntity> LivingEntities = event.getPlayer().getLocation().getWorld().getLivingEntities();
                // Seconds, not milliseconds: currentTimeMillis / 1000 + 60 gives a cooldown of 60
                // seconds.
                PlayerApple.put(event.getPlayer().getName(), System.currentTimeMillis() / 1000L + 60L);
                for (int i = 0; i < LivingEntities.size(); i++) {
                  // Players are skipped, so neither the user nor anyone else is hit.
                  if (!(LivingEntities.get(i) instanceof Player)) {
                    if (((LivingEntities.get(i).getLocation().getBlockX() < event.getPlayer().getLocation().getBlockX() + 20) && (LivingEntities.get(i).getLocation().getBlockX() > event.getPlayer().getLocation().getBlockX() - 20)) || ((LivingEntities.get(i).getLocation().getBlockY() < event.getPlayer().getLocation().getBlockY() + 10) && (LivingEntities.get(i).getLocation().getBlockY() > event.getPlayer().getLocation().getBlockY() - 10)) || ((LivingEntities.get(i).getLocation().getBlockZ() < event.getPlayer().getLocation().getBlockZ() + 20) && (LivingEntities.get(i).getLocation().getBlockZ() > event.getPlayer().getLocation().getBlockZ() - 20))) {
                      // With power 0 the explosion is only a visual and breaks no blocks.
                      event.getPlayer().getWorld().createExplosion(LivingEntities.get(i).getLocation(), 0.0F);
                    }

                    // 10000 damage is more than any normal mob's health.
                    LivingEntities.get(i).damage(10000.0D);
                  }
                }
                
                // "&" is swapped for "§" so colour codes written in the config show as colours in
                // chat.
                event.getPlayer().sendMessage(MsgConfig.msg.getString("message.msg.recharging").replace("&","§"));
              } else if (PlayerApple.get(event.getPlayer().getName()) < System.currentTimeMillis() / 1000L) {
                PlayerApple.remove(event.getPlayer().getName());
              }
            }
            // The held item's type is read again here, for the helmet check.
            Material m = event.getPlayer().getInventory().getItemInMainHand().getType();
            // A pumpkin or jack o'lantern qualifies in the Halloween world only, so it is placed as
            // usual elsewhere. Glass needs the "Jump and Run" name.
            if (((m == Material.PUMPKIN) || (m == Material.JACK_O_LANTERN)) && event.getPlayer().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")) || m == Material.GLASS && event.getPlayer().getItemInHand().getItemMeta().hasDisplayName() &&
                    event.getPlayer().getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.RED + "Jump and Run")) {
              // Any helmet already worn goes back into the inventory before it is replaced; when the
              // inventory is full it takes the slot of the held stack.
              ItemStack left = null;
              if (event.getPlayer().getInventory().getHelmet() != null)

              {
                // addItem returns the stacks that didn't fit, keyed by argument index; get(0) is
                // the old helmet when the inventory was full and null when it fitted.
                left = event.getPlayer().getInventory().addItem(event.getPlayer().getInventory().getHelmet()).get(0);
              }
              // The whole held stack becomes the helmet, whatever its amount.
              event.getPlayer().getInventory().setHelmet(event.getPlayer().getItemInHand());
              // Only the held stack leaves the inventory, not others equal to it.
              event.getPlayer().getInventory().setItemInMainHand(left);
              // Cancelling stops the pumpkin or glass from also being placed as a block.
              event.setCancelled(true);
              event.getPlayer().sendMessage(ChatColor.YELLOW + "[" + ChatColor.GREEN + "Halloween" + ChatColor.YELLOW + "] " + ChatColor.BLUE + "Happy Halloween!");
            }
          }
        }
      }
	/**
	 * Runs on every move, so the effects are added again for as long as the helmet is worn.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler (priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onPlayerMove(PlayerMoveEvent e)
    {
      // By precedence this is two alternatives: the named glass helmet in the Halloween world, or
      // the named glass helmet anywhere when the speed/jump flag is set.
      if ((e.getPlayer().getInventory().getHelmet() != null) && (e.getPlayer().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))) &&
    		  e.getPlayer().getInventory().getHelmet().getType() == Material.GLASS && e.getPlayer().getInventory().getHelmet().getItemMeta().hasDisplayName() &&
              e.getPlayer().getInventory().getHelmet().getItemMeta().getDisplayName().equals(ChatColor.RED + "Jump and Run") || ((e.getPlayer().getInventory().getHelmet() != null) && SetupConfig.setcfg.getBoolean("setup.in other world.speed/jump") &&
              e.getPlayer().getInventory().getHelmet().getType() == Material.GLASS && e.getPlayer().getInventory().getHelmet().getItemMeta().hasDisplayName() &&
      		  e.getPlayer().getInventory().getHelmet().getItemMeta().getDisplayName().equals(ChatColor.RED + "Jump and Run")))
      {
        // 100000 ticks is about 83 minutes at 20 ticks a second. Amplifier 5 (level VI) is also
        // the value the else branch uses to tell these effects apart.
        e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100000, 5));
        e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 100000, 5));
      }
      else
      {
        // Runs on every move without the helmet. Only the helmet's own effects (amplifier 5) are
        // removed, so speed or jump from a potion or beacon stays.
        if (e.getPlayer().getPotionEffect(PotionEffectType.SPEED) != null && e.getPlayer().getPotionEffect(PotionEffectType.SPEED).getAmplifier() == 5)
          e.getPlayer().removePotionEffect(PotionEffectType.SPEED);
        if (e.getPlayer().getPotionEffect(PotionEffectType.JUMP) != null && e.getPlayer().getPotionEffect(PotionEffectType.JUMP).getAmplifier() == 5)
          e.getPlayer().removePotionEffect(PotionEffectType.JUMP);
      }
    }
	/**
	 * HIGH runs after NORMAL listeners, and ignoreCancelled skips falls that are already
	 * cancelled.
	 */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	  public void onPlayerDamage(EntityDamageEvent event)
	  {
	    // Any glass helmet cancels fall damage in the Halloween world, whether the host sends the
	    // fall as a plain damage event or a block one. No name is checked here.
	    if (event.getEntity().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")) && (event.getEntity() instanceof Player) && event.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
	      Player p = (Player)event.getEntity();
	      if (p.getInventory().getHelmet() != null && p.getInventory().getHelmet().getType() == Material.GLASS)
	      	event.setCancelled(true);
	    }
	  }
}
