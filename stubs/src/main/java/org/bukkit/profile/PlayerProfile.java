// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit.profile;

import java.util.UUID;

public interface PlayerProfile {
    UUID getUniqueId();

    PlayerTextures getTextures();

    void setTextures(PlayerTextures textures);
}
