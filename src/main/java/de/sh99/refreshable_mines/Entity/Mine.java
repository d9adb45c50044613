/*
 * Holds one mine: its name, its two corners, an identity UUID and a table of block names to
 * integer weights. MineCreator draws from that table, and MineGui shows and edits it.
 */
package de.sh99.refreshable_mines.Entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;

public class Mine
{
    /**
     * @var name
     */
    private String name;

    /**
     * @var location
     */
    private MarkedLocation location;

    /**
     * @var uuid
     */
    private UUID uuid;

    /**
     * @var chanceMap
     */
    private Map<String, Integer> chanceMap = new LinkedHashMap<>();

    /**
     * Mine Constructor
     *
     * @param name
     * @param location
     */
    public Mine(@Nonnull String name, @Nonnull MarkedLocation location)
    {
        // A new mine gets a random UUID; the three-argument form keeps the UUID it is given.
        this(name, location, UUID.randomUUID());
    }

    /**
     * Mine Constructor
     *
     * @param name
     * @param location
     * @param uuid
     */
    public Mine(@Nonnull String name, @Nonnull MarkedLocation location, @Nonnull UUID uuid)
    {
        this.name = name;
        this.location = location;
        this.uuid = uuid;

        // The default weights sum to 100, so each reads as a percent. Keys must be Material
        // constant names, because the draw and the GUI pass them to Material.valueOf. The map
        // keeps insertion order, which fixes both the GUI slots and the order of the draw.
        this.chanceMap.put("STONE", 70);
        this.chanceMap.put("COAL_ORE", 15);
        this.chanceMap.put("IRON_ORE", 10);
        this.chanceMap.put("GOLD_ORE", 4);
        this.chanceMap.put("DIAMOND_ORE", 1);
    }

    public String getName()
    {
        return this.name;
    }

    public MarkedLocation getLocation()
    {
        return this.location;
    }

    public UUID getUuid()
    {
        return this.uuid;
    }

    /**
     * This returns the live map, so a caller's put changes this mine directly; MineGuiListener
     * relies on that before it saves.
     */
    public Map<String, Integer> getChanceMap()
    {
        return this.chanceMap;
    }
}
