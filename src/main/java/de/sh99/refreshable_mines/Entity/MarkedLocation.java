/*
 * Rebuilds a mine's two corners from the lore lines that MarkLocationListener writes on the
 * pickaxe, parsing each with MineCreator.getLocationFromString. Either corner may be missing, so
 * callers check hasBothLocations before they use both.
 */
package de.sh99.refreshable_mines.Entity;

import de.sh99.refreshable_mines.Utils.MineCreator;

import javax.annotation.Nonnull;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A mine's two corners, kept in the pickaxe's lore as "start:<x>_<y>_<z>_<world uid>" and "stop:...".
 */
public class MarkedLocation
{
    /**
     * @var start
     */
    private Location start;

    /**
     * @var stop
     */
    private Location stop;

    /**
     * @param itemStack
     * @return null when the item holds neither corner
     */
    public static MarkedLocation from(@Nonnull ItemStack itemStack)
    {
        // An item that was never marked has no lore, so there is nothing to parse.
        ItemMeta itemMeta = itemStack.getItemMeta();
        if (!itemMeta.hasLore()) {
            return null;
        }

        MarkedLocation markedLocation = new MarkedLocation();
        // Lines that are not corners are skipped. If two lines start the same way, the later one
        // wins, although the listener removes the old line before it adds a new one.
        for (String line : itemMeta.getLore()) {
            if (line.startsWith("start:")) {
                markedLocation.setStart(MineCreator.getLocationFromString(line));
            } else if (line.startsWith("stop:")) {
                markedLocation.setStop(MineCreator.getLocationFromString(line));
            }
        }

        // A single corner still returns an object, so a half-marked pickaxe can be told apart from
        // an unmarked one.
        if (null == markedLocation.getStart() && null == markedLocation.getStop()) {
            return null;
        }

        return markedLocation;
    }

    /**
     * @return
     */
    public boolean hasBothLocations()
    {
        return null != this.start && null != this.stop;
    }

    public Location getStart()
    {
        return this.start;
    }

    public void setStart(Location start)
    {
        this.start = start;
    }

    public Location getStop()
    {
        return this.stop;
    }

    public void setStop(Location stop)
    {
        this.stop = stop;
    }
}
