// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit.profile;

import java.net.URL;

public interface PlayerTextures {
    URL getSkin();

    void setSkin(URL skinUrl);
}
