// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.*;

public class ItemMeta {
  private List<String> lore = new ArrayList<>();

  public boolean hasLore() { return !lore.isEmpty(); }
  /**
   * Gives an empty list when there is no lore, where Bukkit returns null.
   */
  public List<String> getLore() { return new ArrayList<>(lore); }
  public void setLore(List<String> lore) { this.lore = new ArrayList<>(lore); }

  @Override
  public ItemMeta clone() {
    ItemMeta copy = new ItemMeta();
    copy.lore = lore;
    return copy;
  }

  @Override
  public String toString() { return lore.toString(); }
}
