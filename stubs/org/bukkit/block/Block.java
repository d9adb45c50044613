// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
  private final World world;
  private final int x, y, z;

  public Block(World world, int x, int y, int z) {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public Location getLocation() { return new Location(world, x, y, z); }
  public Material getType() { return world.blocks.getOrDefault(x + " " + y + " " + z, Material.AIR); }
  /**
   * Stores the type only, without Bukkit's physics updates.
   */
  public void setType(Material type) { world.blocks.put(x + " " + y + " " + z, type); }
}
