// Stand-in of the Minecraft server (stubs/), not the real one: just enough to run the plug-in here.
package standin;

import java.net.URL;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.profile.PlayerProfile;
import org.bukkit.profile.PlayerTextures;

public class StandInProfile implements PlayerProfile {
    private final UUID uniqueId;
    private URL skin;

    public StandInProfile(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    // A copy: a skin set on it counts once handed to setTextures
    @Override
    public PlayerTextures getTextures() {
        Textures textures = new Textures();
        textures.skin = skin;
        return textures;
    }

    @Override
    public void setTextures(PlayerTextures textures) {
        skin = textures == null ? null : textures.getSkin();
    }

    // Skins compare as text: URL.equals would look the host up
    @Override
    public boolean equals(Object other) {
        return other instanceof StandInProfile profile && Objects.equals(uniqueId, profile.uniqueId)
                && String.valueOf(skin).equals(String.valueOf(profile.skin));
    }

    @Override
    public int hashCode() {
        return Objects.hash(uniqueId, String.valueOf(skin));
    }

    private static class Textures implements PlayerTextures {
        private URL skin;

        @Override
        public URL getSkin() {
            return skin;
        }

        @Override
        public void setSkin(URL skinUrl) {
            skin = skinUrl;
        }
    }
}
