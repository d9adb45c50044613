/*
 * Stores each mine in its own YAML file, opened by the mine's name, holding its name, the two
 * corners of its area, its UUID and its chance values. persist writes these fields from a Mine.
 * get rebuilds a Mine from them, turning the corner strings back into locations with
 * MineCreator.getLocationFromString. remove deletes the file.
 */
package de.sh99.refreshable_mines.Storage;

import com.sun.istack.internal.NotNull;

import de.sh99.refreshable_mines.Entity.MarkedLocation;
import de.sh99.refreshable_mines.Entity.Mine;
import de.sh99.refreshable_mines.Utils.MineCreator;

import dev.strawhats.persist.storage.PersistenceStorage;
import dev.strawhats.persist.storage.YmlStorage;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import javax.annotation.Nonnull;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class MineStorage extends YmlStorage implements PersistenceStorage
{
    /**
     * MineStorage Constructor
     *
     * @param path
     * @param plugin
     */
    public MineStorage(String path, Plugin plugin)
    {
        super(path, plugin);
    }

    /**
     * @param mine
     * @throws IOException
     * @throws InvalidConfigurationException
     */
    public void persist(@NotNull Mine mine) throws IOException, InvalidConfigurationException
    {
        File file = this.open(mine.getName());
        if (null == file) {
            return;
        }

        YamlConfiguration storage = this.loadConfig(mine.getName());
        if (null == storage) {
            throw new InvalidConfigurationException("Can not load " + file);
        }

        storage.set("name", mine.getName());
        // Each corner is one string: a start or stop prefix, then x, y, z and the world's UID
        // joined by underscores, for example start:10.0_64.0_-5.0_ followed by the UID. get passes
        // this string to MineCreator.getLocationFromString.
        storage.set("start", "start:" + mine.getLocation().getStart().getX() + "_" + mine.getLocation().getStart().getY() + "_" + mine.getLocation().getStart().getZ() + "_" + mine.getLocation().getStart().getWorld().getUID().toString());
        storage.set("stop", "stop:" + mine.getLocation().getStop().getX() + "_" + mine.getLocation().getStop().getY() + "_" + mine.getLocation().getStop().getZ() + "_" + mine.getLocation().getStop().getWorld().getUID().toString());
        storage.set("uuid", mine.getUuid().toString());

        for (String key : mine.getChanceMap().keySet()) {
            storage.set("chances." + key, mine.getChanceMap().get(key));
        }

        storage.set("chances", mine.getChanceMap());

        storage.save(file);
    }

    /**
     * @param name
     * @return
     * @throws IOException
     * @throws InvalidConfigurationException
     */
    public Mine get(@NotNull String name) throws IOException, InvalidConfigurationException
    {
        File file = this.open(name);
        if (null == file) {
            return null;
        }

        YamlConfiguration storage = this.loadConfig(name);
        if (null == storage) {
            // A file that cannot be loaded, or that has no name entry, is deleted and the mine is
            // treated as absent, so find returns null for it.
            file.delete();
            return null;
        }

        if (null == storage.get("name")) {
            file.delete();
            return null;
        }

        MarkedLocation markedLocation = new MarkedLocation();
        markedLocation.setStart(MineCreator.getLocationFromString((String) storage.get("start")));
        markedLocation.setStop(MineCreator.getLocationFromString((String) storage.get("stop")));

        Mine mine = new Mine((String) storage.get("name"), markedLocation, UUID.fromString((String) storage.get("uuid")));
        // Only the keys already in a new Mine's chance map are read back; a key missing from the
        // file keeps the value the map started with.
        for (String key : mine.getChanceMap().keySet()) {
            mine.getChanceMap().put(key, (Integer) storage.get("chances." + key, mine.getChanceMap().get(key)));
        }

        return mine;
    }

    /**
     * @param name
     * @throws IOException
     */
    public void remove(@Nonnull String name) throws IOException
    {
        // A file that cannot be opened is left alone. Only the mine file is removed here;
        // MineListStorage removes the list entry separately.
        File file = this.open(name);
        if (null == file) {
            return;
        }

        file.delete();
    }
}
