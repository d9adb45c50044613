/*
 * Keeps the names of all mines as one list under the key mines in a YAML file. getAll reads that
 * list, and add and remove load it through getAll and then write the whole list back. A missing
 * file, an unloadable config or an absent key makes getAll return null. add turns that null into a
 * new empty list, and remove treats it as nothing to do.
 */
package de.sh99.refreshable_mines.Storage;

import com.sun.istack.internal.NotNull;

import de.sh99.refreshable_mines.Entity.Mine;

import dev.strawhats.persist.storage.PersistenceStorage;
import dev.strawhats.persist.storage.YmlStorage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class MineListStorage extends YmlStorage implements PersistenceStorage
{
    /**
     * MineListStorage Constructor
     *
     * @param path
     * @param plugin
     */
    public MineListStorage(String path, Plugin plugin)
    {
        super(path, plugin);
    }

    /**
     * @return
     * @throws IOException
     * @throws InvalidConfigurationException
     */
    public List<String> getAll() throws IOException, InvalidConfigurationException
    {
        File file = this.open(null);
        if (null == file) {
            return null;
        }

        YamlConfiguration storage = this.loadConfig(null);
        if (null == storage) {
            return null;
        }

        if (null == storage.get("mines")) {
            return null;
        }

        return (List<String>) storage.get("mines");
    }

    /**
     * @param mine
     * @throws IOException
     * @throws InvalidConfigurationException
     */
    public void add(@NotNull Mine mine) throws IOException, InvalidConfigurationException
    {
        List<String> mines = this.getAll();
        if (null == mines) {
            mines = new ArrayList<>();
        }

        File file = this.open(null);
        if (null == file) {
            // When the file cannot be opened, the name is not recorded and no error is raised.
            return;
        }

        YamlConfiguration storage = this.loadConfig(null);
        if (null == storage) {
            throw new InvalidConfigurationException("Can not load " + file);
        }

        mines.add(mine.getName());
        // The full list, the old names plus the new one, replaces the mines key before saving.
        storage.set("mines", mines);
        storage.save(file);
    }

    /**
     * @param name
     * @throws IOException
     * @throws InvalidConfigurationException
     */
    public void remove(@Nonnull String name) throws IOException, InvalidConfigurationException
    {
        List<String> mines = this.getAll();
        File file = this.open(null);
        if (null == mines || null == file) {
            return;
        }

        YamlConfiguration storage = this.loadConfig(null);
        // removeIf drops every entry equal to the name, so repeated entries are all removed.
        mines.removeIf(name::equals);
        storage.set("mines", mines);
        storage.save(file);
    }
}
