// Stand-in for Bukkit's PluginCommand.
package org.bukkit.command;

public class PluginCommand extends Command {
  public final String usage;
  public CommandExecutor executor;
  public TabCompleter tabCompleter;

  public PluginCommand(String usage) { this.usage = usage; }

  /**
   * Null stays null; Bukkit uses the owning plugin.
   */
  public void setExecutor(CommandExecutor executor) { this.executor = executor; }

  public void setTabCompleter(TabCompleter tabCompleter) { this.tabCompleter = tabCompleter; }
}
