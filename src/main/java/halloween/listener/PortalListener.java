/*
 * Moves a player between the main world and its Halloween world when they step into liquid while
 * standing on netherrack inside a frame that PortalManager.frameCheck accepts. Before the move,
 * the PortalManager set method for the world being left is called. The target is then the player's
 * entry in PortalManager.por, or the other world's spawn when there is no entry. With the
 * whitelist flag on, only listed names and operators can pass.
 */
package halloween.listener;

import halloween.config.SetupConfig;
import halloween.manager.PortalManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

@SuppressWarnings("deprecation")
public class PortalListener implements Listener 
{
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onPlayerMove(PlayerMoveEvent e)
    {
      // The netherrack and liquid tests come before the frame checks. The twelve frameCheck calls
      // pair each of four first ranges (-1..3 down to -4..0) with each of three second ranges
      // (-1..3 down to -3..1); any one match is enough, and || stops at the first.
      if ((e.getPlayer().getLocation().subtract(0.0D, 1.0D, 0.0D).getBlock().getType() == Material.NETHERRACK) && e.getTo().getBlock().isLiquid() && ((PortalManager.frameCheck(e.getPlayer(), -1, 3, -1, 3)) || (PortalManager.frameCheck(e.getPlayer(), -1, 3, -2, 2)) || (PortalManager.frameCheck(e.getPlayer(), -1, 3, -3, 1)) || (PortalManager.frameCheck(e.getPlayer(), -2, 2, -1, 3)) || (PortalManager.frameCheck(e.getPlayer(), -2, 2, -2, 2)) || (PortalManager.frameCheck(e.getPlayer(), -2, 2, -3, 1)) || (PortalManager.frameCheck(e.getPlayer(), -3, 1, -1, 3)) || (PortalManager.frameCheck(e.getPlayer(), -3, 1, -2, 2)) || (PortalManager.frameCheck(e.getPlayer(), -3, 1, -3, 1)) || (PortalManager.frameCheck(e.getPlayer(), -4, 0, -1, 3)) || (PortalManager.frameCheck(e.getPlayer(), -4, 0, -2, 2)) || (PortalManager.frameCheck(e.getPlayer(), -4, 0, -3, 1)))) {
        // With the whitelist off everyone passes; the branch below repeats this same code for
        // whitelisted names and operators.
        if (!SetupConfig.setcfg.getBoolean("setup.whitelist.on/off")) {
          // Any world that isn't the Halloween world, a third world too, sends the player to the
          // Halloween world.
          if (!e.getPlayer().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))) {
            // Called first, while the player still stands at this portal.
            PortalManager.Normal_World_Set_Teleport(e.getPlayer());
            // Entries are keyed by player name; null means none, so the Halloween world's spawn is
            // used.
            if (PortalManager.por.getString("halloween world portal." + e.getPlayer().getName()) == null)
              e.getPlayer().teleport(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween").getSpawnLocation());
            else
              PortalManager.Halloween_Teleport(e.getPlayer());
          }
          else
          {
            // The way back goes to the first loaded world, the one whose name the Halloween
            // world's name is built from.
            PortalManager.Halloween_Set_Teleport(e.getPlayer());
            if (PortalManager.por.getString("normal world portal." + e.getPlayer().getName()) == null)
              e.getPlayer().teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
            else
              PortalManager.Normal_World_Teleport(e.getPlayer());
          }
        }
        else if ((SetupConfig.setcfg.getStringList("setup.whitelist.player").contains(e.getPlayer().getName())) || e.getPlayer().isOp()) {
          // Same routing as the open case above, for whitelisted names and operators.
          if (!e.getPlayer().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))) {
            PortalManager.Normal_World_Set_Teleport(e.getPlayer());
            if (PortalManager.por.getString("halloween world portal." + e.getPlayer().getName()) == null)
              e.getPlayer().teleport(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween").getSpawnLocation());
            else
              PortalManager.Halloween_Teleport(e.getPlayer());
          }
          else
          {
            PortalManager.Halloween_Set_Teleport(e.getPlayer());
            if (PortalManager.por.getString("normal world portal." + e.getPlayer().getName()) == null)
              e.getPlayer().teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
            else
              PortalManager.Normal_World_Teleport(e.getPlayer());
          }
        }
      }
    }
}
