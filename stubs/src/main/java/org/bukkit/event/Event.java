// Stand-in for the Bukkit server API: something the host tells the listeners of.
package org.bukkit.event;

public abstract class Event {
}
