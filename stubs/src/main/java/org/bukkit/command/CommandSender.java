// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit.command;

import net.md_5.bungee.api.chat.BaseComponent;

public interface CommandSender {
    void sendMessage(String message);

    Spigot spigot();

    class Spigot {
        public void sendMessage(BaseComponent... components) {
            throw new UnsupportedOperationException();
        }
    }
}
