/*
 * Handles the Halloween command and its subcommands. It checks one permission, then tests the
 * first argument against each subcommand name, ignoring case; each matched branch ends the call.
 * Most subcommands read or write keys in the shared SetupConfig.setcfg settings and persist them
 * with saveSettingCfg. Replies come from MsgConfig.msg, with & turned into § colour codes and
 * placeholders filled in. The Halloween world is always looked up by name, as the first loaded
 * world's name plus "_halloween". The tp and new subcommands move players or rebuild that world
 * through PortalManager and WorldManager, and a missing or unknown subcommand prints the help
 * list.
 */
package halloween.command;

import halloween.config.MsgConfig;
import halloween.config.SetupConfig;
import halloween.manager.PortalManager;
import halloween.manager.WorldManager;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The class holds no fields, so each call works only from its arguments and the static
 * SetupConfig, MsgConfig and PortalManager state.
 */
public class Commands
implements CommandExecutor
{
  /**
   * Returns true on every path, so Bukkit never sends the command's usage text on its own. A
   * command whose registered name is not Halloween also returns true, with nothing sent.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
  {
    // cmd.getName() is the registered command name, not the typed label, so any alias of the
    // command also passes this test.
    if (cmd.getName().equalsIgnoreCase("Halloween"))
    {
      // The permission is checked before the argument count, so even the help list is hidden from
      // senders without it.
      if (!sender.hasPermission("Halloween.commands"))
      {
        // Messages in the config use & for colour codes, and the Minecraft client only renders §,
        // so every config string gets this replace before it is sent.
        sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.no.perm").replace("&", "§"));
        return true;
      }
      // With no arguments the help list is printed. It matches the list in the final else at the
      // bottom, which handles unknown subcommands, so a new help entry has to go into both.
      if (args.length == 0)
      {
        sender.sendMessage("§6<>§9------------- §aHelp§9 -------------§6<>");
        sender.sendMessage(MsgConfig.msg.getString("message.help.info").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.reload").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.new").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.whitelist.on/off").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.whitelist.player").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.whitelist.add/remove").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.tp").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.zombie on death").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.altar").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.run action").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.spawn").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.herobrine health").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.speed/jump").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.apple of death").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.sword of lighting").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.build on/off").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.explode.chest").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.explode.creeper").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.mob spawn limit").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.bow teleport").replace("&", "§"));
        return true;
      }
      // The first argument was tested above only for emptiness of args, so args[0] is safe here
      // because args.length is at least 1.
      if (args[0].equalsIgnoreCase("spawn"))
      {
        // The bounds greater than 1 and less than 3 allow exactly two arguments, so "/h spawn" and
        // "/h spawn set x" both get the usage line.
        if ((args.length > 1) && (args.length < 3)) {
          if (args[1].equalsIgnoreCase("set")) {
            if (sender instanceof Player) {
              Player p = (Player)sender;
              // The Halloween world name comes from the first loaded world, so if that world is
              // "world", the match is against "world_halloween". The spawn is moved only when the
              // player stands in that world.
              if (p.getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))) {
                // Block coordinates are floored to whole numbers, so a player at x = 10.7 and z =
                // -0.5 sets the spawn at block x = 10 and z = -1.
                p.getWorld().setSpawnLocation(p.getLocation().getBlockX(), p.getLocation().getBlockY(), p.getLocation().getBlockZ());
                sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.spawn.world").replace("&", "§"));
              } else {
                sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.spawn.no").replace("&", "§"));
              }
            }
          } else {
            sender.sendMessage("§e[§bHalloween§e] §c/h spawn set");
          }
        } else
          sender.sendMessage("§e[§bHalloween§e] §c/h spawn set");
        return true;
      }
      if (args[0].equalsIgnoreCase("bow"))
      {
        // The same exactly-two-arguments rule as for spawn. The second argument must be on or off,
        // ignoring case.
        if ((args.length > 1) && (args.length < 3)) {
          if (args[1].equalsIgnoreCase("on")) {
            // The toggles below all follow the same order: set the key on setcfg, send the
            // confirmation, then call saveSettingCfg. A new toggle should follow the same order.
            SetupConfig.setcfg.set("setup.in other world.bow teleport", true);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.bow.on/off").replace("&", "§").replace("<wert>", "on"));
            SetupConfig.saveSettingCfg();
          } else if (args[1].equalsIgnoreCase("off")) {
            SetupConfig.setcfg.set("setup.in other world.bow teleport", false);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.bow.on/off").replace("&", "§").replace("<wert>", "off"));
            SetupConfig.saveSettingCfg();
          } else {
            sender.sendMessage("§e[§bHalloween§e] §c/h bow <on|off>");
          }
        } else
          sender.sendMessage("§e[§bHalloween§e] §c/h bow <on|off>");
        return true;
      }
      if (args[0].equalsIgnoreCase("health"))
      {
        // Since args.length is at least 1 here, "not 1 and below 3" means exactly two arguments,
        // the subcommand and the number.
        if ((args.length != 1) && (args.length < 3)) {
          try {
            // Input like "20" gives 20, and "+20" is also accepted as 20. Non-digits like "abc"
            // and values past the int range like "3000000000" throw NumberFormatException and
            // reach the catch below. A negative value such as "-5" parses and is stored as given.
            int health = Integer.parseInt(args[1]);
            SetupConfig.setcfg.set("setup.herobrine health", health);
            // The value is saved before the reply is sent. The reply echoes args[1] as typed, so
            // "+20" is shown as "+20" even though 20 is stored.
            SetupConfig.saveSettingCfg();
            sender.sendMessage(MsgConfig.msg.getString("message.msg.health").replace("&", "§").replace("<health>", args[1]));
          } catch (NumberFormatException nfe) {
            // On a parse failure nothing is written or saved, and the existing health value stays.
            sender.sendMessage(MsgConfig.msg.getString("message.msg.no.num").replace("&", "§"));
          }
        }
        else {
          sender.sendMessage("§e[§bHalloween§e] §c/h health <num>");
        }
        return true;
      }
      if (args[0].equalsIgnoreCase("limit"))
      {
        // Exactly two arguments, by the same check as health.
        if ((args.length != 1) && (args.length < 3)) {
          try {
            int limit = Integer.parseInt(args[1]);
            // The new limit is stored and saved first, then applied to the loaded Halloween world,
            // so the change takes effect at once without a reload or restart.
            SetupConfig.setcfg.set("setup.mob spawn limit", limit);
            SetupConfig.saveSettingCfg();
            Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween").setMonsterSpawnLimit(limit);
            sender.sendMessage(MsgConfig.msg.getString("message.msg.limit").replace("&", "§").replace("<limit>", args[1]));
          } catch (NumberFormatException nfe) {
            sender.sendMessage(MsgConfig.msg.getString("message.msg.no.num").replace("&", "§"));
          }
        }
        else {
          sender.sendMessage("§e[§bHalloween§e] §c/h limit <num>");
        }
        return true;
      }
      if (args[0].equalsIgnoreCase("new"))
      {
        // new takes no further arguments, and any extra one gets only the usage line, with no
        // world touched.
        if (args.length >= 2) {
          sender.sendMessage("§e[§bHalloween§e] §c/h new");
        } else {
          // Recreates the Halloween world from scratch while the plugin is disabled
          // The order matters: the plugin is disabled before the world is unloaded, its folder
          // deleted and the world loaded again under the same name, then re-enabled. Disabling
          // first makes Bukkit unregister this plugin's listeners and cancel its tasks, so none of
          // them run against a half-removed world. This executor keeps running after its own
          // plugin is disabled, so nothing between here and the enable call may depend on the
          // plugin being active.
          Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("Halloween"));
          // The same name-derived world is unloaded, its folder removed and then loaded again. The
          // File is built from the bare world name, a relative path resolved against the process
          // working directory.
          WorldManager.unloadWorld(Bukkit.getWorlds().get(0).getName() + "_halloween");
          WorldManager.deleteWorld(new File(Bukkit.getWorlds().get(0).getName() + "_halloween"));
          WorldManager.loadWorld(Bukkit.getWorlds().get(0).getName() + "_halloween");
          Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().getPlugin("Halloween"));
          // The confirmation is sent only after the plugin has been enabled again.
          sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.new").replace("&", "§"));
        }
        return true;
      }
      if (args[0].equalsIgnoreCase("info"))
      {
        // info takes no further arguments.
        if (args.length >= 2) {
          sender.sendMessage("§e[§bHalloween§e] §c/h info");
        } else {
          sender.sendMessage("§6<>§9------------- §aHalloween§9 -------------§6<>");
          // getBoolean is given true as the default, so a key missing from the settings is
          // reported as on here.
          if (SetupConfig.setcfg.getBoolean("setup.whitelist.on/off", true)) {
            sender.sendMessage(MsgConfig.msg.getString("message.msg.whitelist.on/off").replace("&", "§").replace("<wert>", "on"));
          } else
            sender.sendMessage(MsgConfig.msg.getString("message.msg.whitelist.on/off").replace("&", "§").replace("<wert>", "off"));
          if (SetupConfig.setcfg.getBoolean("setup.build", true)) {
            sender.sendMessage(MsgConfig.msg.getString("message.msg.build.on/off").replace("&", "§").replace("<wert>", "on"));
          } else
            sender.sendMessage(MsgConfig.msg.getString("message.msg.build.on/off").replace("&", "§").replace("<wert>", "off"));
          if (SetupConfig.setcfg.getBoolean("setup.explode.chest", true)) {
            sender.sendMessage(MsgConfig.msg.getString("message.msg.explode.chest on/off").replace("&", "§").replace("<wert>", "on"));
          } else
            sender.sendMessage(MsgConfig.msg.getString("message.msg.explode.chest on/off").replace("&", "§").replace("<wert>", "off"));
          // Keys under "setup.in other world." are read here with the same full paths the bow,
          // jump, apple and sword toggles write, so the report matches what those subcommands
          // stored.
          if (SetupConfig.setcfg.getBoolean("setup.in other world.bow teleport", true)) {
            sender.sendMessage(MsgConfig.msg.getString("message.msg.bow.on/off").replace("&", "§").replace("<wert>", "on"));
          } else
            sender.sendMessage(MsgConfig.msg.getString("message.msg.bow.on/off").replace("&", "§").replace("<wert>", "off"));
          if (SetupConfig.setcfg.getBoolean("setup.in other world.speed/jump", true)) {
            sender.sendMessage(MsgConfig.msg.getString("message.msg.speed/jump.on/off").replace("&", "§").replace("<wert>", "on"));
          } else
            sender.sendMessage(MsgConfig.msg.getString("message.msg.speed/jump.on/off").replace("&", "§").replace("<wert>", "off"));
          if (SetupConfig.setcfg.getBoolean("setup.in other world.apple of death", true)) {
            sender.sendMessage(MsgConfig.msg.getString("message.msg.apple.on/off").replace("&", "§").replace("<wert>", "on"));
          } else
            sender.sendMessage(MsgConfig.msg.getString("message.msg.apple.on/off").replace("&", "§").replace("<wert>", "off"));
          if (SetupConfig.setcfg.getBoolean("setup.run action", true)) {
            sender.sendMessage(MsgConfig.msg.getString("message.msg.run action.on/off").replace("&", "§").replace("<wert>", "on"));
          } else
            sender.sendMessage(MsgConfig.msg.getString("message.msg.run action.on/off").replace("&", "§").replace("<wert>", "off"));
          if (SetupConfig.setcfg.getBoolean("setup.in other world.sword of lighting", true)) {
            sender.sendMessage(MsgConfig.msg.getString("message.msg.sword.on/off").replace("&", "§").replace("<wert>", "on"));
          } else
            sender.sendMessage(MsgConfig.msg.getString("message.msg.sword.on/off").replace("&", "§").replace("<wert>", "off"));
          if (SetupConfig.setcfg.getBoolean("setup.zombie on death", true)) {
            sender.sendMessage(MsgConfig.msg.getString("message.msg.zombie.on/off").replace("&", "§").replace("<wert>", "on"));
          } else
            sender.sendMessage(MsgConfig.msg.getString("message.msg.zombie.on/off").replace("&", "§").replace("<wert>", "off"));
          if (SetupConfig.setcfg.getBoolean("setup.explode.creeper", true)) {
            sender.sendMessage(MsgConfig.msg.getString("message.msg.explode.creeper on/off").replace("&", "§").replace("<wert>", "on"));
          } else
            sender.sendMessage(MsgConfig.msg.getString("message.msg.explode.creeper on/off").replace("&", "§").replace("<wert>", "off"));
          if (SetupConfig.setcfg.getBoolean("setup.allow altar", true)) {
            sender.sendMessage(MsgConfig.msg.getString("message.msg.altar.on/off").replace("&", "§").replace("<wert>", "on"));
          } else
            sender.sendMessage(MsgConfig.msg.getString("message.msg.altar.on/off").replace("&", "§").replace("<wert>", "off"));
          // Health and limit are read with getString, so the stored integers are shown as text in
          // place of the placeholders.
          sender.sendMessage(MsgConfig.msg.getString("message.msg.health").replace("&", "§").replace("<health>", SetupConfig.setcfg.getString("setup.herobrine health")));
          sender.sendMessage(MsgConfig.msg.getString("message.msg.limit").replace("&", "§").replace("<limit>", SetupConfig.setcfg.getString("setup.mob spawn limit")));
        }
        return true;
      }
      if (args[0].equalsIgnoreCase("reload"))
      {
        // reload takes no further arguments.
        if (args.length >= 2) {
          sender.sendMessage("§e[§bHalloween§e] §c/h reload");
        } else {
          // Only the setup settings are re-read here; MsgConfig.msg is not touched, and the
          // Halloween world's live monster limit is left as it is.
          SetupConfig.readSettingCfg();
          sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.reload").replace("&", "§"));
        }
        return true;
      }
      if (args[0].equalsIgnoreCase("build"))
      {
        // The build, altar, run, zombie, jump, apple and sword toggles below all take exactly one
        // on or off argument, with the same bounds as bow.
        if ((args.length > 1) && (args.length < 3)) {
          if (args[1].equalsIgnoreCase("on")) {
            // Written under setup.build, the key /h info reads for its build line.
            SetupConfig.setcfg.set("setup.build", true);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.build.on/off").replace("&", "§").replace("<wert>", "on"));
            SetupConfig.saveSettingCfg();
          } else if (args[1].equalsIgnoreCase("off")) {
            SetupConfig.setcfg.set("setup.build", false);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.build.on/off").replace("&", "§").replace("<wert>", "off"));
            SetupConfig.saveSettingCfg();
          } else {
            sender.sendMessage("§e[§bHalloween§e] §c/h build <on|off>");
          }
        } else
          sender.sendMessage("§e[§bHalloween§e] §c/h build <on|off>");
        return true;
      }
      if (args[0].equalsIgnoreCase("altar"))
      {
        if ((args.length > 1) && (args.length < 3)) {
          if (args[1].equalsIgnoreCase("on")) {
            // The altar subcommand writes the key "setup.allow altar", which is also what /h info
            // reports.
            SetupConfig.setcfg.set("setup.allow altar", true);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.altar.on/off").replace("&", "§").replace("<wert>", "on"));
            SetupConfig.saveSettingCfg();
          } else if (args[1].equalsIgnoreCase("off")) {
            SetupConfig.setcfg.set("setup.allow altar", false);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.altar.on/off").replace("&", "§").replace("<wert>", "off"));
            SetupConfig.saveSettingCfg();
          } else {
            sender.sendMessage("§e[§bHalloween§e] §c/h altar <on|off>");
          }
        } else
          sender.sendMessage("§e[§bHalloween§e] §c/h altar <on|off>");
        return true;
      }
      if (args[0].equalsIgnoreCase("run"))
      {
        if ((args.length > 1) && (args.length < 3)) {
          if (args[1].equalsIgnoreCase("on")) {
            // The run subcommand maps to "setup.run action", a top-level setup key rather than one
            // under "in other world".
            SetupConfig.setcfg.set("setup.run action", true);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.run action.on/off").replace("&", "§").replace("<wert>", "on"));
            SetupConfig.saveSettingCfg();
          } else if (args[1].equalsIgnoreCase("off")) {
            SetupConfig.setcfg.set("setup.run action", false);
            sender.sendMessage("§e[§bHalloween§e]  " + MsgConfig.msg.getString("message.msg.run action.on/off").replace("&", "§").replace("<wert>", "off"));
            SetupConfig.saveSettingCfg();
          } else {
            sender.sendMessage("§e[§bHalloween§e] §c/h run <on|off>");
          }
        } else
          sender.sendMessage("§e[§bHalloween§e] §c/h run <on|off>");
        return true;
      }
      if (args[0].equalsIgnoreCase("zombie"))
      {
        if ((args.length > 1) && (args.length < 3)) {
          if (args[1].equalsIgnoreCase("on")) {
            // The zombie subcommand maps to "setup.zombie on death".
            SetupConfig.setcfg.set("setup.zombie on death", true);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.zombie.on/off").replace("&", "§").replace("<wert>", "on"));
            SetupConfig.saveSettingCfg();
          } else if (args[1].equalsIgnoreCase("off")) {
            SetupConfig.setcfg.set("setup.zombie on death", false);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.zombie.on/off").replace("&", "§").replace("<wert>", "off"));
            SetupConfig.saveSettingCfg();
          } else {
            sender.sendMessage("§e[§bHalloween§e] §c/h zombie <on|off>");
          }
        } else
          sender.sendMessage("§e[§bHalloween§e] §c/h zombie <on|off>");
        return true;
      }
      if (args[0].equalsIgnoreCase("jump"))
      {
        if ((args.length > 1) && (args.length < 3)) {
          if (args[1].equalsIgnoreCase("on")) {
            // The jump subcommand writes the combined "speed/jump" key, so speed and jump are
            // switched together.
            SetupConfig.setcfg.set("setup.in other world.speed/jump", true);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.speed/jump.on/off").replace("&", "§").replace("<wert>", "on"));
            SetupConfig.saveSettingCfg();
          } else if (args[1].equalsIgnoreCase("off")) {
            SetupConfig.setcfg.set("setup.in other world.speed/jump", false);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.speed/jump.on/off").replace("&", "§").replace("<wert>", "off"));
            SetupConfig.saveSettingCfg();
          } else {
            sender.sendMessage("§e[§bHalloween§e] §c/h jump <on|off>");
          }
        } else
          sender.sendMessage("§e[§bHalloween§e] §c/h jump <on|off>");
        return true;
      }
      if (args[0].equalsIgnoreCase("apple"))
      {
        if ((args.length > 1) && (args.length < 3)) {
          if (args[1].equalsIgnoreCase("on")) {
            // The apple subcommand maps to "setup.in other world.apple of death".
            SetupConfig.setcfg.set("setup.in other world.apple of death", true);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.apple.on/off").replace("&", "§").replace("<wert>", "on"));
            SetupConfig.saveSettingCfg();
          } else if (args[1].equalsIgnoreCase("off")) {
            SetupConfig.setcfg.set("setup.in other world.apple of death", false);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.apple.on/off").replace("&", "§").replace("<wert>", "off"));
            SetupConfig.saveSettingCfg();
          } else {
            sender.sendMessage("§e[§bHalloween§e] §c/h apple <on|off>");
          }
        } else
          sender.sendMessage("§e[§bHalloween§e] §c/h apple <on|off>");
        return true;
      }
      if (args[0].equalsIgnoreCase("sword"))
      {
        if ((args.length > 1) && (args.length < 3)) {
          if (args[1].equalsIgnoreCase("on")) {
            // The sword subcommand maps to "setup.in other world.sword of lighting".
            SetupConfig.setcfg.set("setup.in other world.sword of lighting", true);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.sword.on/off").replace("&", "§").replace("<wert>", "on"));
            SetupConfig.saveSettingCfg();
          } else if (args[1].equalsIgnoreCase("off")) {
            SetupConfig.setcfg.set("setup.in other world.sword of lighting", false);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.sword.on/off").replace("&", "§").replace("<wert>", "off"));
            SetupConfig.saveSettingCfg();
          } else {
            sender.sendMessage("§e[§bHalloween§e] §c/h sword <on|off>");
          }
        } else
          sender.sendMessage("§e[§bHalloween§e] §c/h sword <on|off>");
        return true;
      }
      if (args[0].equalsIgnoreCase("explode"))
      {
        // With no target named, both usage lines are printed, as they are for an unknown target in
        // the last else below.
        if (args.length <= 1) {
          sender.sendMessage("§e[§bHalloween§e] §c/h explode chest <on|off>");
          sender.sendMessage("§e[§bHalloween§e] §c/h explode creeper <on|off>");
        } else if (args[1].equalsIgnoreCase("chest")) {
          // chest needs exactly three arguments, as in "/h explode chest on". Two arguments, or
          // four or more, get the usage line.
          if ((args.length == 2) || (args.length >= 4))
            sender.sendMessage("§e[§bHalloween§e] §c/h explode chest <on|off>");
          else if (args[2].equalsIgnoreCase("on")) {
            SetupConfig.setcfg.set("setup.explode.chest", true);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.explode.chest on/off").replace("&", "§").replace("<wert>", "on"));
            SetupConfig.saveSettingCfg();
          } else if (args[2].equalsIgnoreCase("off")) {
            SetupConfig.setcfg.set("setup.explode.chest", false);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.explode.chest on/off").replace("&", "§").replace("<wert>", "off"));
            SetupConfig.saveSettingCfg();
          } else {
            sender.sendMessage("§e[§bHalloween§e] §c/h explode chest <on|off>");
          }
        } else if (args[1].equalsIgnoreCase("creeper")) {
          // creeper uses the same three-argument rule as chest.
          if ((args.length == 2) || (args.length >= 4))
            sender.sendMessage("§e[§bHalloween§e] §c/h explode creeper <on|off>");
          else if (args[2].equalsIgnoreCase("on")) {
            SetupConfig.setcfg.set("setup.explode.creeper", true);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.explode.creeper on/off").replace("&", "§").replace("<wert>", "on"));
            SetupConfig.saveSettingCfg();
          } else if (args[2].equalsIgnoreCase("off")) {
            SetupConfig.setcfg.set("setup.explode.creeper", false);
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.explode.creeper on/off").replace("&", "§").replace("<wert>", "off"));
            SetupConfig.saveSettingCfg();
          } else {
            sender.sendMessage("§e[§bHalloween§e] §c/h explode creeper <on|off>");
          }
        } else {
          sender.sendMessage("§e[§bHalloween§e] §c/h explode chest <on|off>");
          sender.sendMessage("§e[§bHalloween§e] §c/h explode creeper <on|off>");
        }

        return true;
      }
      if (args[0].equalsIgnoreCase("whitelist"))
      {
        // With no action given, the three whitelist usage lines are shown and the call ends.
        if (args.length == 1) {
          sender.sendMessage("§e[§bHalloween§e] §c/h whitelist <on|off>");
          sender.sendMessage("§e[§bHalloween§e] §c/h whitelist list");
          sender.sendMessage("§e[§bHalloween§e] §c/h whitelist <add|remove> <player>");
          return true;
        }if (args[1].equalsIgnoreCase("add")) {
          // add needs exactly three arguments, as in "/h whitelist add Steve".
          if ((args.length == 2) || (args.length >= 4))
            sender.sendMessage("§e[§bHalloween§e] §c/h whitelist add <player>");
          else {
            // contains compares whole strings with case, so "Steve" and "steve" count as different
            // entries. A name already present is reported rather than added twice.
            if (!SetupConfig.setcfg.getStringList("setup.whitelist.player").contains(args[2])) {
              List<String> list = SetupConfig.setcfg.getStringList("setup.whitelist.player");
              list.add(args[2]);
              // The updated list is written back with set, so the change is in setcfg before
              // saveSettingCfg persists it.
              SetupConfig.setcfg.set("setup.whitelist.player", list);
              SetupConfig.saveSettingCfg();
              sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.whitelist.add").replace("&", "§").replace("<player>", args[2]));
            } else {
              sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.whitelist.yes").replace("&", "§").replace("<player>", args[2]));
            }
          }
          return true;
        }if (args[1].equalsIgnoreCase("remove")) {
          // remove needs exactly three arguments, like add.
          if ((args.length == 2) || (args.length >= 4))
            sender.sendMessage("§e[§bHalloween§e] §c/h whitelist remove <player>");
          else {
            if (SetupConfig.setcfg.getStringList("setup.whitelist.player").contains(args[2])) {
              List<String> list = SetupConfig.setcfg.getStringList("setup.whitelist.player");
              // remove(Object) drops the first entry equal to the given name, again matched with
              // case.
              list.remove(args[2]);
              SetupConfig.setcfg.set("setup.whitelist.player", list);
              SetupConfig.saveSettingCfg();
              sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.whitelist.remove").replace("&", "§").replace("<player>", args[2]));
            } else {
              sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.whitelist.no").replace("&", "§").replace("<player>", args[2]));
            }
          }
          return true;
        }if (args[1].equalsIgnoreCase("list")) {
          // list takes no extra argument, and any extra one gets the usage line and returns early.
          if (args.length >= 3) {
            sender.sendMessage("§e[§bHalloween§e] §c/h whitelist list");
            return true;
          }String str = SetupConfig.setcfg.getString("setup.whitelist.player");
          // The brackets are stripped and each comma is coloured, so "[Alex, Sam]" is shown as
          // "Alex§6,§a Sam": names in green, separators in gold.
          sender.sendMessage("§6Whitelist: §a" + str.replace("[", "").replace("]", "").replace(",", "§6,§a"));
        } else if (args[1].equalsIgnoreCase("on")) {
          // on and off each allow no argument after them.
          if (args.length >= 3) {
            sender.sendMessage("§e[§bHalloween§e] §c/h whitelist on");
            return true;
          }SetupConfig.setcfg.set("setup.whitelist.on/off", true);
          sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.whitelist.on/off").replace("&", "§").replace("<wert>", "on"));
          SetupConfig.saveSettingCfg();
        } else if (args[1].equalsIgnoreCase("off")) {
          if (args.length >= 3) {
            sender.sendMessage("§e[§bHalloween§e] §c/h whitelist off");
            return true;
          }SetupConfig.setcfg.set("setup.whitelist.on/off", false);
          sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.whitelist.on/off").replace("&", "§").replace("<wert>", "off"));
          SetupConfig.saveSettingCfg();
        } else {
          // An unknown whitelist action gets the same three usage lines as a bare "/h whitelist".
          sender.sendMessage("§e[§bHalloween§e] §c/h whitelist <on|off>");
          sender.sendMessage("§e[§bHalloween§e] §c/h whitelist list");
          sender.sendMessage("§e[§bHalloween§e] §c/h whitelist <add|remove> <player>");
        }
        return true;
      }if (args[0].equalsIgnoreCase("tp"))
      {
        // With no target, the sender moves between worlds. This needs a player sender, and the
        // console gets the usage line instead.
        if (args.length == 1) {
          if (!(sender instanceof Player)) {
            sender.sendMessage("§e[§bHalloween§e] §6/h tp [player]");
          } else {
            Player p = (Player)sender;
            // A player in any world other than the Halloween world is sent to Halloween. Only a
            // player already inside it is sent back to the first loaded world.
            if (!p.getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")))
            {
              // With no Halloween return point saved for this player, the player goes to the
              // Halloween world's spawn. Otherwise the teleport goes through PortalManager.
              if (PortalManager.por.getString("halloween world portal." + p.getName()) == null)
                p.teleport(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween").getSpawnLocation());
              else {
                PortalManager.Halloween_Teleport(p);
              }
              sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.tp.world").replace("&", "§").replace("<world>", "Halloween"));
            } else {
              // The return side uses its own key, "normal world portal.<name>". Without it, the
              // player lands at the first loaded world's spawn.
              if (PortalManager.por.getString("normal world portal." + p.getName()) == null) {
                p.teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
              } else {
                PortalManager.Normal_World_Teleport(p);
              }
              // The world name is read after the teleport call, so it names the world the player
              // is in when the message is built.
              sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.tp.world").replace("&", "§").replace("<world>", p.getWorld().getName()));
            }
          }
        } else if (args.length == 2) {
          // getPlayer looks only at online players and gives null when none matches, which the
          // else below reports.
          Player t = Bukkit.getServer().getPlayer(args[1]);
          if (t != null) {
            // The target takes the same direction choice as the self teleport: away from Halloween
            // if outside it, back to the first world if inside.
            if (!t.getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween")))
            {
              if (PortalManager.por.getString("halloween world portal." + t.getName()) == null)
                t.teleport(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween").getSpawnLocation());
              else {
                PortalManager.Halloween_Teleport(t);
              }
              // The target is told who moved them, using sender.getName(). The sender is told the
              // target name as it was typed in args[1].
              t.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.tp.other").replace("&", "§").replace("<world>", "Halloween").replace("<player>", sender.getName()));
              sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.tp.self").replace("&", "§").replace("<world>", "Halloween").replace("<player>", args[1]));
            } else {
              if (PortalManager.por.getString("normal world portal." + t.getName()) == null) {
                t.teleport(Bukkit.getServer().getWorlds().get(0).getSpawnLocation());
              } else {
                PortalManager.Normal_World_Teleport(t);
              }
              // As in the self case, the world name is read after the teleport.
              t.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.tp.other").replace("&", "§").replace("<world>", t.getWorld().getName()).replace("<player>", sender.getName()));
              sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.tp.self").replace("&", "§").replace("<world>", t.getWorld().getName()).replace("<player>", args[1]));
            }
          } else {
            sender.sendMessage("§e[§bHalloween§e] " + MsgConfig.msg.getString("message.msg.no.online").replace("&", "§").replace("<player>", args[1]));
          }
        } else {
          // More than one argument after tp gets the usage line.
          sender.sendMessage("§e[§bHalloween§e] §6/h tp [player]");
        }
      } else {
        // Reached when args[0] matched none of the subcommands, so a typo shows the full help
        // list, the same one printed for no arguments.
        sender.sendMessage("§6<>§9------------- §aHelp§9 -------------§6<>");
        sender.sendMessage(MsgConfig.msg.getString("message.help.info").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.reload").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.new").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.whitelist.on/off").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.whitelist.player").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.whitelist.add/remove").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.tp").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.zombie on death").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.altar").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.run action").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.spawn").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.herobrine health").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.speed/jump").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.apple of death").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.sword of lighting").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.build on/off").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.explode.chest").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.explode.creeper").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.mob spawn limit").replace("&", "§"));
        sender.sendMessage(MsgConfig.msg.getString("message.help.bow teleport").replace("&", "§"));
      }
    }
    return true;
  }
}
