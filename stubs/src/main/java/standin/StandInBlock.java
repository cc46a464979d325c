// Stand-in for the Bukkit server API: host side: a view of one block of a world.
package standin;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.inventory.Inventory;

public class StandInBlock implements Block {
	private final StandInWorld world;
	private final int x;
	private final int y;
	private final int z;

	StandInBlock(StandInWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	private boolean inside() {
		return y >= 0 && y < world.getMaxHeight();
	}

	private StandInChunk chunk() {
		return world.chunk(x >> 4, z >> 4);
	}

	private int index() {
		return StandInChunkData.index(x & 15, y, z & 15);
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getZ() {
		return z;
	}

	@Override
	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	@Override
	public Material getType() {
		return inside() ? chunk().getType(x & 15, y, z & 15) : Material.AIR;
	}

	@Override
	public void setType(Material type) {
		if (inside())
			chunk().setType(x & 15, y, z & 15, type);
	}

	@Override
	public BlockData getBlockData() {
		// Only the type and a facing are kept. Any other block data properties are lost, unlike
		// Bukkit, where the whole block data is stored.
		BlockFace facing = inside() ? chunk().facings.get(index()) : null;
		return new StandInBlockData(getType(), facing == null ? BlockFace.NORTH : facing);
	}

	@Override
	public void setBlockData(BlockData data) {
		setType(data.getMaterial());
		if (inside() && data instanceof Directional d)
			chunk().facings.put(index(), d.getFacing());
	}

	@Override
	public BlockState getState() {
		return switch (getType()) {
			case CHEST -> new ChestState(this);
			case OAK_WALL_SIGN -> new SignState(this);
			// Other tile blocks, such as furnaces, get a plain state here instead of their own
			// Bukkit state subtype.
			default -> new State(this);
		};
	}

	@Override
	public Block getRelative(BlockFace face) {
		return getRelative(face.getModX(), face.getModY(), face.getModZ());
	}

	@Override
	public Block getRelative(int dx, int dy, int dz) {
		return new StandInBlock(world, x + dx, y + dy, z + dz);
	}

	@Override
	public boolean isLiquid() {
		return getType() == Material.WATER || getType() == Material.LAVA;
	}

	/** The lines of a sign block, four empty ones until a sign state is updated. */
	public String[] getSignLines() {
		String[] lines = inside() ? chunk().signs.get(index()) : null;
		return lines == null ? new String[] { "", "", "", "" } : lines.clone();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof StandInBlock b && b.world == world && b.x == x && b.y == y && b.z == z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world.getName(), x, y, z);
	}

	@Override
	public String toString() {
		return getType() + " at " + world.getName() + " " + x + "," + y + "," + z;
	}

	/** A snapshot of the block's type; update writes it back. */
	static class State implements BlockState {
		final StandInBlock block;
		private final Material type;

		State(StandInBlock block) {
			this.block = block;
			this.type = block.getType();
		}

		@Override
		public Block getBlock() {
			return block;
		}

		@Override
		public boolean update() {
			return update(false);
		}

		/** Without force, nothing is written once the block has become another type. */
		@Override
		public boolean update(boolean force) {
			if (block.getType() != type) {
				if (!force)
					return false;
				block.setType(type);
			}
			write();
			return true;
		}

		void write() {
		}
	}

	/** The inventory is the block's own, so changes to it need no update. */
	static class ChestState extends State implements Chest {
		ChestState(StandInBlock block) {
			super(block);
		}

		@Override
		public Inventory getInventory() {
			// This is always a 27-slot single-chest inventory: two chests side by side are not
			// joined into a double chest's inventory as they are in Bukkit.
			return block.chunk().chests.computeIfAbsent(block.index(), i -> new StandInInventory(27));
		}
	}

	static class SignState extends State implements Sign {
		private final String[] lines;

		SignState(StandInBlock block) {
			super(block);
			this.lines = block.getSignLines();
		}

		@Override
		public String getLine(int index) {
			return lines[index];
		}

		@Override
		public void setLine(int index, String line) {
			lines[index] = line;
		}

		@Override
		void write() {
			block.chunk().signs.put(block.index(), lines.clone());
		}
	}
}
