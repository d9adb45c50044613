// Stand-in for a Minecraft server with one world and one player, driven by lines on standard input.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * In Bukkit, Server is an interface implemented by the server software. This class instead loads
 * plugin.yml, builds and enables the main class, and replays text lines as player events, commands
 * and ticks, printing the results.
 */
public class Server {
  public final World world = new World("world");
  public final List<BukkitRunnable> tasks = new ArrayList<>();
  public final Player player;
  public final JavaPlugin plugin;
  public long ticks;
  private final PluginManager pluginManager = new PluginManager();
  private final PrintStream out;

  public Server(File directory, PrintStream out) throws ReflectiveOperationException {
    Bukkit.server = this;
    this.out = out;
    player = new Player(out);
    Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
    plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
    plugin.init(new File(directory, "plugins/" + description.get("name")), description);
    plugin.onEnable();
  }

  public PluginManager getPluginManager() { return pluginManager; }

  public void handle(String line) {
    String[] words = line.trim().split(" +");
    int[] at = Arrays.stream(words).filter(word -> word.matches("-?\\d+")).mapToInt(Integer::parseInt).toArray();
    try {
      switch (words[0]) {
        case "console":
          command(message -> out.println(ChatColor.stripColor(message)), line.substring(9), false);
          break;
        case "tab":
          command(player, line.substring(5), true);
          break;
        case "left":
        case "right":
          Action action = "left".equals(words[0]) ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
          pluginManager.callEvent(new PlayerInteractEvent(player, action, world.getBlockAt(at[0], at[1], at[2])));
          break;
        case "hold":
          player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[1])));
          break;
        case "op":
        case "deop":
          player.setOp("op".equals(words[0]));
          break;
        case "click":
          InventoryClickEvent click = new InventoryClickEvent(player.shown, at[0], "left".equals(words[2]));
          pluginManager.callEvent(click);
          if (!click.isCancelled()) {
            // Unlike Bukkit, where the clicked item moves to the cursor, an uncancelled click here
            // just clears the slot.
            player.shown.setItem(at[0], null);
          }
          out.println(player.shown);
          break;
        case "tick":
          for (int tick = 0; tick < at[0]; tick++) {
            ticks++;
            for (BukkitRunnable task : new ArrayList<>(tasks)) {
              if (ticks >= task.next) {
                task.next += task.period;
                task.run();
              }
            }
          }
          break;
        case "blocks":
          Map<Material, Integer> counts = new TreeMap<>();
          for (int x = Math.min(at[0], at[3]); x <= Math.max(at[0], at[3]); x++) {
            for (int y = Math.min(at[1], at[4]); y <= Math.max(at[1], at[4]); y++) {
              for (int z = Math.min(at[2], at[5]); z <= Math.max(at[2], at[5]); z++) {
                counts.merge(world.getBlockAt(x, y, z).getType(), 1, Integer::sum);
              }
            }
          }
          out.println(counts);
          break;
        default:
          if (line.startsWith("/")) {
            command(player, line.substring(1), false);
          } else {
            out.println("Unknown input.");
          }
      }
    } catch (Exception e) {
      out.println("Error: " + e);
    }
  }

  private void command(CommandSender sender, String text, boolean tab) {
    String[] parts = tab ? text.split(" ", -1) : text.trim().split(" +");
    String[] args = Arrays.copyOfRange(parts, 1, parts.length);
    PluginCommand command = plugin.getCommand(parts[0]);
    if (tab) {
      out.println(String.join(" ", command.tabCompleter.onTabComplete(sender, command, parts[0], args)));
    } else if (!command.executor.onCommand(sender, command, parts[0], args)) {
      out.println(command.usage);
    }
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server(new File("."), System.out);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line = in.readLine(); null != line; line = in.readLine()) {
      server.handle(line);
    }
    server.plugin.onDisable();
  }
}
