// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    String getString(String path);

    List<String> getStringList(String path);

    ConfigurationSection getConfigurationSection(String path);

    void set(String path, Object value);
}
