/*
 * Stores each player's favourite heads in a YAML file named by their UUID under
 * AGMHeadCollection.userData. The constructor creates the file if needed, loads it into the
 * class-wide configfile and parses each "favors.<category>" list into per-instance maps indexed
 * from 0. addFavor and removeFavor edit the list in configfile and save at once without touching
 * those maps, so a new User is needed to see changes. Because file and configfile are static, the
 * most recently built User decides which file get, reload, save and the favour edits use.
 */
package me.cydero.agmheadcollection.Classes;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.cydero.agmheadcollection.AGMHeadCollection;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class User {
        private static File file;
        private static FileConfiguration configfile;

        private HashMap<String, Integer> favorSize = new HashMap<>();
        private HashMap<String, HashMap<Integer, Head>> favors = new HashMap<>();

        public User(Player player) {
            File folder = AGMHeadCollection.userData;
            file = new File(folder, player.getUniqueId().toString() + ".yml");
            if (!file.exists()) {
                try {
                    // A failure is only printed; the code then goes on to load the file anyway.
                    file.createNewFile();
                } catch (IOException e) {
                    System.out.println(e.getMessage());
                }
            }
            configfile = YamlConfiguration.loadConfiguration(file);
            loadFavors();
        }

        public static FileConfiguration get() {
            return configfile;
        }
        public static void reload() {
            try {
                configfile.load(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        public static void save() {
            try {
                configfile.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        private void loadFavors() {
            ConfigurationSection favorsSection = configfile.getConfigurationSection("favors");
            // With no section, both maps stay empty, so getFavors returns null and getFavorSize
            // returns 0.
            if (favorsSection == null) {
                return;
            }
            List<String> categories = Arrays.asList("alphabet", "animals", "blocks", "decoration", "food-drinks", "humans", "humanoid", "miscellaneous", "monsters", "plants");
            for (String category : categories) {
                // A category missing from the file gives an empty list, so it still gets an empty
                // map and a size of 0.
                List<String> headsCode = configfile.getStringList("favors." + category);
                int i = 0;
                HashMap<Integer, Head> favorsCategory = new HashMap<>();
                for (String code : headsCode) {
                    // Stored as "<owner> <texture> <name>"
                    String[] data = code.split(" ", 3);
                    // The limit of 3 keeps spaces in the name: "o t Red Apple" gives the name "Red
                    // Apple". A line with fewer than two spaces makes data[2] throw.
                    String name = data[2];
                    String id = data[0];
                    String texture = data[1];
                    // Keys count up from 0 in file order, which is the order openFavorMenu pages
                    // through.
                    favorsCategory.put(i, new Head(name, texture, id));
                    ++i;
                }
                favors.put(category, favorsCategory);
                favorSize.put(category, favorsCategory.size());
            }
        }
        public HashMap<Integer, Head> getFavors(String category) {
            return favors.get(category);
        }
        public int getFavorSize(String category) {
            if (favorSize.containsKey(category)) {
                return favorSize.get(category);
            }
            System.out.println(category + " Not Found");
            return 0;
        }
        public void addFavor(int id, String category) {
            // Here id is the head's key in the global category map, not a favourites index.
            HashMap<Integer, Head> categoryHeads = AGMHeadCollection.Heads.get(category);
            Head head = categoryHeads.get(id);

            // This is the same three-part format that loadFavors splits.
            String headCode = head.getOwner() + " " + head.getTexture() + " " + head.getName();
            List<String> favors = configfile.getStringList("favors." + category);
            // An identical entry is skipped, so the file holds no duplicates.
            if (favors.contains(headCode)) { return; }
            favors.add(headCode);
            configfile.set("favors." + category, favors);
            save();
        }
        public void removeFavor(int id, String category) {
            // Here id is the index into this instance's favourites as loaded, that is, the head's
            // position in the favourites listing.
            Head head = this.favors.get(category).get(id);

            String headCode = head.getOwner() + " " + head.getTexture() + " " + head.getName();
            List<String> favors = configfile.getStringList("favors." + category);
            // Only the first equal entry is removed; if none matches, the list is saved unchanged.
            favors.remove(headCode);
            configfile.set("favors." + category, favors);
            save();
        }
}
