// Stand-in for Bukkit's FileConfiguration, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.error.YAMLException;

@SuppressWarnings("unchecked")
public class FileConfiguration {
  private Map<String, Object> root = new LinkedHashMap<>();

  public Object get(String path) { return get(path, null); }

  public Object get(String path, Object def) {
    Object value = root;
    for (String key : path.split("\\.")) {
      value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    }
    return null == value ? def : value;
  }

  public int getInt(String path, int def) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : def;
  }

  /**
   * A null value is stored as a key here, whereas Bukkit removes the key.
   */
  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> section = root;
    for (int i = 0; i < keys.length - 1; i++) {
      section = (Map<String, Object>) section.compute(keys[i], (key, child) -> child instanceof Map ? child : new LinkedHashMap<>());
    }
    section.put(keys[keys.length - 1], value);
  }

  public void load(File file) throws IOException, InvalidConfigurationException {
    try (Reader reader = Files.newBufferedReader(file.toPath())) {
      Object data = new Yaml().load(reader);
      root = null == data ? new LinkedHashMap<>() : (Map<String, Object>) data;
    } catch (YAMLException | ClassCastException e) {
      throw new InvalidConfigurationException(e.toString());
    }
  }

  /**
   * Unlike Bukkit's save, this one does not create missing parent folders.
   */
  public void save(File file) throws IOException {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    try (Writer writer = Files.newBufferedWriter(file.toPath())) {
      new Yaml(options).dump(root, writer);
    }
  }
}
