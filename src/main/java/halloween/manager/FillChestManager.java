/*
 * Fills a chest block with randomly rolled loot. Three named special items and a set of plain
 * items each get an independent percentage roll, and every winning roll writes its stack into a
 * random slot of the chest's inventory. Because setItem replaces whatever is already in that slot,
 * a later item can overwrite an earlier one. The chest can therefore end up with fewer stacks than
 * rolls won.
 */
package halloween.manager;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FillChestManager {
	
	public static void fillChest(Block b) {
    	// The block's state must be a Chest; any other block makes this cast throw
    	// ClassCastException.
    	Chest chest = (Chest) b.getState();
		Inventory inv = chest.getInventory();
		
		// nextInt(100) yields 0 to 99 and the test uses '<=', so the chance is one more than the
		// number shown: 0 to 6 is 7 of 100 values, a 7% roll.
		if(new Random().nextInt(100) <= 6){
			ItemStack bow = new ItemStack(Material.BOW, 1);
			ItemMeta imbow = bow.getItemMeta();
			imbow.setDisplayName(ChatColor.RED + "Bow of Teleporting");
			// Each named item also carries durability 1, alongside its red display name.
			bow.setDurability((short) 1);
			bow.setItemMeta(imbow);
			// The slot is drawn from 0 to size minus one, so it is always a valid index for this
			// inventory.
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), bow);
		}
		
		if(new Random().nextInt(100) <= 4){
			
			ItemStack apple = new ItemStack(Material.GOLDEN_APPLE, 1);
			ItemMeta imapple = apple.getItemMeta();
			imapple.setDisplayName(ChatColor.RED + "Apple of Death");
			apple.setDurability((short) 1);
			apple.setItemMeta(imapple);
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), apple);
			
		}
		
	    if(new Random().nextInt(100) <= 2){
			
			ItemStack glass = new ItemStack(Material.GLASS, 1);
			ItemMeta imglass = glass.getItemMeta();
			imglass.setDisplayName(ChatColor.RED + "Jump and Run");
			glass.setDurability((short) 1);
			glass.setItemMeta(imglass);
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), glass);
			
		}
		
		if(new Random().nextInt(100) <= 20){
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.DIAMOND_CHESTPLATE, 1));
		}
		
		if(new Random().nextInt(100) <= 33){
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.IRON_PICKAXE, 1));
		}
		
		if(new Random().nextInt(100) <= 40){
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.FLINT_AND_STEEL, 1));
		}
		
		if(new Random().nextInt(100) <= 30){
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.IRON_SWORD, 1));
		}
		
		if(new Random().nextInt(100) <= 19){
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.DIAMOND_LEGGINGS, 1));
		}
		
		if(new Random().nextInt(100) <= 17){
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.DIAMOND_BOOTS, 1));
		}
		
		if(new Random().nextInt(100) <= 38){
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.WATER_BUCKET, 1));
		}
		
		if(new Random().nextInt(100) <= 15){
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.DIAMOND_HELMET, 1));
		}
		
		if(new Random().nextInt(100) <= 7){
			// The stack size is nextInt(5) + 1, i.e. 1 to 5 diamonds. The other counted stacks
			// follow the same pattern with their own upper bound.
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.DIAMOND, new Random().nextInt(5) + 1));
		}
		
		if(new Random().nextInt(100) <= 36){
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.GOLD_BLOCK, new Random().nextInt(6) + 1));
		}
		
		if(new Random().nextInt(100) <= 42){
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.MOSSY_COBBLESTONE, new Random().nextInt(4) + 1));
		}
		
		if(new Random().nextInt(100) <= 50){
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.REDSTONE_TORCH, new Random().nextInt(5) + 1));
		}
		
		if(new Random().nextInt(100) <= 45){
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.SOUL_SAND, new Random().nextInt(8) + 1));
		}
		
		if(new Random().nextInt(100) <= 34){
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.NETHERRACK, new Random().nextInt(7) + 1));
		}
		
		// Unlike the other rolls, this one has an else branch. Every call therefore ends by
		// placing either 1 to 10 arrows (0 to 27, a 28% roll) or 1 to 10 cookies (72%). Nothing
		// later can overwrite that stack.
		if(new Random().nextInt(100) <= 27){
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.ARROW, new Random().nextInt(10) + 1));
		}
		else{
			chest.getInventory().setItem(new Random().nextInt(inv.getSize()), new ItemStack(Material.COOKIE, new Random().nextInt(10) + 1));
		}
	}
}
