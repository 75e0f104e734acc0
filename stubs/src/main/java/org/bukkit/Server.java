// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();

    PluginCommand getPluginCommand(String name);
}
