// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
    protected FileConfiguration() {
        super(new LinkedHashMap<>());
    }

    public void load(File file) throws IOException {
        loadFromString(Files.readString(file.toPath()));
    }

    public void save(File file) throws IOException {
        Files.writeString(file.toPath(), saveToString());
    }

    public abstract void loadFromString(String contents);

    public abstract String saveToString();
}
