/*
 * Holds one collectible head's display name, texture hash and owner UUID string, and turns them
 * into a player-head item. getHead builds a new one-item PLAYER_HEAD, names it, and attaches a
 * profile owned by the parsed UUID whose skin URL is the texture hash after the
 * textures.minecraft.net texture path. Only the name can change after construction, and later
 * getHead calls use the new name.
 */
package me.cydero.agmheadcollection.Classes;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerProfile;
import org.bukkit.profile.PlayerTextures;

/**
 * One head of the collection: its owner (a UUID), its skin texture and its name.
 */
public class Head {
    private String name;
    private final String texture;
    private final String owner;

    public Head(String name, String texture, String owner) {
        this.name = name;
        this.texture = texture;
        this.owner = owner;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getTexture() {
        return texture;
    }
    public String getOwner() {
        return owner;
    }

    // A new item on every call, since callers change its meta
    public ItemStack getHead() {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD, 1);
        SkullMeta headMeta = (SkullMeta) head.getItemMeta();
        if (headMeta != null) {
            headMeta.setDisplayName(name);
            // The owner must be a UUID string, or UUID.fromString throws IllegalArgumentException
            // out of getHead.
            PlayerProfile profile = Bukkit.createPlayerProfile(UUID.fromString(owner), null);
            PlayerTextures textures = profile.getTextures();
            try {
                textures.setSkin(new URL("http://textures.minecraft.net/texture/" + texture));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            profile.setTextures(textures);
            headMeta.setOwnerProfile(profile);
            // The meta must be written back because getItemMeta hands out a copy; without this the
            // name and profile never reach the item.
            head.setItemMeta(headMeta);
        }
        return head;
    }
}
