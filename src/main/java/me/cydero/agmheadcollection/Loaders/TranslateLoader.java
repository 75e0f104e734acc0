/*
 * Works like the config loader, but the file is named after a language code: setup("en") uses
 * en.yml in the plugin folder. The file and configuration are static, so a later setup with
 * another language replaces them for every caller. setup must run before get, reload or save.
 */
package me.cydero.agmheadcollection.Loaders;

import java.io.File;
import java.io.IOException;

import me.cydero.agmheadcollection.AGMHeadCollection;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class TranslateLoader {
    private static File file;
    private static FileConfiguration configfile;

    public static boolean setup(String lang) {
        boolean fileCreated = false;
        File folder = AGMHeadCollection.folder;
        file = new File(folder, lang+".yml");

        if (!file.exists()) {
            try {
                file.createNewFile();
                fileCreated = true;
            } catch (IOException e) {
                // The failure is only printed, and an empty configuration is still loaded.
                System.out.println(e.getMessage());
            }
        }
        configfile = YamlConfiguration.loadConfiguration(file);
        return fileCreated;
    }

    public static FileConfiguration get() {
        return configfile;
    }

    public static void reload() {
        try {
            // Reload and save print any error instead of passing it to the caller.
            configfile.load(file);
        } catch (Exception e){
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
}
