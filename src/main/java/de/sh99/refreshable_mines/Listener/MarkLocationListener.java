/*
 * Makes a wooden pickaxe a marking tool: a left click on a block records the start corner and a
 * right click records the stop corner. Both go into the pickaxe's lore as text that
 * MarkedLocation.from reads back.
 */
package de.sh99.refreshable_mines.Listener;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MarkLocationListener implements Listener
{
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event)
    {
        ItemStack item = event.getItem();
        boolean start = Action.LEFT_CLICK_BLOCK == event.getAction();
        // Only block clicks get past this check, which ensures getClickedBlock below is not null.
        if (null == item || !item.getType().equals(Material.WOODEN_PICKAXE) || !(start || Action.RIGHT_CLICK_BLOCK == event.getAction())) {
            return;
        }

        String corner = start ? "start" : "stop";
        ItemMeta itemMeta = item.getItemMeta();
        List<String> lore = itemMeta.hasLore() ? itemMeta.getLore() : new ArrayList<>();
        // Dropping this corner's old line keeps at most one line per corner. Re-marking therefore
        // moves it to the end: marking start, stop, start leaves stop first, then start.
        lore.removeIf(line -> line.startsWith(corner + ":"));

        Location location = event.getClickedBlock().getLocation();
        lore.add(corner + ":" + location.getX() + "_" + location.getY() + "_" + location.getZ() + "_" + location.getWorld().getUID().toString());
        itemMeta.setLore(lore);
        item.setItemMeta(itemMeta);

        // Cancelling keeps the click from also acting on the block.
        event.setCancelled(true);
        event.getPlayer().sendMessage(ChatColor.GREEN + "The " + corner + " location has been set.");
    }
}
