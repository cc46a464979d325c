// Stand-in for the Bukkit server API: host side: a block's type and facing.
package standin;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Directional;

/**
 * Every material gets a facing here, unlike Bukkit, where most blocks have no direction.
 */
public class StandInBlockData implements Directional {
	private final Material material;
	private BlockFace facing;

	public StandInBlockData(Material material) {
		this(material, BlockFace.NORTH);
	}

	public StandInBlockData(Material material, BlockFace facing) {
		this.material = material;
		this.facing = facing;
	}

	@Override
	public Material getMaterial() {
		return material;
	}

	@Override
	public BlockFace getFacing() {
		return facing;
	}

	@Override
	public void setFacing(BlockFace facing) {
		this.facing = facing;
	}
}
