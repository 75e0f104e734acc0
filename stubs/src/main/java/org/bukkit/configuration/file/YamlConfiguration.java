// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    @Override
    @SuppressWarnings("unchecked")
    public void loadFromString(String contents) {
        Object loaded = new Yaml().load(contents);
        map = loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<>();
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setSplitLines(false);
        return new Yaml(options).dump(map);
    }

    // A file that cannot be read or parsed gives an empty configuration, and the error is printed
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return config;
    }
}
