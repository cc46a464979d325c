// Stand-in for the Bukkit server API: a block is set on fire.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.CancellableEvent;

public class BlockIgniteEvent extends CancellableEvent {
	/**
	 * Only three of Bukkit's causes; SPREAD, FIREBALL and others are absent.
	 */
	public enum IgniteCause {
		FLINT_AND_STEEL, LAVA, LIGHTNING
	}

	private final Block block;
	private final IgniteCause cause;
	private final Player player;

	public BlockIgniteEvent(Block block, IgniteCause cause, Player player) {
		this.block = block;
		this.cause = cause;
		this.player = player;
	}

	public Block getBlock() {
		return block;
	}

	public IgniteCause getCause() {
		return cause;
	}

	public Player getPlayer() {
		return player;
	}
}
