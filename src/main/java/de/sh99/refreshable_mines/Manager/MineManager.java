/*
 * Coordinates the two stores for mines: a file per mine in MineStorage and the name list in
 * MineListStorage. A mine counts as existing only when its name is in the list, so find checks the
 * list before reading the mine file. delete uses find before clearing anything. Adding or saving a
 * mine writes its data and then calls MineCreator.create on it; deleting calls MineCreator.empty
 * before removing the file and the list entry.
 */
package de.sh99.refreshable_mines.Manager;

import de.sh99.refreshable_mines.Entity.MarkedLocation;
import de.sh99.refreshable_mines.Entity.Mine;
import de.sh99.refreshable_mines.Exception.MarkedLocation.LeastOneEmptyMarkedLocationException;
import de.sh99.refreshable_mines.Storage.MineListStorage;
import de.sh99.refreshable_mines.Storage.MineStorage;
import de.sh99.refreshable_mines.Utils.MineCreator;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.configuration.InvalidConfigurationException;

public class MineManager
{
    /**
     * @var mineStorage
     */
    private MineStorage mineStorage;

    /**
     * @var mineListStorage
     */
    private MineListStorage mineListStorage;

    /**
     * MineManager Constructor
     *
     * @param mineStorage
     * @param mineListStorage
     */
    public MineManager(@Nonnull MineStorage mineStorage, @Nonnull MineListStorage mineListStorage)
    {
        this.mineStorage = mineStorage;
        this.mineListStorage = mineListStorage;
    }

    /**
     * @param name
     * @param markedLocation
     * @throws LeastOneEmptyMarkedLocationException
     * @throws IOException
     * @throws InvalidConfigurationException
     */
    public void add(@Nonnull String name, @Nonnull MarkedLocation markedLocation) throws LeastOneEmptyMarkedLocationException, IOException, InvalidConfigurationException
    {
        // A mine needs both corners of the marked area; if a corner is missing, the exception
        // reaches the caller before anything is written.
        if (!markedLocation.hasBothLocations()) {
            throw new LeastOneEmptyMarkedLocationException(markedLocation);
        }

        Mine mine = new Mine(name, markedLocation);
        try {
            // The mine file is written first, so a failed write leaves no name in the list.
            this.mineStorage.persist(mine);
            this.mineListStorage.add(mine);

            MineCreator mineCreator = new MineCreator(mine);
            mineCreator.create();
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * @param mine
     */
    public void save(@Nonnull Mine mine)
    {
        // Unlike add, this method only logs errors and does not pass them on, so callers cannot
        // tell whether the mine was stored.
        try {
            this.mineStorage.persist(mine);

            MineCreator mineCreator = new MineCreator(mine);
            mineCreator.create();
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param name
     * @return
     */
    public Mine find(@Nonnull String name) throws IOException, InvalidConfigurationException
    {
        List<String> mines = this.getMineNames();
        // A missing list file or key makes getMineNames return null, which is treated like an
        // empty list.
        if (null == mines || !mines.contains(name)) {
            return null;
        }

        return this.mineStorage.get(name);
    }

    /**
     * @return
     * @throws IOException
     * @throws InvalidConfigurationException
     */
    public List<String> getMineNames() throws IOException, InvalidConfigurationException
    {
        return this.mineListStorage.getAll();
    }

    /**
     * @param name
     * @return
     * @throws IOException
     * @throws InvalidConfigurationException
     */
    public boolean delete(@Nonnull String name) throws IOException, InvalidConfigurationException
    {
        Mine mine = this.find(name);
        if (null == mine) {
            return false;
        }

        // The blocks are emptied while the Mine is still loaded, because after the two removals
        // find returns null for this name.
        MineCreator mineCreator = new MineCreator(mine);
        mineCreator.empty();
        this.mineStorage.remove(name);
        this.mineListStorage.remove(name);

        return true;
    }
}
