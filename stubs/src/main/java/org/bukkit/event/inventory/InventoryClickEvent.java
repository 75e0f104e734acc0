// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * A click on a slot of the view's top inventory.
 */
public class InventoryClickEvent {
    private final InventoryView view;
    private final int slot;
    private final ClickType click;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, int slot, ClickType click) {
        this.view = view;
        this.slot = slot;
        this.click = click;
    }

    public InventoryView getView() {
        return view;
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    public Inventory getClickedInventory() {
        return view.getTopInventory();
    }

    public ItemStack getCurrentItem() {
        return view.getTopInventory().getItem(slot);
    }

    public int getSlot() {
        return slot;
    }

    public ClickType getClick() {
        return click;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
