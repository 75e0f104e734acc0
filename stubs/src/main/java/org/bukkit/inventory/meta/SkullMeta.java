// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit.inventory.meta;

import org.bukkit.profile.PlayerProfile;

public interface SkullMeta extends ItemMeta {
    PlayerProfile getOwnerProfile();

    void setOwnerProfile(PlayerProfile profile);
}
