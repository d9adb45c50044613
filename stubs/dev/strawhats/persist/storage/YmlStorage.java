// Stand-in for the persist library's YmlStorage.
package dev.strawhats.persist.storage;

import java.io.*;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class YmlStorage {
  private final String path;
  private final Plugin plugin;

  public YmlStorage(String path, Plugin plugin) {
    this.path = path;
    this.plugin = plugin;
  }

  public File open(String name) throws IOException {
    File file = new File(plugin.getDataFolder(), path + (null == name ? "" : name + ".yml"));
    file.getParentFile().mkdirs();
    file.createNewFile();
    return file;
  }

  public YamlConfiguration loadConfig(String name) throws IOException, InvalidConfigurationException {
    YamlConfiguration config = new YamlConfiguration();
    config.load(open(name));
    return config;
  }
}
