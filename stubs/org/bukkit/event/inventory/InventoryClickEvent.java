// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Cancellable {
  private final Inventory inventory;
  private final int rawSlot;
  private final boolean leftClick;

  public InventoryClickEvent(Inventory inventory, int rawSlot, boolean leftClick) {
    this.inventory = inventory;
    this.rawSlot = rawSlot;
    this.leftClick = leftClick;
  }

  public Inventory getInventory() { return inventory; }
  public int getRawSlot() { return rawSlot; }
  /**
   * Reads only this inventory at the raw slot, where Bukkit reads through the whole view.
   */
  public ItemStack getCurrentItem() { return inventory.getItem(rawSlot); }
  public boolean isLeftClick() { return leftClick; }
  public boolean isRightClick() { return !leftClick; }
}
