/*
 * Handles the head-collection command and its tab completion. A player with no arguments gets the
 * categories menu. A known first argument opens that category at page 0, and any further words
 * become its search text. Senders that are not players get an error message.
 */
package me.cydero.agmheadcollection.Commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.cydero.agmheadcollection.AGMHeadCollection;
import me.cydero.agmheadcollection.Classes.GUI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * /headcollection (/hc) [category] [search]: opens the categories menu, a category, or a search in it.
 */
public class CommandHC implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            AGMHeadCollection.send(sender, "error.notPlayer");
            return true;
        }
        if (args.length == 0) {
            GUI.openCategory(player);
            return true;
        }
        // Lowercased before the lookup, so only lowercase keys of Heads can match; "Animals" finds
        // "animals".
        String category = args[0].toLowerCase();
        if (!AGMHeadCollection.Heads.containsKey(category)) {
            AGMHeadCollection.send(sender, "error.wrongUsage");
            // Returning false also makes the server send the command's usage text after this
            // error.
            return false;
        }
        if (args.length == 1) {
            GUI.openMenu(player, category, 0);
        } else {
            // The remaining words are joined with single spaces: "/hc animals red cow" searches
            // "red cow".
            GUI.openMenu(player, category, 0, String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> tab = new ArrayList<>();
        // Suggestions exist only for the first argument: the categories that start with it, ignoring case.
        if (args.length == 1) {
            for (String category : AGMHeadCollection.Heads.keySet()) {
                if (category.toLowerCase().startsWith(args[0].toLowerCase())) {
                    tab.add(category);
                }
            }
        }
        // Sorted so suggestions come alphabetically, whatever order the key set gives.
        Collections.sort(tab);
        return tab;
    }
}
