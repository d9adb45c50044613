/*
 * Plugin entry point built on the persistence library's plugin base. It declares the supported
 * server versions and makes sure the config has a period setting. On enable it connects the mine
 * command, tab completer and listeners to one MineManager. It then schedules a repeating task that
 * walks every listed mine and calls MineCreator.create on each. getMineManager builds new storages
 * and a new manager on every call, so the handlers share one instance while the task builds its
 * own on each run, all over the same files.
 */
package de.sh99.refreshable_mines;

import de.sh99.refreshable_mines.Command.MineCommand;
import de.sh99.refreshable_mines.Entity.Mine;
import de.sh99.refreshable_mines.Listener.MarkLocationListener;
import de.sh99.refreshable_mines.Listener.MineGuiListener;
import de.sh99.refreshable_mines.Manager.MineManager;
import de.sh99.refreshable_mines.Storage.MineListStorage;
import de.sh99.refreshable_mines.Storage.MineStorage;
import de.sh99.refreshable_mines.TabCompleter.MineTabCompleter;
import de.sh99.refreshable_mines.Utils.MineCreator;

import dev.strawhats.persist.PersistenceJavaPlugin;
import dev.strawhats.persist.PersistencePlugin;
import dev.strawhats.persist.VersionedPlugin;

import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.scheduler.BukkitRunnable;

public class RefreshableMinesPlugin extends PersistenceJavaPlugin implements VersionedPlugin, PersistencePlugin
{
    @Override
    public boolean needSql()
    {
        // No SQL connection is requested; mines are kept only in YAML storages.
        return false;
    }

    @Override
    public void configDeclarations()
    {

    }

    @Override
    public PersistenceJavaPlugin definePlugin()
    {
        return this;
    }

    @Override
    public void versionDeclarations()
    {
        addSupportedVersion("1.16");
        addSupportedVersion("1.15");
        addSupportedVersion("1.14");
        addSupportedVersion("1.13");
        addSupportedVersion("1.12");
        addSupportedVersion("1.11");
        addSupportedVersion("1.10");
        addSupportedVersion("1.9");
        addSupportedVersion("1.8");
    }

    @Override
    public void onUnversionedEnable()
    {
        // The second saveConfig writes the period default added by setDefaultConfig back to the
        // config file.
        this.saveConfig();
        FileConfiguration config = this.setDefaultConfig(this.getConfig());
        this.saveConfig();

        MineManager mineManager = this.getMineManager();
        if (null == mineManager) {
            return;
        }

        this.getCommand("mine").setExecutor(new MineCommand(mineManager));
        this.getCommand("mine").setTabCompleter(new MineTabCompleter(mineManager));
        this.getServer().getPluginManager().registerEvents(new MarkLocationListener(), this);
        this.getServer().getPluginManager().registerEvents(new MineGuiListener(mineManager), this);

        new BukkitRunnable() {
            @Override
            public void run()
            {
                try {
                    // A new manager is built on each run, so the mine list and files are read
                    // fresh every time.
                    MineManager mineManager = getMineManager();
                    List<String> mineNames = mineManager.getMineNames();
                    if (null == mineNames) {
                        return;
                    }

                    for (String mineName : mineNames) {
                        if (null == mineName) {
                            continue;
                        }

                        // A mine that cannot be read is logged and skipped, so one bad file does
                        // not stop the refresh of the others.
                        Mine mine = null;
                        try {
                            mine = mineManager.find(mineName);
                        } catch (IOException | InvalidConfigurationException e) {
                            e.printStackTrace();
                        }

                        if (null == mine) {
                            continue;
                        }

                        MineCreator mineCreator = new MineCreator(mine);
                        mineCreator.create();
                    }
                } catch (IOException | InvalidConfigurationException e) {
                    e.printStackTrace();
                }
            }
        }.runTaskTimer(this, 20 * config.getInt("period", 1), 20 * config.getInt("period", 1));
    }

    @Override
    public void onVersionedEnable()
    {

    }

    public MineManager getMineManager()
    {
        // Mine files are opened under the mine folder path and the names are kept in minelist.yml;
        // YmlStorage decides how these paths resolve.
        MineStorage mineStorage = new MineStorage("/mine/", this);
        MineListStorage mineListStorage = new MineListStorage("/minelist.yml", this);

        return new MineManager(mineStorage, mineListStorage);
    }

    public FileConfiguration setDefaultConfig(FileConfiguration config)
    {
        // Only an absent period key is filled in, so a value already set in the config is kept.
        if (null == config.get("period")) {
            config.set("period", 1);
        }

        return config;
    }
}
