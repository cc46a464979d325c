// Stand-in for the Bukkit server API: an entity with health, equipment and potion effects.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.attribute.AttributeInstance;
import org.bukkit.attribute.Attribute;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Entity {
	double getHealth();

	void setHealth(double health);

	void damage(double amount);

	AttributeInstance getAttribute(Attribute attribute);

	EntityEquipment getEquipment();

	boolean addPotionEffect(PotionEffect effect);

	void removePotionEffect(PotionEffectType type);

	boolean hasPotionEffect(PotionEffectType type);

	PotionEffect getPotionEffect(PotionEffectType type);

	Collection<PotionEffect> getActivePotionEffects();

	boolean getRemoveWhenFarAway();

	void setRemoveWhenFarAway(boolean remove);

	boolean getCanPickupItems();

	void setCanPickupItems(boolean pickup);
}
