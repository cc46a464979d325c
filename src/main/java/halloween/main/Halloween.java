/*
 * Bootstraps the plugin. onEnable prepares the settings, message and portal data files, wires the
 * command executor and eight event listeners, then starts the world, time and chest-smoke routines
 * before logging the version. onDisable only logs. The config and portal files are prepared before
 * anything else is registered or started.
 */
package halloween.main;

import halloween.command.Commands;
import halloween.config.MsgConfig;
import halloween.config.SetupConfig;
import halloween.generator.WorldGenerator;
import halloween.listener.BlockBreakListener;
import halloween.listener.ChestListener;
import halloween.listener.EntityListener;
import halloween.listener.HerobrineListener;
import halloween.listener.ItemListener;
import halloween.listener.PlayerZombieListener;
import halloween.listener.PortalListener;
import halloween.listener.WraithListener;
import halloween.manager.ExplodeChestManager;
import halloween.manager.PortalManager;
import halloween.manager.TrollingManager;
import halloween.manager.WorldManager;

import org.bukkit.plugin.java.JavaPlugin;

public class Halloween extends JavaPlugin {
	
	public void onEnable() {
		SetupConfig.CreateSettingCfg();
		MsgConfig.CreateMsgCfg();
		// PortalManager's static fields are built on this first use and take their path from the
		// first loaded world, so this call needs the server's worlds to exist already.
		PortalManager.CreatePortalCfg();
		// getCommand returns null when the name is not declared in the plugin description, so this
		// name must match that declaration.
		getCommand("Halloween").setExecutor(new Commands());
		TrollingManager.runActions();
		getServer().getPluginManager().registerEvents(new EntityListener(), this);
		getServer().getPluginManager().registerEvents(new ChestListener(), this);
		getServer().getPluginManager().registerEvents(new PortalListener(), this);
		getServer().getPluginManager().registerEvents(new WraithListener(), this);
		getServer().getPluginManager().registerEvents(new ItemListener(), this);
		getServer().getPluginManager().registerEvents(new PlayerZombieListener(), this);
		getServer().getPluginManager().registerEvents(new HerobrineListener(), this);
		getServer().getPluginManager().registerEvents(new BlockBreakListener(), this);
		WorldGenerator.getHalloweenWorld();
		WorldManager.timeLocker();
		// smokeChests reschedules itself every 30 ticks, so one call here keeps it running.
		ExplodeChestManager.smokeChests();
		this.getServer().getConsoleSender().sendMessage("§e[§bHalloween§e] §aEnabled §6v" + this.getDescription().getVersion());
	}
	public void onDisable() {
		this.getServer().getConsoleSender().sendMessage("§e[§bHalloween§e] §aDisabled §6v" + this.getDescription().getVersion());
	}
}
