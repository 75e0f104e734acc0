// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit;

public enum Material {
    PLAYER_HEAD, YELLOW_STAINED_GLASS_PANE, PAPER
}
