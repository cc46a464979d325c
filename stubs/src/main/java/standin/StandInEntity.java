// Stand-in for the Bukkit server API: host side: an entity, and the factory that makes one of each kind.
package standin;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.entity.ZombieHorse;
import org.bukkit.inventory.ItemStack;

public class StandInEntity implements Entity {
	protected final StandInServer server;
	private final EntityType type;
	protected Location location;
	private boolean dead;
	private String customName;
	private boolean customNameVisible;

	protected StandInEntity(StandInServer server, EntityType type, Location location) {
		this.server = server;
		this.type = type;
		this.location = location;
	}

	static StandInEntity create(StandInServer server, EntityType type, Location at) {
		return switch (type) {
			case ZOMBIE -> new ZombieMob(server, at);
			case SKELETON -> new Mob.SkeletonMob(server, at);
			case SPIDER -> new Mob.SpiderMob(server, at);
			case CREEPER -> new Mob.CreeperMob(server, at);
			case SLIME -> new Mob.SlimeMob(server, at);
			case SKELETON_HORSE -> new Mob.SkeletonHorseMob(server, at);
			case ZOMBIE_HORSE -> new Mob.ZombieHorseMob(server, at);
			case BAT -> new StandInLiving(server, type, at);
			// Only the kinds listed above can be spawned, while Bukkit spawns many more.
			default -> throw new IllegalArgumentException("The stand-in does not spawn " + type);
		};
	}

	@Override
	public EntityType getType() {
		return type;
	}

	@Override
	public StandInWorld getWorld() {
		return (StandInWorld) location.getWorld();
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	/** Moves the entity to any place in any world. */
	@Override
	public boolean teleport(Location to) {
		// This fires no event and never fails. In Bukkit, a player's teleport fires
		// PlayerTeleportEvent and returns false when that event is cancelled.
		if (to.getWorld() != location.getWorld()) {
			getWorld().entities.remove(this);
			((StandInWorld) to.getWorld()).entities.add(this);
		}
		location = to.clone();
		return true;
	}

	@Override
	public void remove() {
		dead = true;
		getWorld().entities.remove(this);
	}

	@Override
	public boolean isDead() {
		return dead;
	}

	@Override
	public String getCustomName() {
		return customName;
	}

	@Override
	public void setCustomName(String name) {
		this.customName = name == null ? null : new String(name);
	}

	@Override
	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	@Override
	public void setCustomNameVisible(boolean visible) {
		this.customNameVisible = visible;
	}

	@Override
	public String toString() {
		return type + (customName == null ? "" : " " + customName) + " at " + location;
	}

	public static class DroppedItem extends StandInEntity implements Item {
		private final ItemStack stack;

		DroppedItem(StandInServer server, Location at, ItemStack stack) {
			super(server, EntityType.DROPPED_ITEM, at);
			this.stack = stack;
		}

		@Override
		public ItemStack getItemStack() {
			return stack;
		}
	}

	public static class ShotArrow extends StandInEntity implements Arrow {
		private final LivingEntity shooter;

		ShotArrow(StandInServer server, Location at, LivingEntity shooter) {
			super(server, EntityType.ARROW, at);
			this.shooter = shooter;
		}

		@Override
		public LivingEntity getShooter() {
			return shooter;
		}
	}

	public static class ZombieMob extends StandInLiving implements Zombie {
		private boolean baby;

		ZombieMob(StandInServer server, Location at) {
			super(server, EntityType.ZOMBIE, at);
		}

		@Override
		public boolean isBaby() {
			return baby;
		}

		@Override
		public void setBaby(boolean baby) {
			this.baby = baby;
		}
	}

	/** The other mob kinds the plugin tells apart, each with its own interface. */
	static final class Mob {
		private Mob() {
		}

		static class SkeletonMob extends StandInLiving implements Skeleton {
			SkeletonMob(StandInServer server, Location at) {
				super(server, EntityType.SKELETON, at);
			}
		}

		static class SpiderMob extends StandInLiving implements Spider {
			SpiderMob(StandInServer server, Location at) {
				super(server, EntityType.SPIDER, at);
			}
		}

		static class CreeperMob extends StandInLiving implements Creeper {
			CreeperMob(StandInServer server, Location at) {
				super(server, EntityType.CREEPER, at);
			}
		}

		static class SlimeMob extends StandInLiving implements Slime {
			SlimeMob(StandInServer server, Location at) {
				super(server, EntityType.SLIME, at);
			}
		}

		static class SkeletonHorseMob extends StandInLiving implements SkeletonHorse {
			SkeletonHorseMob(StandInServer server, Location at) {
				super(server, EntityType.SKELETON_HORSE, at);
			}
		}

		static class ZombieHorseMob extends StandInLiving implements ZombieHorse {
			ZombieHorseMob(StandInServer server, Location at) {
				super(server, EntityType.ZOMBIE_HORSE, at);
			}
		}
	}
}
