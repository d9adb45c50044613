/*
 * Fills a mine's box with blocks drawn at random by its weights, or clears it to air. It also
 * parses the corner strings kept in pickaxe lore. Both corners must be set before create or empty
 * is called.
 */
package de.sh99.refreshable_mines.Utils;

import de.sh99.refreshable_mines.Entity.Mine;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;

public class MineCreator
{
    /**
     * @var random
     */
    private static final Random random = new Random();

    /**
     * @var mine
     */
    private Mine mine;

    /**
     * MineCreator Constructor
     *
     * @param mine
     */
    public MineCreator(@Nonnull Mine mine)
    {
        this.mine = mine;
    }

    /**
     * @param string
     * @return
     */
    public static Location getLocationFromString(@Nonnull String string)
    {
        // Everything after the first colon is split on underscores: "start:0.0_60.0_0.0_<uid>"
        // gives x 0.0, y 60.0, z 0.0 and the world's UUID. The world is null if no loaded world
        // has that UUID.
        String[] parts = string.substring(string.indexOf(':') + 1).split("_");
        return new Location(Bukkit.getWorld(UUID.fromString(parts[3])), Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
    }

    public void create()
    {
        this.fill(false);
    }

    public void empty()
    {
        this.fill(true);
    }

    /**
     * @param empty
     */
    private void fill(boolean empty)
    {
        Location start = this.mine.getLocation().getStart();
        Location stop = this.mine.getLocation().getStop();

        // Bounds are inclusive and ordered by min and max, so the corners can come in either
        // order. For example, corners 0,60,0 and 2,62,2 cover 3 by 3 by 3, which is 27 blocks.
        // Every block is placed in the start corner's world.
        for (int x = Math.min(start.getBlockX(), stop.getBlockX()); x <= Math.max(start.getBlockX(), stop.getBlockX()); x++) {
            for (int y = Math.min(start.getBlockY(), stop.getBlockY()); y <= Math.max(start.getBlockY(), stop.getBlockY()); y++) {
                for (int z = Math.min(start.getBlockZ(), stop.getBlockZ()); z <= Math.max(start.getBlockZ(), stop.getBlockZ()); z++) {
                    start.getWorld().getBlockAt(x, y, z).setType(empty ? Material.AIR : this.draw());
                }
            }
        }
    }

    /**
     * @return
     */
    private Material draw()
    {
        // This is a weighted draw: roll below the total, then walk the entries subtracting each
        // weight until the roll goes negative. With the default total of 100, rolls 0 to 69 give
        // STONE, 70 to 84 COAL_ORE, 85 to 94 IRON_ORE, 95 to 98 GOLD_ORE and 99 DIAMOND_ORE. An
        // entry weighted 0 can never be picked.
        int total = this.mine.getChanceMap().values().stream().mapToInt(Integer::intValue).sum();
        // nextInt needs a positive bound. When all weights are zero the roll stays 0, nothing
        // drives it negative, and AIR is returned for every block.
        int roll = total > 0 ? random.nextInt(total) : 0;
        for (Map.Entry<String, Integer> entry : this.mine.getChanceMap().entrySet()) {
            roll -= entry.getValue();
            if (roll < 0) {
                return Material.valueOf(entry.getKey());
            }
        }

        return Material.AIR;
    }
}
