// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity extends InventoryHolder {
    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
