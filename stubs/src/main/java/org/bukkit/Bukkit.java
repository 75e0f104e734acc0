// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.profile.PlayerProfile;

import standin.StandInInventory;
import standin.StandInProfile;

public final class Bukkit {
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInInventory(owner, size, title);
    }

    public static PlayerProfile createPlayerProfile(UUID uniqueId, String name) {
        return new StandInProfile(uniqueId);
    }
}
