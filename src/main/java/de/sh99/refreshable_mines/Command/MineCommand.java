/*
 * Handles the mine command for operators, choosing an action from the first argument and applying
 * it to the mine named by the second. Create reads the area marked on the held wooden pickaxe and
 * passes it to MineManager. Refresh loads the stored mine and runs MineCreator.create on it.
 * Manage opens a MineGui inventory, and remove deletes the mine through MineManager. Failures are
 * reported to the player as chat messages instead of being thrown.
 */
package de.sh99.refreshable_mines.Command;

import com.sun.istack.internal.NotNull;

import de.sh99.refreshable_mines.Entity.MarkedLocation;
import de.sh99.refreshable_mines.Entity.Mine;
import de.sh99.refreshable_mines.Exception.MarkedLocation.LeastOneEmptyMarkedLocationException;
import de.sh99.refreshable_mines.Gui.MineGui;
import de.sh99.refreshable_mines.Manager.MineManager;
import de.sh99.refreshable_mines.Utils.MineCreator;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MineCommand implements CommandExecutor
{
    /**
     * constants
     */
    public static final String CREATE = "create";
    public static final String REMOVE = "remove";
    public static final String REFRESH = "refresh";
    public static final String MANAGE = "manage";

    /**
     * @var mineManager
     */
    private MineManager mineManager;

    /**
     * MineCommand Constructor
     *
     * @param mineManager
     */
    public MineCommand(@NotNull MineManager mineManager)
    {
        this.mineManager = mineManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if (!(sender instanceof Player)) {
            return false;
        }

        Player player = (Player) sender;
        if (!player.isOp()) {
            player.sendMessage(ChatColor.RED + "You aren't permitted to use this command.");
            return true;
        }

        if (args.length <= 0) {
            return true;
        }

        String action = args[0];
        switch (action) {
            case CREATE:
                if (args.length <= 1) {
                    return true;
                }

                // The mark is read from the held item, so the player must hold the wooden pickaxe
                // that marked the area; any other item in the main hand stops here.
                if (!player.getInventory().getItemInMainHand().getType().equals(Material.WOODEN_PICKAXE)) {
                    player.sendMessage(ChatColor.RED + "You need to hold the wooden pickaxe in your hands, which markes the location before.");
                    return true;
                }

                ItemStack woodenPickaxe = player.getInventory().getItemInMainHand();
                MarkedLocation markedLocation = MarkedLocation.from(woodenPickaxe);
                // A null result means the held pickaxe carries no marked area yet.
                if (null == markedLocation) {
                    player.sendMessage(ChatColor.RED + "You need to mark an area before using this command.");
                    return true;
                }

                String name = args[1];

                try {
                    this.mineManager.add(name, markedLocation);
                    player.sendMessage(ChatColor.GREEN + "Mine " + ChatColor.GOLD + name + ChatColor.GREEN + " has been created.");
                    return true;
                } catch (LeastOneEmptyMarkedLocationException e) {
                    player.sendMessage(ChatColor.RED + "You need to define exacly 2 different locations to create a new mine.");
                    return true;
                } catch (IOException | InvalidConfigurationException e) {
                    player.sendMessage(ChatColor.RED + "Can not create mine.");
                    return true;
                }
            case REFRESH:
                if (args.length <= 1) {
                    return true;
                }

                String refreshName = args[1];
                try {
                    // find returns null both when the name is not in the mine list and when the
                    // mine file cannot be read back.
                    Mine mine = this.mineManager.find(refreshName);
                    if (null == mine) {
                        player.sendMessage(ChatColor.RED + "There is no existing mine with this name.");
                        return true;
                    }

                    // This is the same MineCreator.create call that the periodic task and
                    // MineManager.add run on a stored mine.
                    MineCreator mineCreator = new MineCreator(mine);
                    mineCreator.create();
                    player.sendMessage(ChatColor.GREEN + "Mine " + ChatColor.GOLD + refreshName + ChatColor.GREEN + " has been refreshed.");
                    return true;
                } catch (InvalidConfigurationException | IOException e) {
                    e.printStackTrace();
                    player.sendMessage(ChatColor.RED + "You need to define exacly 2 different locations to create a new mine.");
                    return true;
                }
            case MANAGE:
                if (args.length <= 1) {
                    return true;
                }

                String manageName = args[1];
                // The GUI is built from the name alone. update runs before openInventory so the
                // inventory is prepared before the player sees it.
                MineGui mineGui = new MineGui(manageName, this.mineManager);
                mineGui.update();

                player.openInventory(mineGui.getInventory());
                player.updateInventory();

                return true;
            case REMOVE:
                if (args.length <= 1) {
                    return true;
                }

                String deleteName = args[1];
                try {
                    // delete returns false when the name is not in the mine list. Otherwise, by
                    // the time the success message is sent, MineCreator.empty and both storage
                    // removals have already run.
                    if (!this.mineManager.delete(deleteName)) {
                        player.sendMessage(ChatColor.RED + "There is no existing mine with this name.");
                        return true;
                    }
                } catch (IOException | InvalidConfigurationException e) {
                    e.printStackTrace();
                    player.sendMessage(ChatColor.RED + "Can not delete mine.");
                    return true;
                }

                player.sendMessage(ChatColor.GREEN + "Mine " + ChatColor.GOLD + deleteName + ChatColor.GREEN + " has been deleted.");
                return true;
            default:
                // Any first argument other than the four constants ends here; matching is
                // case-sensitive because a String switch compares with equals.
                player.sendMessage(ChatColor.RED + "This action is not provided in this command.");
                return true;
        }
    }
}
