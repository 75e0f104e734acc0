/*
 * Handles clicks in the plugin's head-browser inventories, which it recognizes by a title starting
 * with "AGM HC". The category comes from the bracketed part of the title, and a "favorites " or
 * "search " prefix marks the favorites view or the search view. Each open menu carries its own
 * state: the stack size in slot 52 gives the page, and a player head in slot 51 holds the search
 * text as its display name. Slots 0 to 44 hold the heads, 45 and 53 change the page, 46 to 48 send
 * clickable link messages, 50 opens favorites and 51 prompts a search. Each change of view closes
 * the inventory and reopens it through GUI.openMenu or GUI.openFavorMenu, passing the same
 * category, page and mode.
 */
package me.cydero.agmheadcollection.Listeners;

import me.cydero.agmheadcollection.AGMHeadCollection;
import me.cydero.agmheadcollection.Classes.GUI;
import me.cydero.agmheadcollection.Classes.User;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUIManager implements Listener {

    @EventHandler // Checking if a player clicked on a head, if it is, adding it to his inventory
    public void onClick(InventoryClickEvent event) {
        String title = event.getView().getTitle();

        if (!title.startsWith("AGM HC")) return;
        Player player = (Player) event.getWhoClicked();
        ItemStack clicked  = event.getCurrentItem();
        ClickType click  = event.getClick();
        Inventory inventory = event.getClickedInventory();
        // Assumes the title has the form "AGM HC (<name>)". For example, "AGM HC (Favorites
        // Blocks)" is cut after its 8-character opening and before the closing bracket, which
        // gives "favorites blocks".
        String category = title.substring("AGM HC (".length(), title.length() - 1).toLowerCase();
        boolean favormenu = false;
        boolean search = false;

        // Part of categories that favorite menu use
        if (category.startsWith("favorites ")){
            // Continuing the example, this leaves "blocks" and marks the click as coming from the
            // favorites view.
            category = category.replace("favorites ", "");
            favormenu = true;
        }

        if (category.startsWith("search ")){
            category = category.replace("search ", "");
            search = true;
        }


        // Clicks on empty slots, outside any inventory or in the player's own inventory end here
        // without being cancelled.
        if (clicked == null) return;
        if (inventory == null || !inventory.equals(event.getView().getTopInventory())) return;

        // Slot 52 must always hold an item, because its amount is the zero-based page plus one. A
        // stack of 3 papers means page 2.
        ItemStack papers = inventory.getItem(52);
        int page = papers.getAmount() - 1;
        String searchText = null;


        ItemStack searchIcon = inventory.getItem(51);
        // Only a search view puts a player head in slot 51. Its name is kept so that paging can
        // rerun the same search.
        if (searchIcon.getType() == Material.PLAYER_HEAD) {
            ItemMeta searchDetail = searchIcon.getItemMeta();
            searchText = searchDetail.getDisplayName();
        }

        // Every button that reaches the checks below must itself be a player head. Any other item,
        // such as filler, is locked here.
        if (!clicked.getType().equals(Material.PLAYER_HEAD)) {
            event.setCancelled(true);
            return;
        }

        if (title.equals("AGM HC (Categories)") && event.getSlot() < 45) { //Moving to category menu
            event.setCancelled(true);
            // In the category list, the clicked head's name in lower case becomes the category,
            // and its menu opens at page 0.
            category = clicked.getItemMeta().getDisplayName().toLowerCase();

           GUI.openMenu(player, category, 0);
            return;

        }

        if (event.getSlot() < 45) { // Moving head from plugin inventory to player's inventory, by displaying it as in custom menu
            event.setCancelled(true);

            // The click stays cancelled, so the head remains in the menu while addItem places it
            // in the player's inventory. Other click types in the grid match nothing below and end
            // up only cancelled.
            if (click.equals(ClickType.LEFT)) {
                Inventory playerInventory = player.getInventory();
                playerInventory.addItem(clicked);
                return;
            }
            else if (click.equals(ClickType.RIGHT)) {
                if (favormenu) {
                    User user = new User(player);
                    // Each page shows 45 heads, so slot 3 on page 2 gives index 3 + 90 = 93.
                    int id = event.getSlot() + 45 * page;
                    user.removeFavor(id, category);
                    player.closeInventory();
                    GUI.openFavorMenu(player, category,page);
                }
                else {
                    User user = new User(player);
                    int id = event.getSlot() + 45 * page;
                    // A search menu shows only its results, so there the clicked head is found in
                    // the category by its name.
                    if (search) {
                        id = 0;
                        // Walks the category from index 0 and takes the first head whose name
                        // equals the clicked item's name.
                        while (!AGMHeadCollection.Heads.get(category).get(id).getName().equals(clicked.getItemMeta().getDisplayName())) {
                            id++;
                        }
                    }
                    user.addFavor(id, category);
                    player.closeInventory();
                    // Reopening redraws the menu so the new favorite shows, on the same page.
                    GUI.openMenu(player, category,page);
                }
                return;
            }
        }

        if (event.getSlot() == 45 || event.getSlot() == 53) { // Checking if the player clicked on arrows to go to the next page
            // An arrow whose name starts with "#" does nothing when clicked, as when no page
            // exists in that direction.
            if (clicked.getItemMeta().getDisplayName().startsWith("#")) {
                event.setCancelled(true);
                return;
            }

            // Slot 45 goes back one page and slot 53 goes forward one. The view is reopened in the
            // same mode it had.
            if (event.getSlot() == 45) page--;
            else page++;
            event.setCancelled(true);
            player.closeInventory();
            if (favormenu) GUI.openFavorMenu(player, category, page);
            else if (search) GUI.openMenu(player, category, page, searchText);
            else GUI.openMenu(player, category, page);
            return;
        }

        if (event.getSlot() == 46) { //clicked on patreon
            // Slots 46, 47 and 48 each send three chat lines, and only the last line opens a web
            // page when clicked. The inventory stays open.
            event.setCancelled(true);

            ClickEvent clickEvent = new ClickEvent(ClickEvent.Action.OPEN_URL, "https://support.example/creator");

            BaseComponent[] componentA = new ComponentBuilder("Want to support us?").color(ChatColor.AQUA).create();
            BaseComponent[] componentB = new ComponentBuilder("Join our Patreons").color(ChatColor.GOLD).create();
            BaseComponent[] componentC = new ComponentBuilder("https://support.example/creator").color(ChatColor.BLUE).event(clickEvent).create();

            player.spigot().sendMessage(componentA);
            player.spigot().sendMessage(componentB);
            player.spigot().sendMessage(componentC);
            return;
        }

        if (event.getSlot() == 47) { //clicked on discord
            event.setCancelled(true);

            ClickEvent clickEvent = new ClickEvent(ClickEvent.Action.OPEN_URL, "https://chat.example/invite");

            BaseComponent[] componentA = new ComponentBuilder("Want to contact us ?").color(ChatColor.AQUA).create();
            BaseComponent[] componentB = new ComponentBuilder("Join our Discord server").color(ChatColor.GOLD).create();
            BaseComponent[] componentC = new ComponentBuilder("https://chat.example/invite").color(ChatColor.BLUE).event(clickEvent).create();

            player.spigot().sendMessage(componentA);
            player.spigot().sendMessage(componentB);
            player.spigot().sendMessage(componentC);
            return;
        }

        if (event.getSlot() == 48) { //clicked on yt
            event.setCancelled(true);

            ClickEvent clickEvent = new ClickEvent(ClickEvent.Action.OPEN_URL, "https://video.example/channel");

            BaseComponent[] componentA = new ComponentBuilder("Want to see us?").color(ChatColor.AQUA).create();
            BaseComponent[] componentB = new ComponentBuilder("Subscribe to our Youtube").color(ChatColor.GOLD).create();
            BaseComponent[] componentC = new ComponentBuilder("https://video.example/channel").color(ChatColor.BLUE).event(clickEvent).create();

            player.spigot().sendMessage(componentA);
            player.spigot().sendMessage(componentB);
            player.spigot().sendMessage(componentC);
            return;

        }

        if (event.getSlot() == 51) { //clicked on search
            event.setCancelled(true);

            // The menu is closed so the player can use the chat box. SUGGEST_COMMAND puts "/hc
            // <category> " there without sending it.
            player.closeInventory();
            ClickEvent clickEvent = new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/hc " + category + " ");

            BaseComponent[] componentA = new ComponentBuilder("Want to search in " + StringUtils.capitalize(category) +"?").color(ChatColor.AQUA).create();
            BaseComponent[] componentB = new ComponentBuilder("Use this command").color(ChatColor.GOLD).create();
            BaseComponent[] componentC = new ComponentBuilder("/hc " + category + " <What you are looking for>").color(ChatColor.BLUE).event(clickEvent).create();

            player.spigot().sendMessage(componentA);
            player.spigot().sendMessage(componentB);
            player.spigot().sendMessage(componentC);
            return;
        }

        if (event.getSlot() == 50) { //clicked on favorite button
            event.setCancelled(true);

            // Opens the favorites of the current category at page 0.
            GUI.openFavorMenu(player, category, 0);
            return;
        }
    }
}
