// Stand-in of the Minecraft server (stubs/), not the real one: just enough to run the plug-in here.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerProfile;

/**
 * An item's name and lore; a head's meta (Skull) has an owner profile too.
 */
public class StandInMeta implements ItemMeta {
    private String displayName;
    private List<String> lore;
    protected PlayerProfile owner;

    public static ItemMeta of(Material type) {
        // Bukkit also gives the wall-mounted player head skull meta; here only PLAYER_HEAD gets
        // it, and every other material gets plain meta.
        return type == Material.PLAYER_HEAD ? new Skull() : new StandInMeta();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public StandInMeta clone() {
        try {
            StandInMeta copy = (StandInMeta) super.clone();
            copy.setLore(lore);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StandInMeta meta && getClass() == meta.getClass() && Objects.equals(displayName, meta.displayName)
                && Objects.equals(lore, meta.lore) && Objects.equals(owner, meta.owner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, owner);
    }

    public static class Skull extends StandInMeta implements SkullMeta {
        @Override
        public PlayerProfile getOwnerProfile() {
            return owner;
        }

        @Override
        public void setOwnerProfile(PlayerProfile profile) {
            owner = profile;
        }
    }
}
