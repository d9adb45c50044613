// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.NoSuchFileException;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
  private final Map<String, PluginCommand> commands = new HashMap<>();
  private File dataFolder;
  private FileConfiguration config;

  @SuppressWarnings("unchecked")
  public void init(File dataFolder, Map<String, Object> description) {
    this.dataFolder = dataFolder;
    ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, values) -> commands.put(name, new PluginCommand(values.get("usage"))));
  }

  @Override
  public File getDataFolder() { return dataFolder; }
  public Server getServer() { return Bukkit.getServer(); }
  public PluginCommand getCommand(String name) { return commands.get(name); }
  public void onEnable() {}
  public void onDisable() {}

  /**
   * Reads only the data-folder config.yml, where Bukkit also sets defaults from the config.yml
   * bundled in the plugin jar.
   */
  public FileConfiguration getConfig() {
    if (null == config) {
      config = new YamlConfiguration();
      try {
        config.load(new File(dataFolder, "config.yml"));
      } catch (NoSuchFileException missing) {
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return config;
  }

  public void saveConfig() {
    try {
      dataFolder.mkdirs();
      getConfig().save(new File(dataFolder, "config.yml"));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
