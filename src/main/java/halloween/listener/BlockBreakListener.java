/*
 * Blocks building in the world whose name is the server's first loaded world plus "_halloween". In
 * that world, breaking or placing a block is cancelled unless an exemption applies, and the player
 * is sent the configured "message.msg.build.no" text with a plugin prefix. Filling a bucket from
 * lava and emptying a lava bucket are also cancelled there. Break and place share the same
 * exemptions: operators, holders of "Halloween.build", the config flag "setup.build", and a list
 * of allowed block types for each event. The bucket handlers have no exemptions, and the world is
 * looked up by name on every event.
 */
package halloween.listener;

import halloween.config.MsgConfig;
import halloween.config.SetupConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;

public class BlockBreakListener implements Listener{

	@EventHandler(priority=EventPriority.HIGHEST)
    public void onBlockBreak(BlockBreakEvent event){
		
		   // If no world has that name, getWorld returns null and equals is false, so nothing is
		   // blocked.
		   if(event.getPlayer().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))) {
			   // A single true clause lets the break go ahead. Any block type not listed here
			   // needs op, the permission or "setup.build".
			   if (event.getPlayer().isOp()
						|| event.getBlock().getType() == Material.PUMPKIN || event.getBlock().getType() == Material.JACK_O_LANTERN
						|| event.getBlock().getType() == Material.GOLD_BLOCK 
						|| event.getBlock().getType() == Material.MOSSY_STONE_BRICK_SLAB
						|| event.getBlock().getType() == Material.SOUL_SAND
						|| event.getBlock().getType() == Material.NETHERRACK
						|| event.getBlock().getType() == Material.MOSSY_STONE_BRICKS
						|| event.getPlayer().hasPermission("Halloween.build")
						|| SetupConfig.setcfg.getBoolean("setup.build")
						|| event.getBlock().getType() == Material.REDSTONE_TORCH){
				   return;
			   }else {
			   // At HIGHEST priority this runs after lower-priority listeners, so its cancel is
			   // the one that normally sticks.
			   event.setCancelled(true); 
			   // Replacing "&" with the section sign makes colour codes written in the message
			   // config show as colours.
			   event.getPlayer().sendMessage(ChatColor.YELLOW + "[" + ChatColor.GREEN +  "Halloween" + ChatColor.YELLOW + "] "
		       		   + ChatColor.BLUE + MsgConfig.msg.getString("message.msg.build.no").replace("&", "§"));
			}}
	
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
    public void onBlockPlace(BlockPlaceEvent event){
		   if(event.getPlayer().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))) {
			   // This list is shorter than the break list. Ordinary players can break pumpkins,
			   // jack o'lanterns and mossy stone brick slabs but cannot place them.
			   if (event.getPlayer().isOp() || event.getBlock().getType() == Material.SOUL_SAND
						|| event.getBlock().getType() == Material.NETHERRACK
						|| event.getBlock().getType() == Material.REDSTONE_TORCH
						|| event.getBlock().getType() == Material.GOLD_BLOCK
						|| event.getBlock().getType() == Material.MOSSY_STONE_BRICKS
						|| event.getPlayer().hasPermission("Halloween.build")
						|| SetupConfig.setcfg.getBoolean("setup.build")){
				   return;
			   }else {
			   event.setCancelled(true); 
			   event.getPlayer().sendMessage(ChatColor.YELLOW + "[" + ChatColor.GREEN +  "Halloween" + ChatColor.YELLOW + "] "
		       		   + ChatColor.BLUE + MsgConfig.msg.getString("message.msg.build.no").replace("&", "§"));
			}}
	
	}
	

	@EventHandler(priority=EventPriority.LOW)
	public void onPlayerBucketFill(PlayerBucketFillEvent event) {
	    // Only the clicked block's type decides, so filling from water or any other source is
	    // allowed.
	    Material source = event.getBlockClicked().getType(); 
		   if(event.getPlayer().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))) {
			   if(source == Material.LAVA) {
	   event.setCancelled(true);
	   event.getPlayer().sendMessage(ChatColor.YELLOW + "[" + ChatColor.GREEN +  "Halloween" + ChatColor.YELLOW + "] "
  		       + ChatColor.BLUE + MsgConfig.msg.getString("message.msg.build.no").replace("&", "§"));
	}}}
	
	@EventHandler(priority=EventPriority.LOW)
	public void onPlayerBucketEmpty(PlayerBucketEmptyEvent event) {
	    // The bucket used decides, from either hand; only emptying a lava bucket is blocked.
	    Material bucketType = event.getBucket();
		   if(event.getPlayer().getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))) {
			   if (bucketType == Material.LAVA_BUCKET) {
				   event.setCancelled(true);
				   event.getPlayer().sendMessage(ChatColor.YELLOW + "[" + ChatColor.GREEN +  "Halloween" + ChatColor.YELLOW + "] "
			       + ChatColor.BLUE + MsgConfig.msg.getString("message.msg.build.no").replace("&", "§"));
	}}}

}
