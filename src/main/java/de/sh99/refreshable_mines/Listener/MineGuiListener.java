/*
 * Turns clicks in a MineGui into weight edits: a left click on an item adds one to that block's
 * weight and a right click takes one away. The mine is then saved and the GUI redrawn from
 * storage.
 */
package de.sh99.refreshable_mines.Listener;

import de.sh99.refreshable_mines.Entity.Mine;
import de.sh99.refreshable_mines.Gui.MineGui;
import de.sh99.refreshable_mines.Manager.MineManager;

import java.io.IOException;

import javax.annotation.Nonnull;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MineGuiListener implements Listener
{
    /**
     * @var mineManager
     */
    private MineManager mineManager;

    /**
     * MineGuiListener Constructor
     *
     * @param mineManager
     */
    public MineGuiListener(@Nonnull MineManager mineManager)
    {
        this.mineManager = mineManager;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event)
    {
        Inventory inventory = event.getInventory();
        // Inventories held by anything else, including ones with a null holder, are left
        // untouched.
        if (!(inventory.getHolder() instanceof MineGui)) {
            return;
        }

        // This is cancelled before any further check, so no item can be taken while the GUI is
        // open, even from an empty slot or the player's own inventory.
        event.setCancelled(true);

        // Only the GUI's own slots count, not the player's inventory below it.
        ItemStack item = event.getCurrentItem();
        if (null == item || event.getRawSlot() >= inventory.getSize()) {
            return;
        }

        MineGui mineGui = (MineGui) inventory.getHolder();
        try {
            Mine mine = this.mineManager.find(mineGui.getName());
            String key = item.getType().name();
            // The block is matched by the clicked item's material name, which must be a key in the
            // map. Clicks that are neither left nor right change nothing.
            if (null == mine || !mine.getChanceMap().containsKey(key) || !(event.isLeftClick() || event.isRightClick())) {
                return;
            }

            // Weights never drop below zero: 70 left-clicked becomes 71, while 0 right-clicked
            // becomes -1, is clamped to 0 and is still saved.
            int chance = mine.getChanceMap().get(key) + (event.isLeftClick() ? 1 : -1);
            mine.getChanceMap().put(key, Math.max(0, chance));
            this.mineManager.save(mine);
            // Saving must come before update, because update reloads the mine by name.
            mineGui.update();
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }
}
