/*
 * Holds config.yml from the plugin folder as one static YAML configuration. setup must run first:
 * it sets the file, creates an empty file if it is missing and loads it. It returns true only when
 * it created the file itself. get, reload and save all work on the file and configuration that
 * setup stored.
 */
package me.cydero.agmheadcollection.Loaders;

import java.io.File;
import java.io.IOException;

import me.cydero.agmheadcollection.AGMHeadCollection;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigLoader {
    private static File file;
    private static FileConfiguration configfile;

    public static boolean setup() {
        boolean fileCreated = false;
        File folder = AGMHeadCollection.folder;
        file = new File(folder, "config.yml");

        if (!file.exists()) {
            try {
                file.createNewFile();
                fileCreated = true;
            } catch (IOException e) {
                // If creation fails, the error is only printed, and loading still goes ahead and
                // returns false.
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
            // Rereads the file into the same configuration object, so callers that hold it from
            // get see the new values. Any failure is printed and not thrown.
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
