// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
