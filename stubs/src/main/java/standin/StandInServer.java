// Stand-in for the Bukkit server API: host side: the server, its worlds, players, plugins, scheduler and effect log.
package standin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/** Runs in the current folder: each world's folder is made there. */
public class StandInServer implements Server {
	private final List<World> worlds = new ArrayList<>();
	private final List<StandInPlayer> players = new ArrayList<>();
	private final StandInPluginManager pluginManager = new StandInPluginManager(this);
	private final StandInScheduler scheduler = new StandInScheduler();
	private final StandInConsole console = new StandInConsole();
	private final List<String> log = new ArrayList<>();

	/** Starts with the flat main world "world". */
	public StandInServer() {
		Bukkit.setServer(this);
		createWorld(new WorldCreator("world"));
	}

	@Override
	public World getWorld(String name) {
		for (World w : worlds)
			if (w.getName().equals(name))
				return w;
		return null;
	}

	@Override
	public List<World> getWorlds() {
		return new ArrayList<>(worlds);
	}

	@Override
	public World createWorld(WorldCreator creator) {
		World existing = getWorld(creator.name());
		if (existing != null)
			return existing;
		new File(creator.name()).mkdirs();
		StandInWorld world = new StandInWorld(this, creator.name(), creator.generator(), new Random().nextLong());
		worlds.add(world);
		world.loadSpawnArea();
		return world;
	}

	/** The main world, and a world with players in it, stay loaded. */
	@Override
	public boolean unloadWorld(World world, boolean save) {
		if (worlds.indexOf(world) <= 0 || !world.getPlayers().isEmpty())
			return false;
		return worlds.remove(world);
	}

	@Override
	public StandInPluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public StandInScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public StandInConsole getConsoleSender() {
		return console;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	/** An online name exactly, else the first that starts with it, both ignoring case. */
	@Override
	public Player getPlayer(String name) {
		for (StandInPlayer p : players)
			if (p.getName().equalsIgnoreCase(name))
				return p;
		for (StandInPlayer p : players)
			if (p.getName().toLowerCase().startsWith(name.toLowerCase()))
				return p;
		return null;
	}

	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		for (StandInPlayer p : players)
			if (p.getName().equalsIgnoreCase(name))
				return p;
		return () -> name;
	}

	/** Joins a player at the main world's spawn. */
	public StandInPlayer addPlayer(String name) {
		StandInPlayer player = new StandInPlayer(this, name, worlds.get(0).getSpawnLocation());
		((StandInWorld) worlds.get(0)).entities.add(player);
		players.add(player);
		return player;
	}

	/** Runs a command line (a leading / is optional) for its sender; false when no plugin declares the command. */
	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.trim().replaceFirst("^/", "").split("\\s+");
		String label = parts[0];
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			for (String name : plugin.getDescription().getCommands().keySet()) {
				PluginCommand command = plugin.getCommand(name);
				if (command.getName().equalsIgnoreCase(label)
						|| command.getAliases().stream().anyMatch(a -> a.equalsIgnoreCase(label))) {
					command.execute(sender, label, Arrays.copyOfRange(parts, 1, parts.length));
					return true;
				}
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	/** One line for what only a game client would see or hear. */
	void log(World world, String what, Location where) {
		String line = "[" + world.getName() + "] " + what + " at " + where.getBlockX() + "," + where.getBlockY() + "," + where.getBlockZ();
		System.out.println(line);
		log.add(line);
	}

	/** Every effect line logged so far, oldest first. */
	public List<String> getLog() {
		return log;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			scheduler.tick();
	}
}
