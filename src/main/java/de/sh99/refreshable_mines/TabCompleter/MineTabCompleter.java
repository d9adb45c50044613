/*
 * Suggests completions for /mine: the four action names for the first word, then stored mine names
 * for the second word when the action takes an existing mine. Every list is filtered by what has
 * been typed of the last word.
 */
package de.sh99.refreshable_mines.TabCompleter;

import de.sh99.refreshable_mines.Command.MineCommand;
import de.sh99.refreshable_mines.Manager.MineManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.InvalidConfigurationException;

public class MineTabCompleter implements TabCompleter
{
    /**
     * @var mineManager
     */
    private MineManager mineManager;

    /**
     * MineTabCompleter Constructor
     *
     * @param mineManager
     */
    public MineTabCompleter(@Nonnull MineManager mineManager)
    {
        this.mineManager = mineManager;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args)
    {
        List<String> candidates = Collections.emptyList();
        if (1 == args.length) {
            candidates = Arrays.asList(MineCommand.CREATE, MineCommand.REFRESH, MineCommand.MANAGE, MineCommand.REMOVE);
        } else if (2 == args.length && Arrays.asList(MineCommand.REFRESH, MineCommand.MANAGE, MineCommand.REMOVE).contains(args[0])) {
            try {
                List<String> mineNames = this.mineManager.getMineNames();
                // A null list or a read error leaves the list empty, so nothing is offered.
                if (null != mineNames) {
                    candidates = mineNames;
                }
            } catch (IOException | InvalidConfigurationException e) {
                e.printStackTrace();
            }
        }

        // This is a case-sensitive prefix match on the last word: "r" gives refresh and remove,
        // and an empty last word matches everything. Three or more words get nothing.
        return candidates.stream().filter(candidate -> candidate.startsWith(args[args.length - 1])).collect(Collectors.toList());
    }
}
