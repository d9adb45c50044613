// Stand-in for Bukkit's static facade.
package org.bukkit;

import java.util.UUID;
import org.bukkit.inventory.*;

public final class Bukkit {
  static Server server;

  public static Server getServer() { return server; }

  /**
   * This stub returns a fixed string, whereas Bukkit reports the running server's version.
   */
  public static String getBukkitVersion() { return "1.16.5-R0.1-SNAPSHOT"; }

  public static World getWorld(UUID uid) { return server.world.getUID().equals(uid) ? server.world : null; }

  public static Inventory createInventory(InventoryHolder holder, int size, String title) {
    return new Inventory(holder, size, title);
  }
}
