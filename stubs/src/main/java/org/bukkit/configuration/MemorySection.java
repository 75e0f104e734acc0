// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A section over nested maps, in insertion order; paths are dotted keys.
 */
@SuppressWarnings("unchecked")
public class MemorySection implements ConfigurationSection {
    protected Map<String, Object> map;

    protected MemorySection(Map<String, Object> map) {
        this.map = map;
    }

    // The map that holds the last key of the path; with create, the maps on the way are made
    private Map<String, Object> parent(String path, boolean create) {
        Map<String, Object> current = map;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = current.get(keys[i]);
            if (!(child instanceof Map)) {
                if (!create) {
                    return null;
                }
                child = new LinkedHashMap<String, Object>();
                current.put(keys[i], child);
            }
            current = (Map<String, Object>) child;
        }
        return current;
    }

    private static String lastKey(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    public Object get(String path) {
        Map<String, Object> parent = parent(path, false);
        return parent == null ? null : parent.get(lastKey(path));
    }

    // Only the direct keys: deep is not needed here
    @Override
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(map.keySet());
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            for (Object value : values) {
                list.add(String.valueOf(value));
            }
        }
        return list;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> section ? new MemorySection((Map<String, Object>) section) : null;
    }

    @Override
    public void set(String path, Object value) {
        Map<String, Object> parent = parent(path, true);
        if (value == null) {
            parent.remove(lastKey(path));
        } else {
            parent.put(lastKey(path), value);
        }
    }
}
