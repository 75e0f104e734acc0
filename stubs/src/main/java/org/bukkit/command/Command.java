// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit.command;

public abstract class Command {
    private final String name;
    protected String usageMessage;

    protected Command(String name, String usageMessage) {
        this.name = name;
        this.usageMessage = usageMessage;
    }

    public String getName() {
        return name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
