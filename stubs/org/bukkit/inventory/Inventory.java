// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
  private final InventoryHolder holder;
  private final String title;
  private final ItemStack[] items;

  /**
   * Built directly here, where Bukkit's Inventory is an interface made through
   * Bukkit.createInventory.
   */
  public Inventory(InventoryHolder holder, int size, String title) {
    this.holder = holder;
    this.title = title;
    this.items = new ItemStack[size];
  }

  public InventoryHolder getHolder() { return holder; }
  public int getSize() { return items.length; }
  public ItemStack getItem(int slot) { return items[slot]; }
  public void setItem(int slot, ItemStack item) { items[slot] = item; }
  public void clear() { Arrays.fill(items, null); }

  @Override
  public String toString() {
    StringBuilder text = new StringBuilder(title);
    for (int slot = 0; slot < items.length; slot++) {
      if (null != items[slot]) {
        text.append('\n').append(slot).append(": ").append(items[slot]);
      }
    }
    return text.toString();
  }
}
