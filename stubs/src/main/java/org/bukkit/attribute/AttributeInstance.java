// Stand-in for the Bukkit server API: one attribute of one entity.
package org.bukkit.attribute;

public interface AttributeInstance {
	double getBaseValue();

	void setBaseValue(double value);

	double getValue();
}
