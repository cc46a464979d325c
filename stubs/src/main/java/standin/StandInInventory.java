// Stand-in for the Bukkit server API: host side: a chest's 27 slots or a player's 36 with a helmet slot; slot 0 is the main hand.
package standin;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
	private final ItemStack[] slots;
	private ItemStack helmet;

	public StandInInventory(int size) {
		this.slots = new ItemStack[size];
	}

	@Override
	public int getSize() {
		return slots.length;
	}

	@Override
	public ItemStack getItem(int index) {
		return slots[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		slots[index] = item;
	}

	/** A player's contents end with the helmet slot; the storage contents are the 36 slots alone. */
	@Override
	public ItemStack[] getContents() {
		if (slots.length != 36)
			return slots.clone();
		ItemStack[] all = Arrays.copyOf(slots, 37);
		all[36] = helmet;
		return all;
	}

	@Override
	public ItemStack[] getStorageContents() {
		return slots.clone();
	}

	@Override
	public void setStorageContents(ItemStack[] items) {
		System.arraycopy(items, 0, slots, 0, slots.length);
	}

	/** Each stack goes to the first free slot; what finds none is handed back by its index. */
	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		next: for (int i = 0; i < items.length; i++) {
			for (int s = 0; s < slots.length; s++)
				if (slots[s] == null) {
					slots[s] = items[i];
					continue next;
				}
			left.put(i, items[i]);
		}
		return left;
	}

	/** Empties every slot holding a stack equal to this one. */
	@Override
	public void remove(ItemStack item) {
		for (int s = 0; s < slots.length; s++)
			if (item.equals(slots[s]))
				slots[s] = null;
	}

	@Override
	public void clear() {
		Arrays.fill(slots, null);
		helmet = null;
	}

	@Override
	public ItemStack getHelmet() {
		return helmet;
	}

	@Override
	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	/** An AIR stack when the hand is empty, as the host hands it out. */
	@Override
	public ItemStack getItemInMainHand() {
		return slots[0] == null ? new ItemStack(Material.AIR) : slots[0];
	}

	@Override
	public void setItemInMainHand(ItemStack item) {
		slots[0] = item;
	}
}
