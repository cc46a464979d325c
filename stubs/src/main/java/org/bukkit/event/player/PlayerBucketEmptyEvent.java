// Stand-in for the Bukkit server API: a player uses a bucket on a block.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PlayerBucketEmptyEvent extends PlayerEvent {
	private final Block blockClicked;
	private final Material bucket;

	public PlayerBucketEmptyEvent(Player player, Block blockClicked, Material bucket) {
		super(player);
		this.blockClicked = blockClicked;
		this.bucket = bucket;
	}

	/** The bucket the player empties, from either hand. */
	public Material getBucket() {
		return bucket;
	}

	public Block getBlockClicked() {
		return blockClicked;
	}
}
