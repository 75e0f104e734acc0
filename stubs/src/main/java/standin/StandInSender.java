// Stand-in of the Minecraft server (stubs/), not the real one: just enough to run the plug-in here.
package standin;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;

import org.bukkit.command.CommandSender;

/**
 * The console, and the base of the player: keeps the chat lines it gets until the server prints them.
 */
public class StandInSender implements CommandSender {
    final List<String> chat = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        chat.add(message);
    }

    // A component message is kept as its plain text, with each click action and value behind it
    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent... components) {
                StringBuilder line = new StringBuilder();
                for (BaseComponent component : components) {
                    line.append(component.toPlainText());
                    ClickEvent click = component.getClickEvent();
                    if (click != null) {
                        line.append(" [").append(click.getAction()).append(' ').append(click.getValue()).append(']');
                    }
                }
                chat.add(line.toString());
            }
        };
    }
}
