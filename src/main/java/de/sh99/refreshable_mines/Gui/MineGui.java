/*
 * Shows one mine's weights as a nine-slot inventory titled with the mine's name, one item per
 * block type with its weight in the lore. The GUI is its own InventoryHolder, which is how
 * MineGuiListener recognises clicks in it. It keeps only the name and reloads the mine through
 * MineManager on every update, so it shows what is stored at that moment.
 */
package de.sh99.refreshable_mines.Gui;

import de.sh99.refreshable_mines.Entity.Mine;
import de.sh99.refreshable_mines.Manager.MineManager;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MineGui implements InventoryHolder
{
    /**
     * @var name
     */
    private String name;

    /**
     * @var mineManager
     */
    private MineManager mineManager;

    /**
     * @var inventory
     */
    private Inventory inventory;

    /**
     * MineGui Constructor
     *
     * @param name
     * @param mineManager
     */
    public MineGui(@Nonnull String name, @Nonnull MineManager mineManager)
    {
        this.name = name;
        this.mineManager = mineManager;
        this.inventory = Bukkit.createInventory(this, 9, name);
    }

    public void update()
    {
        // Clearing first means an unknown name leaves an empty GUI and removed entries do not
        // linger.
        this.inventory.clear();

        try {
            Mine mine = this.mineManager.find(this.name);
            if (null == mine) {
                return;
            }

            // Slots are filled from 0 upward in the chance map's order, so the five defaults take
            // slots 0 to 4.
            int slot = 0;
            for (Map.Entry<String, Integer> entry : mine.getChanceMap().entrySet()) {
                ItemStack item = new ItemStack(Material.valueOf(entry.getKey()));
                ItemMeta itemMeta = item.getItemMeta();
                // For example, STONE with weight 70 gets the lore "Chance: 70".
                itemMeta.setLore(Collections.singletonList("Chance: " + entry.getValue()));
                item.setItemMeta(itemMeta);
                this.inventory.setItem(slot++, item);
            }
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    public String getName()
    {
        return this.name;
    }

    @Override
    public Inventory getInventory()
    {
        return this.inventory;
    }
}
