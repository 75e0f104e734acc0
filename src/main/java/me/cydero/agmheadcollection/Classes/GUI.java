/*
 * Builds the plugin's 54-slot chest menus: a category overview, paged category listings, paged
 * search results and a player's favourites. Each paged view works out back/next flags from a page
 * size of 45 and a total count. It then asks getMenu for an inventory whose bottom row holds
 * glass, navigation, page, search and favourite icons, and fills slots 0–44 with heads. The heads
 * come from AGMHeadCollection.Heads, a filtered copy of it, or a freshly loaded User's favourites.
 * The shared icons map must already hold every key that the chosen branches read.
 */
package me.cydero.agmheadcollection.Classes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import me.cydero.agmheadcollection.AGMHeadCollection;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI {
    /**
     * GUI only reads this map, but getMenu renames the stored "S" item in place on each call.
     */
    public static HashMap<String, ItemStack> icons = new HashMap<>();

    public static void openCategory(Player player) {
        // With collection off, getMenu adds only the bottom glass row and, when not premium, the
        // three link icons.
        Inventory menu = getMenu(player, "AGM HC (Categories)", null, false, false, false, 0, false, null);
        for (int j = 0; j < 9; ++j) {
            menu.setItem(j, createGuiItem(Material.YELLOW_STAINED_GLASS_PANE, ChatColor.GOLD + "AGM HC", new ArrayList<>()));
        }
        // Fills the left column (slots 9, 18, …, 45); the next loop fills the right column (17, …,
        // 53), so with the top row the remaining free slots form the inner grid.
        for (int j = 1; j < 6; ++j) {
            menu.setItem(j * 9, createGuiItem(Material.YELLOW_STAINED_GLASS_PANE, ChatColor.GOLD + "AGM HC", new ArrayList<>()));
        }
        for (int j = 1; j < 6; ++j) {
            menu.setItem(j * 9 + 8, createGuiItem(Material.YELLOW_STAINED_GLASS_PANE, ChatColor.GOLD + "AGM HC", new ArrayList<>()));
        }
        List<String> categories = Arrays.asList("alphabet", "animals", "blocks", "decoration", "food-drinks", "humans", "humanoid", "miscellaneous", "monsters", "plants");
        for (String category : categories) {
            // Picks an index from 0 up to the category size minus one, which assumes that map's
            // keys run from 0 without gaps.
            int num = (int) (Math.random() * AGMHeadCollection.categorySize.get(category));
            Head randomHead = AGMHeadCollection.Heads.get(category).get(num);
            ItemStack head = randomHead.getHead();
            ItemMeta headMeta = head.getItemMeta();
            if (headMeta != null) {
                headMeta.setDisplayName(StringUtils.capitalize(category));
                headMeta.setLore(Collections.singletonList(ChatColor.GOLD + "With " + AGMHeadCollection.categorySize.get(category) + " Heads"));
                head.setItemMeta(headMeta);
            }
            // addItem takes the first empty slots, so the ten categories land in 10–16 and then
            // 19–21.
            menu.addItem(head);
        }

        player.openInventory(menu);
    }
    public static void openMenu(Player player, String category, int page) {
        boolean back = true;
        if (page == 0) {
            back = false;
        }
        boolean next = true;
        // Pages are zero-based. For 100 heads, page 0 (45<100) and page 1 (90<100) show next, and
        // page 2 (135≥100) does not.
        if ((page+1)*45 >= AGMHeadCollection.categorySize.get(category)) {
            next = false;
        }
        Inventory menu = getMenu(player, "AGM HC (" + StringUtils.capitalize(category) + ")", category, true, back, next, page, false, null);
        HashMap<Integer, Head> heads = AGMHeadCollection.Heads.get(category);

        for (int i = 0; i < 45; ++i) {
            // Page 2 maps slots 0–9 to ids 90–99, and the size check stops there.
            int id = i + page*45;
            if (id >= heads.size()) {
                break;
            }
            ItemStack head = heads.get(id).getHead();
            ItemMeta headMeta = head.getItemMeta();
            if (headMeta != null) {
                headMeta.setLore(Arrays.asList(ChatColor.WHITE + "LEFT Click " + ChatColor.RESET + "to get head", ChatColor.WHITE + "Right Click " + ChatColor.RESET + "to add head to favorite list"));
                head.setItemMeta(headMeta);
            }
            menu.setItem(i, head);
        }
        player.openInventory(menu);
    }
    /**
     * Matching is a case-insensitive substring test, so an empty search matches every head. Paging
     * then runs over the matched list, so a slot's position is its index in the matches, not the
     * head's id in the category.
     */
    public static void openMenu(Player player, String category, int page, String search) {
        List<Head> found = new ArrayList<>();
        HashMap<Integer, Head> heads = AGMHeadCollection.Heads.get(category);
        for (int i = 0; i < heads.size(); ++i) {
            Head head = heads.get(i);
            if (head.getName().toLowerCase().contains(search.toLowerCase())) {
                found.add(head);
            }
        }
        boolean back = true;
        if (page == 0) {
            back = false;
        }
        boolean next = true;
        if ((page+1)*45 >= found.size()) {
            next = false;
        }
        // Passing the search text makes getMenu show it as the search icon's name.
        Inventory menu = getMenu(player, "AGM HC (Search " + StringUtils.capitalize(category) + ")", category, true, back, next, page, false, search);

        for (int i = 0; i < 45; ++i) {
            int id = i + page*45;
            if (id >= found.size()) {
                break;
            }
            ItemStack head = found.get(id).getHead();
            ItemMeta headMeta = head.getItemMeta();
            if (headMeta != null) {
                headMeta.setLore(Arrays.asList(ChatColor.WHITE + "LEFT Click " + ChatColor.RESET + "to get head", ChatColor.WHITE + "Right Click " + ChatColor.RESET + "to add head to favorite list"));
                head.setItemMeta(headMeta);
            }
            menu.setItem(i, head);
        }
        player.openInventory(menu);
    }
    public static void openFavorMenu(Player player, String category, int page) {
        // A new User rereads the player's file, so additions and removals made since the last menu
        // appear here.
        User user = new User(player);
        HashMap<Integer, Head> favorHeads = user.getFavors(category);
        int favorSize = user.getFavorSize(category);
        boolean back = true;
        if (page == 0) {
            back = false;
        }
        boolean next = true;
        if ((page+1)*45 >= favorSize) {
            next = false;
        }Inventory menu = getMenu(player, "AGM HC (Favorites " + StringUtils.capitalize(category) + ")", category, true, back, next, page, true, null);

        for (int i = 0; i < 45; ++i) {
            int id = i + page*45;
            // A file with no favourites section leaves the map null, which gives an empty page.
            if (favorHeads == null || id >= favorHeads.size()) {
                break;
            }
            ItemStack head = favorHeads.get(id).getHead();
            ItemMeta headMeta = head.getItemMeta();
            // Without premium, the heads are shown with whatever lore getHead supplies.
            if (headMeta != null && AGMHeadCollection.Premium) {
                headMeta.setLore(Arrays.asList(ChatColor.WHITE + "LEFT Click " + ChatColor.RESET + "to get head", ChatColor.WHITE + "Right Click " + ChatColor.RESET + "to remove from favorite list"));
                head.setItemMeta(headMeta);
            }
            menu.setItem(i, head);
        }
        player.openInventory(menu);
    }

    private static ItemStack createGuiItem(final Material material, final String name, final List<String> description) {
        final ItemStack item = new ItemStack(material, 1);
        final ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(description);
        item.setItemMeta(meta);

        return item;
    }
    /**
     * Bottom-row layout: 45 is back, 46–48 are the non-premium links, 50 is favourites, 51 is
     * search, 52 is the page counter and 53 is next. Glass fills any slot that a branch leaves
     * unset.
     */
    private static Inventory getMenu(Player player, String title, String category, boolean collection, boolean back, boolean next, int page, boolean favorlist, String search) {
        Inventory inventory = Bukkit.createInventory(player, 54, title);

        for (int j = 45; j < 54; ++j) {
            inventory.setItem(j, createGuiItem(Material.YELLOW_STAINED_GLASS_PANE, ChatColor.GOLD + "AGM HC", new ArrayList<>()));
        }
        if (collection) {
            if (back) {
                inventory.setItem(45, icons.get("POn"));
            } else {
                inventory.setItem(45, icons.get("POff"));
            }
            if (next) {
                inventory.setItem(53, icons.get("NOn"));
            } else {
                inventory.setItem(53, icons.get("NOff"));
            }
            ItemStack pageItem = createGuiItem(Material.PAPER, ChatColor.YELLOW + "PAGE", new ArrayList<>());
            // The stack size shows the page number counting from one, so page 0 is a single sheet
            // of paper.
            pageItem.setAmount(page + 1);
            inventory.setItem(52, pageItem);
            if (!favorlist) {
                ItemStack searchIcon = icons.get("S");
                if (search != null) {
                    ItemMeta searchMeta = searchIcon.getItemMeta();
                    searchMeta.setDisplayName(search);
                    searchIcon.setItemMeta(searchMeta);
                } else {
                    ItemMeta searchMeta = searchIcon.getItemMeta();
                    searchMeta.setDisplayName("Search");
                    searchIcon.setItemMeta(searchMeta);
                }
                inventory.setItem(51, icons.get("S"));
                if (AGMHeadCollection.Premium) {
                    User user = new User(player);
                    // Reads the count from the player's file; this branch runs only for collection
                    // menus, which always pass a category.
                    int count = user.getFavorSize(category);
                    ItemStack favoriteIcon = icons.get("F");
                    ItemMeta favoriteMeta = favoriteIcon.getItemMeta();
                    favoriteMeta.setLore(Collections.singletonList("With " + count + " Heads"));
                    favoriteIcon.setItemMeta(favoriteMeta);
                    inventory.setItem(50, favoriteIcon);
                }
            }
        }
        // Runs after the collection branch, so in free mode the link icons replace the glass in
        // 46–48.
        if (!AGMHeadCollection.Premium) {
            inventory.setItem(46, icons.get("PR"));
            inventory.setItem(47, icons.get("DC"));
            inventory.setItem(48, icons.get("YT"));
        }
        return inventory;
    }
}
