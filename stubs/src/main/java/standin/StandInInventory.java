// Stand-in of the Minecraft server (stubs/), not the real one: just enough to run the plug-in here.
package standin;

import java.util.HashMap;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * A menu or the player's own inventory; opened, it is its own view.
 */
public class StandInInventory implements Inventory, InventoryView {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    public StandInInventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null ? null : item.clone();
    }

    // Each item goes onto a similar one, else into the first empty slot; what finds no room is handed back
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            int empty = -1;
            int slot = 0;
            while (slot < items.length && !add[i].isSimilar(items[slot])) {
                if (items[slot] == null && empty < 0) {
                    empty = slot;
                }
                slot++;
            }
            if (slot < items.length) {
                items[slot].setAmount(items[slot].getAmount() + add[i].getAmount());
            } else if (empty >= 0) {
                setItem(empty, add[i]);
            } else {
                left.put(i, add[i]);
            }
        }
        return left;
    }

    @Override
    public Inventory getTopInventory() {
        return this;
    }

    // Below a menu lies the inventory of the player who opened it
    @Override
    public Inventory getBottomInventory() {
        return getPlayer().getInventory();
    }

    @Override
    public HumanEntity getPlayer() {
        return (HumanEntity) holder;
    }

    @Override
    public String getTitle() {
        return title;
    }

    // The title, then each non-empty slot: material, amount, name, lore, and a head's owner and skin
    public String describe() {
        StringBuilder text = new StringBuilder(title).append('\n');
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                ItemMeta meta = items[slot].getItemMeta();
                text.append("  ").append(slot).append(": ").append(items[slot].getType()).append(" x").append(items[slot].getAmount())
                        .append(" \"").append(meta.getDisplayName()).append('"');
                if (meta.getLore() != null && !meta.getLore().isEmpty()) {
                    text.append(" lore=").append(meta.getLore());
                }
                if (meta instanceof SkullMeta skull && skull.getOwnerProfile() != null) {
                    text.append(" owner=").append(skull.getOwnerProfile().getUniqueId())
                            .append(" skin=").append(skull.getOwnerProfile().getTextures().getSkin());
                }
                text.append('\n');
            }
        }
        return text.toString();
    }
}
