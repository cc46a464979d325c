/*
 * Turns registered chests in the halloween world into trick-or-treat chests. Hitting or
 * right-clicking one removes it and either drops a random treat or sets off a real or fake
 * explosion. On every block click, chest positions are reloaded from data/chests.dat in the
 * halloween world's folder, stored as "x,y,z" strings under "setup.chest". After a match, the
 * position is passed to ExplodeChestManager.unregisterChest and the click is cancelled.
 */
package halloween.listener;

import halloween.config.SetupConfig;
import halloween.manager.ExplodeChestManager;

import java.io.File;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ChestListener implements Listener {

	
	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onPlayerInteract(PlayerInteractEvent event) {
		// Only block clicks pass, so getClickedBlock is non-null below.
		if (event.getAction() == Action.LEFT_CLICK_BLOCK
				|| event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			World world = event.getClickedBlock().getWorld();
			Block block = event.getClickedBlock();
			// The relative path resolves against the server's working directory, and the file is
			// parsed again on each click.
			File file = new File(Bukkit.getWorlds().get(0).getName() + "_halloween/data/chests.dat");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			for (String s : cfg.getStringList("setup.chest")) {
				if (s != null) {
					// Entries without a comma, or that do not split into exactly three parts, are
					// skipped. A part that is not an integer makes parseInt throw.
					if(s.contains(",")){
						String[] sl = s.split(",");
						if(sl.length == 3){
							Location loc = new Location(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"), Integer.parseInt(sl[0]),
									Integer.parseInt(sl[1]) ,Integer.parseInt(sl[2]));
							// The block must still be a chest. A registered position now holding
							// another block is ignored and stays registered.
							if (block.getType() == Material.CHEST && loc.equals(event.getClickedBlock().getLocation())) {
								// The seed is the current time, so clicks in the same millisecond
								// roll the same result. Roll 0 gives a treat and roll 1 a trap,
								// each with a 1/2 chance.
								Random rand = new Random(System.currentTimeMillis());	
								int roll = rand.nextInt(2);
								if (roll == 0 ) {
									Chest chest = (Chest) block.getState();
									ItemStack randomStack = null;
									// A fresh Random is drawn for each test. This branch is taken
									// with chance 1/2, and nextInt(100) <= 6 covers 7 of 100
									// values, giving a 7% named bow and otherwise one apple.
									if(new Random().nextInt(2)== 0) {	
										if(new Random().nextInt(100) <= 6)
										{
										    randomStack = new ItemStack(Material.BOW, 1); 
										
										   ItemMeta im = randomStack.getItemMeta();
									        im.setDisplayName(ChatColor.RED + "Bow of Teleporting");
									        randomStack.setDurability((short)1);
									       randomStack.setItemMeta(im);
										}else {
											randomStack = new ItemStack(Material.APPLE,1);
										}
									} else if( new Random().nextInt(2)== 1){
										// Values 0 to 2 give a 3% chance of the named glass.
										// Otherwise 1 to 10 cookies drop.
										if(new Random().nextInt(100) <= 2){
											randomStack = new ItemStack(Material.GLASS,1);
											
											   ItemMeta im = randomStack.getItemMeta();
										        im.setDisplayName(ChatColor.RED + "Jump and Run");
										        randomStack.setDurability((short)1);
										       randomStack.setItemMeta(im);
										}else{
											randomStack = new ItemStack(Material.COOKIE,new Random().nextInt(10) + 1);
											}
									}else{
										// Values 0 to 4 give a 5% chance of the named golden
										// apple. Otherwise 1 to 5 melon slices drop.
										if(new Random().nextInt(100) <= 4){
											randomStack = new ItemStack(Material.GOLDEN_APPLE,1);
											
											   ItemMeta im = randomStack.getItemMeta();
										        im.setDisplayName(ChatColor.RED + "Apple of Death");
										        randomStack.setDurability((short)1);
										       randomStack.setItemMeta(im);
										}else{
											randomStack = new ItemStack(Material.MELON_SLICE,new Random().nextInt(5) + 1);
										}
									}
									if (randomStack != null) {
										world.dropItemNaturally(event
												.getClickedBlock()
												.getLocation(), randomStack);
									}
									block.setType(Material.AIR);
									chest.update();
								}else{
									Chest chest = (Chest) block.getState();
									// The trap path empties the chest before removing it, so none
									// of its stored items survive.
									chest.getInventory().clear();
									block.setType(Material.AIR);
									// When "setup.explode.chest" is true, a real power-4 explosion
									// happens. Otherwise only particles and a sound play, and any
									// non-creative player takes 8 damage.
									if(SetupConfig.setcfg.getBoolean("setup.explode.chest")) 
									world.createExplosion(event
											.getClickedBlock().getLocation(),
											4.0F);
									else{
										world.spawnParticle(Particle.EXPLOSION_LARGE, event
												.getClickedBlock().getLocation(),4);
										world.playSound(event.getClickedBlock().getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 4, 2);
											if(event.getPlayer().getGameMode() != GameMode.CREATIVE)
												event.getPlayer().damage(8.0D);
									}
									
								}
									ExplodeChestManager.unregisterChest(event
											.getClickedBlock().getLocation());
									// Cancelling stops the normal open or punch on the now-removed
									// block.
									event.setCancelled(true);
							}
						
						}
					}
				}
			}
		}
	}

}
