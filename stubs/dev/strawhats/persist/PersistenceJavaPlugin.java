// Stand-in for the persist library's PersistenceJavaPlugin.
package dev.strawhats.persist;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class PersistenceJavaPlugin extends JavaPlugin implements PersistencePlugin, VersionedPlugin {
  private final List<String> versions = new ArrayList<>();

  public void addSupportedVersion(String version) { versions.add(version); }

  @Override
  public void onEnable() {
    versionDeclarations();
    configDeclarations();
    onUnversionedEnable();
    if (versions.stream().anyMatch(Bukkit.getBukkitVersion()::startsWith)) {
      onVersionedEnable();
    }
  }
}
