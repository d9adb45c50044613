// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

/**
 * Holds only the main-hand item, unlike Bukkit's full player inventory.
 */
public class PlayerInventory {
  private ItemStack itemInMainHand;

  public ItemStack getItemInMainHand() { return itemInMainHand; }
  public void setItemInMainHand(ItemStack item) { itemInMainHand = item; }
}
