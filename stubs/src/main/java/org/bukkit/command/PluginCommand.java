// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit.command;

import java.util.List;

public final class PluginCommand extends Command {
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, String usageMessage) {
        super(name, usageMessage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    // When the executor returns false, the sender gets the usage with <command> replaced by the label
    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        boolean done = executor.onCommand(sender, this, commandLabel, args);
        if (!done && usageMessage != null) {
            sender.sendMessage(usageMessage.replace("<command>", commandLabel));
        }
        return done;
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> tab = completer == null ? null : completer.onTabComplete(sender, this, alias, args);
        return tab == null ? List.of() : tab;
    }
}
