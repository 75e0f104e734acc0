// Stand-in of the Minecraft server (stubs/), not the real one: just enough to run the plug-in here.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads the plug-in that plugin.yml names, enables it, and runs what one player types:
 * /<command> [args], console <command> [args], tab /<command> [args], click <slot> [left|right], inv.
 * A click slot past the open menu's last one is a slot of the player's inventory, counted on from there.
 */
public class StandInServer implements Server, PluginManager {
    private static final String INPUTS = "type /<command>, console <command>, tab /<command>, click <slot> [left|right] or inv\n";
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final StandInSender console = new StandInSender();
    public final StandInPlayer player = new StandInPlayer("Player");

    @SuppressWarnings("unchecked")
    public StandInServer(File serverFolder) throws ReflectiveOperationException {
        // A real server reads plugin.yml from each jar in its plugins folder and gives each
        // plug-in its own class loader; this reads the single plugin.yml on the class path and
        // loads its main class from there.
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(entry.getKey(), (String) entry.getValue().get("usage"));
            commands.put(entry.getKey(), command);
            for (String alias : (List<String>) entry.getValue().getOrDefault("aliases", List.of())) {
                commands.put(alias, command);
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(serverFolder, "plugins/" + description.getName()));
        plugin.onEnable();
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored, whereas Bukkit records each handler under the plug-in
        // that registered it.
        listeners.add(listener);
    }

    // Runs one typed line; gives back what the console and the player got, then the open menu
    public String handle(String line) throws ReflectiveOperationException {
        StringBuilder out = new StringBuilder();
        if (line.startsWith("/")) {
            command(player, line.substring(1));
        } else if (line.startsWith("console ")) {
            command(console, line.substring("console ".length()));
        } else if (line.startsWith("tab /")) {
            String[] words = line.substring("tab /".length()).split(" ", -1);
            PluginCommand command = commands.get(words[0].toLowerCase());
            out.append("tab: ").append(command == null ? List.of() : command.tabComplete(player, words[0], Arrays.copyOfRange(words, 1, words.length))).append('\n');
        } else if (line.startsWith("click ") && player.openMenu != null) {
            String[] words = line.split(" ");
            ClickType click = ClickType.valueOf(words.length > 2 ? words[2].toUpperCase() : "LEFT");
            InventoryClickEvent event = new InventoryClickEvent(player.openMenu, Integer.parseInt(words[1]), click);
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    // Unlike Bukkit, this finds only public handler methods. It runs them in the
                    // order reflection gives rather than by priority, and it does not honour
                    // ignoreCancelled.
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == InventoryClickEvent.class) {
                        method.invoke(listener, event);
                    }
                }
            }
        } else if (line.equals("inv")) {
            out.append(player.inventory.describe());
        } else if (!line.isEmpty()) {
            out.append(line.startsWith("click ") ? "no menu is open\n" : INPUTS);
        }
        for (String chat : console.chat) {
            out.append("console: ").append(chat).append('\n');
        }
        for (String chat : player.chat) {
            out.append("chat: ").append(chat).append('\n');
        }
        console.chat.clear();
        player.chat.clear();
        if (player.openMenu != null) {
            out.append("menu: ").append(player.openMenu.describe());
        }
        return out.toString();
    }

    private void command(StandInSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "target/server"));
        System.out.print(INPUTS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                System.out.print(server.handle(line));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
