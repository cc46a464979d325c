// Stand-in for the Bukkit server API: a stack of items.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

import standin.StandInItemMeta;

public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;
	private Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	@Deprecated
	public short getDurability() {
		return durability;
	}

	@Deprecated
	public void setDurability(short durability) {
		this.durability = durability;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy: changes reach the stack only through setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta != null ? meta.clone() : StandInItemMeta.forType(type);
	}

	/**
	 * Always returns true here; Bukkit returns false when the meta does not fit the item type.
	 */
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		// Kept apart from the meta here, so hasItemMeta stays false; Bukkit stores enchantments in
		// the item's meta.
		enchantments.put(enchantment, level);
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return new LinkedHashMap<>(enchantments);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.durability = durability;
		copy.setItemMeta(meta);
		copy.enchantments = new LinkedHashMap<>(enchantments);
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack s && s.type == type && s.amount == amount && s.durability == durability
				&& Objects.equals(s.meta, meta) && s.enchantments.equals(enchantments);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, durability);
	}

	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + (meta != null && meta.hasDisplayName() ? " " + meta.getDisplayName() : "") + "}";
	}
}
