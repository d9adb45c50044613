// Stand-in for Bukkit's Player, printing what it gets.
package org.bukkit.entity;

import java.io.PrintStream;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player implements CommandSender {
  public Inventory shown;
  private final PrintStream out;
  private final PlayerInventory inventory = new PlayerInventory();
  /**
   * Starts as operator here; in Bukkit, op status comes from the server's operator list.
   */
  private boolean op = true;

  public Player(PrintStream out) {
    this.out = out;
    inventory.setItemInMainHand(new ItemStack(Material.WOODEN_PICKAXE));
  }

  @Override
  public void sendMessage(String message) { out.println(ChatColor.stripColor(message)); }

  public boolean isOp() { return op; }
  public void setOp(boolean op) { this.op = op; }
  public PlayerInventory getInventory() { return inventory; }
  public void updateInventory() {}

  public void openInventory(Inventory inventory) {
    shown = inventory;
    out.println(inventory);
  }
}
