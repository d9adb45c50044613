// Stand-in for Bukkit's World, its blocks kept in memory.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.block.Block;

public class World {
  public final Map<String, Material> blocks = new HashMap<>();
  private final UUID uid;

  /**
   * Same name gives the same UID, unlike Bukkit.
   */
  public World(String name) { uid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)); }

  public UUID getUID() { return uid; }

  public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
}
