// Stand-in for the Bukkit server API: host side: a joined player.
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer extends StandInLiving implements Player {
	private final String name;
	private boolean op;
	private final Set<String> permissions = new HashSet<>();
	private final StandInInventory inventory = new StandInInventory(36);
	private GameMode gameMode = GameMode.SURVIVAL;
	private int foodLevel = 20;
	private final List<String> messages = new ArrayList<>();

	StandInPlayer(StandInServer server, String name, Location at) {
		super(server, EntityType.PLAYER, at);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
		messages.add(message);
	}

	/** Every message this player was sent, oldest first. */
	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission.toLowerCase());
	}

	public void addPermission(String permission) {
		permissions.add(permission.toLowerCase());
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		return inventory.getItemInMainHand();
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public void setGameMode(GameMode mode) {
		this.gameMode = mode;
	}

	@Override
	public double getMaxHealth() {
		return getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue();
	}

	@Override
	public void setMaxHealth(double health) {
		getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(health);
	}

	@Override
	public int getFoodLevel() {
		return foodLevel;
	}

	@Override
	public void setFoodLevel(int level) {
		this.foodLevel = level;
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// This only writes a log line; no sound is played for anyone, unlike Bukkit.
		server.log(getWorld(), "sound " + sound + " for " + name, location);
	}

	@Override
	public void playSound(Location location, Sound sound, SoundCategory category, float volume, float pitch) {
		playSound(location, sound, volume, pitch);
	}

	@Override
	protected EntityDeathEvent deathEvent(List<ItemStack> drops) {
		// The drop list starts empty instead of holding the player's inventory as in Bukkit, so a
		// death drops only what listeners add.
		return new PlayerDeathEvent(this, drops, 0, name + " died");
	}

	/** The player walks to a place: PlayerMoveEvent first; the move stands unless cancelled or a listener moved the player. */
	public void moveTo(Location to) {
		Location from = getLocation();
		PlayerMoveEvent event = new PlayerMoveEvent(this, from, to.clone());
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled() && location.equals(from))
			teleport(to);
	}

	/** An arrow from this player lands at a place, and the host fires ProjectileHitEvent. */
	public Arrow shootArrow(Location landing) {
		StandInEntity.ShotArrow arrow = new StandInEntity.ShotArrow(server, landing.clone(), this);
		((StandInWorld) landing.getWorld()).entities.add(arrow);
		server.getPluginManager().callEvent(new ProjectileHitEvent(arrow));
		return arrow;
	}
}
