// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * What plugin.yml says of the plug-in.
 */
@SuppressWarnings("unchecked")
public final class PluginDescriptionFile {
    private final Map<String, Object> map;

    public PluginDescriptionFile(InputStream stream) {
        map = new Yaml().load(stream);
    }

    public String getName() {
        return (String) map.get("name");
    }

    public String getMain() {
        return (String) map.get("main");
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    public List<String> getAuthors() {
        return (List<String>) map.getOrDefault("authors", List.of());
    }

    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) map.getOrDefault("commands", Map.of());
    }
}
