// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
  public long next, period;

  /**
   * Returns nothing here, where Bukkit returns the scheduled BukkitTask.
   */
  public void runTaskTimer(Plugin plugin, long delay, long period) {
    this.next = Bukkit.getServer().ticks + delay;
    this.period = Math.max(1, period);
    Bukkit.getServer().tasks.add(this);
  }
}
