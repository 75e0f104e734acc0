// Stand-in of the Minecraft server (stubs/), not the real one: just enough to run the plug-in here.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.entity.Player;

public class StandInPlayer extends StandInSender implements Player {
    private final UUID uniqueId;
    final StandInInventory inventory = new StandInInventory(this, 36, "Inventory");
    StandInInventory openMenu;

    // The UUID comes from the name, as on an offline-mode server, so favourites last between runs
    StandInPlayer(String name) {
        uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        openMenu = (StandInInventory) inventory;
        return openMenu;
    }

    @Override
    public void closeInventory() {
        openMenu = null;
    }
}
