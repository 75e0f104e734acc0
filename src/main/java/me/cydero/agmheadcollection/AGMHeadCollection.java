/*
 * Main plugin class: enabling it loads the config, then the translation file chosen by the
 * config's Language key, then every head category and the GUI icons, registers both commands and
 * the GUI listener, and finally checks premium status. The loaded data sits in public static
 * fields that other classes read directly. The console and send helpers look up a translation
 * path, fill in its %s placeholders with String.format, and turn '&' colour codes into ANSI
 * escapes for the console or Bukkit colours for chat. It also runs the /agmhc subcommands and
 * their tab completion, while /headcollection goes to CommandHC.
 */
package me.cydero.agmheadcollection;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import me.cydero.agmheadcollection.Classes.Code;
import me.cydero.agmheadcollection.Classes.GUI;
import me.cydero.agmheadcollection.Classes.Head;
import me.cydero.agmheadcollection.Commands.CommandHC;
import me.cydero.agmheadcollection.Listeners.GUIManager;
import me.cydero.agmheadcollection.Loaders.ConfigLoader;
import me.cydero.agmheadcollection.Loaders.HeadLoader;
import me.cydero.agmheadcollection.Loaders.TranslateLoader;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class AGMHeadCollection extends JavaPlugin {

    /**
     * Set at the start of onEnable and returned by instance(); it is null until the plugin has
     * been enabled.
     */
    private static AGMHeadCollection main;
    /**
     * Written only by verify(), from Code.Validate(), and read by sendPremium and any other class
     * that checks it.
     */
    public static boolean Premium = false;

    // Basic Colors
    private static final String ANSI_RESET = "\u001B[0m"; // &r
    /**
     * Each constant is an ANSI escape for the console, and its trailing comment is the '&' code
     * that console() maps to it.
     */
    private static final String ANSI_BLACK = "\u001B[30m"; // &0
    private static final String ANSI_DARK_RED = "\u001B[31m"; // &4
    private static final String ANSI_DARK_GREEN = "\u001B[32m"; // &2
    private static final String ANSI_GOLD = "\u001B[33m"; // &6
    private static final String ANSI_DARK_BLUE = "\u001B[34m"; // &1
    private static final String ANSI_PURPLE = "\u001B[35m"; // &5
    private static final String ANSI_DARK_AQUA = "\u001B[36m"; // &3
    private static final String ANSI_LIGHT_GRAY = "\u001B[37m"; // &7

    // Bright Colors
    private static final String ANSI_DARK_GRAY = "\u001B[90m"; // &8
    private static final String ANSI_LIGHT_RED = "\u001B[91m"; // &c
    private static final String ANSI_LIGHT_GREEN = "\u001B[92m"; // &a
    private static final String ANSI_YELLOW = "\u001B[93m"; // &e
    private static final String ANSI_LIGHT_BLUE = "\u001B[94m"; // &9
    private static final String ANSI_MAGENTA = "\u001B[95m"; // &d
    private static final String ANSI_LIGHT_AQUA = "\u001B[96m"; // &b
    private static final String ANSI_WHITE = "\u001B[97m"; // &f

    // Important Datas
    public static HashMap<String, HashMap<Integer, Head>> Heads = new HashMap<>();
    /**
     * Maps each category to the size of its head map, set together with the matching entry in
     * Heads, so a category that failed to load has no entry in either map.
     */
    public static HashMap<String, Integer> categorySize = new HashMap<>();
    /**
     * Must be loaded before console() or send() is called, because both read from it without a
     * null check.
     */
    public static FileConfiguration translate; // Instance of translation file
    private static List<String> translates= Arrays.asList("en"); // List of available language translations
    public static FileConfiguration config;
    public static File folder; // Instance of plugin data folder
    public static File userData; // Instance of UserData folder



    public static void console(String path, Object... args){
        // A missing path is reported on stdout only, and nothing else is printed.
        String text = translate.getString(path);
        if (text == null) {
            System.out.println("[" + ANSI_DARK_RED + "AGMHC" + ANSI_RESET + "] Translation failed at : " + path);
            return;
        }
        // Surplus args are ignored by String.format, but a placeholder with no matching argument
        // throws, so callers must pass one arg for each %s.
        String message = String.format(text, args);

        // Convert '&' color codes into ANSI escape sequences
        StringBuilder send_message = new StringBuilder();
        char[] messageChars = message.toCharArray();
        for (int i = 0; i < message.length(); i++) {
            // A lone '&' is dropped and the character after it is read as a colour code. An
            // unknown code keeps only the character, so "&aOK &zx" becomes green + "OK zx".
            if (messageChars[i] == '&' || (i != 0 && messageChars[i - 1] == '&')) {
                if (i != 0 && messageChars[i - 1] == '&') {
                    switch (messageChars[i]) {
                        case 'r' -> send_message.append(ANSI_RESET);
                        case '0' -> send_message.append(ANSI_BLACK);
                        case '4' -> send_message.append(ANSI_DARK_RED);
                        case '2' -> send_message.append(ANSI_DARK_GREEN);
                        case '6' -> send_message.append(ANSI_GOLD);
                        case '1' -> send_message.append(ANSI_DARK_BLUE);
                        case '5' -> send_message.append(ANSI_PURPLE);
                        case '3' -> send_message.append(ANSI_DARK_AQUA);
                        case '7' -> send_message.append(ANSI_LIGHT_GRAY);
                        case '8' -> send_message.append(ANSI_DARK_GRAY);
                        case 'c' -> send_message.append(ANSI_LIGHT_RED);
                        case 'a' -> send_message.append(ANSI_LIGHT_GREEN);
                        case 'e' -> send_message.append(ANSI_YELLOW);
                        case '9' -> send_message.append(ANSI_LIGHT_BLUE);
                        case 'd' -> send_message.append(ANSI_MAGENTA);
                        case 'b' -> send_message.append(ANSI_LIGHT_AQUA);
                        case 'f' -> send_message.append(ANSI_WHITE);
                        default -> send_message.append(messageChars[i]);
                        }
                    }
                } else {
                    send_message.append(messageChars[i]);
                }
            }

            // The whole converted line is printed once, after the loop, and no reset code is added
            // at the end.
            System.out.println(send_message);
        }
    /**
     * Same lookup and formatting as console(), but the text goes to the sender as a chat message
     * with Bukkit '&' colour codes applied.
     */
    public static void send(CommandSender sender, String path, Object... args){
        String text = translate.getString(path);
        if (text == null)
        {
            System.out.println("[" + ANSI_DARK_RED + "AGMHC" + ANSI_RESET + "] Translation failed at : " + path);
            return;
        }
        String message = String.format(text, args);
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }
    /**
     * Same body as the CommandSender overload; Java picks this one when the argument's static type
     * is Player.
     */
    public static void send(Player sender, String path, Object... args){
        String text = translate.getString(path);
        if (text == null) {
            System.out.println("[" + ANSI_DARK_RED + "AGMHC" + ANSI_RESET + "] Translation failed at : " + path);
            return;
        }
        String message = String.format(text, args);
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    public static Plugin instance(){
        return main;
    }

    @Override
    public void onEnable(){
        // Setup
        main = this;
        reload();
        // Event Registration
        getServer().getPluginManager().registerEvents(new GUIManager(), this);

        // End of onEnable
        verify(null);
        console("activation.message");
    }

    /**
     * The order matters: the translation file depends on config, and the collection messages
     * depend on translate. /agmhc reload calls this method again, which reloads all three and sets
     * the command handlers once more.
     */
    private void reload(){
        setConfig(); // Configs
        setTranslate(); // Language
        setCollection(); // Collection of Heads
        defineCommand("agmhc", this, this);
        defineCommand("headcollection", new CommandHC(), new CommandHC());
    }

    /**
     * Each category loads on its own, so an IOException in one logs an error and skips only that
     * category. A category that loads again replaces its earlier entry in Heads.
     */
    private void setCollection(){
        List<String> categories = Arrays.asList("alphabet", "animals", "blocks", "decoration", "food-drinks", "humans", "humanoid", "miscellaneous", "monsters", "plants");
        for (String category: categories) {
            try {
                console("collection.loading", translate.getString("collections." + category));
                HeadLoader instance = new HeadLoader(category);
                HashMap<Integer, Head> instanceHeads = instance.getHeads();
                // Check Sizes
                int size = instanceHeads.size();
                // Assignment
                Heads.put(category, instanceHeads); // Base Heads
                categorySize.put(category, size); // Sizes of collections
                console("collection.loaded", translate.getString("collections." + category), size);
            } catch (IOException e) {
                console("collection.error", translate.getString("collections." + category));
                e.printStackTrace();
            }
        }
        // Icons
        try {
            console("collection.loading", translate.getString("collections.icons"));
            HeadLoader instance = new HeadLoader("icons");
            HashMap<Integer, Head> instanceHeads = instance.getHeads();
            // Check Sizes
            int size = instanceHeads.size();
            // Assignment
            for (Head head : instanceHeads.values()){
                // Heads are matched by their loaded name; the four page arrows and the heart are
                // renamed before getHead() is read, then stored in GUI.icons under short keys. An
                // unmatched name is skipped without being stored.
                switch (head.getName()){
                    case "Previous Off" -> {head.setName("########"); GUI.icons.put("POff", head.getHead());}
                    case "Previous On" -> {head.setName("Previous"); GUI.icons.put("POn", head.getHead());}
                    case "Next Off" -> {head.setName("####"); GUI.icons.put("NOff", head.getHead());}
                    case "Next On" -> {head.setName("Next"); GUI.icons.put("NOn", head.getHead());}
                    case "Patreon" -> GUI.icons.put("PR", head.getHead());
                    case "Youtube" -> GUI.icons.put("YT", head.getHead());
                    case "Discord" -> GUI.icons.put("DC", head.getHead());
                    case "Search" -> GUI.icons.put("S", head.getHead());
                    case "Heart" -> {head.setName("Favorites"); GUI.icons.put("F", head.getHead());}
                }
            }
            console("collection.loaded", translate.getString("collections.icons"), size);
        } catch (IOException e) {
            console("collection.error", translate.getString("collections.icons"));
            e.printStackTrace();
        }
    }

    /**
     * The data folder and its UserData subfolder are created first, so the config file and
     * per-user files have a place to go.
     */
    private void setConfig() {
        folder = getDataFolder();
        if (!folder.exists()){
            folder.mkdirs();
        }
        userData = new File(folder,"UserData"); // Instance of UserData folder
        if (!userData.exists()) {
            userData.mkdirs(); // Create UsersData folder
        }
        // Verify - config.yml
        if(ConfigLoader.setup()){
            saveResource("config.yml", true); // Save config.yml
        }
        ConfigLoader.reload(); // Reload config.yml
        config = ConfigLoader.get(); // Assignment - config
    }
    private void setTranslate() {
        // Verify - language
        String lang = config.getString("Language");
        if(lang == null){
            lang="en";
        }
        if (TranslateLoader.setup(lang)){
            // Copies the bundled <lang>.yml, for example en.yml, overwriting any existing copy, so
            // a resource with that name must ship with the plugin.
            saveResource(lang+".yml", true); // Save language file
        }
        TranslateLoader.reload(); // Reload language file
        translate = TranslateLoader.get(); // Assignment - translate
        // The first console() call in the startup sequence, made only after translate has been
        // assigned.
        console("translate.loaded");
    }

    /**
     * A null sender sends the status line to the console; otherwise it goes to that sender as
     * chat. Both paths first refresh Premium.
     */
    private void verify(CommandSender sender){
        Premium = Code.Validate();

        if (sender==null){
            if(Premium){
                console("activation.premium");
            } else {
                console("activation.notPre");
            }
        } else{
            if(Premium){
                send(sender, "activation.premium");
            } else{
                send(sender, "activation.notPre");
            }
        }
    }
    /**
     * Executor and tab completer are set separately, so the same object can serve both, as this
     * plugin does for "agmhc".
     */
    private void defineCommand(String command, CommandExecutor commandExecutor, TabCompleter tabCompleter){
        getCommand(command).setExecutor(commandExecutor);
        getCommand(command).setTabCompleter(tabCompleter);

    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Guards against this handler being reached for any command other than AGMHC, comparing
        // names without regard to case.
        if (!command.getName().equalsIgnoreCase("AGMHC")) {
            return false;
        }
        // Command without args - Main command
        if (args.length == 0){
            sendInfo(sender);
            return true;
        }
        // Only single-word subcommands are accepted; any other argument count sends the
        // wrong-usage message and returns false.
        if (args.length == 1){
            String arg = args[0].toLowerCase();
            switch (arg) {
                case "help" -> {sendHelp(sender); return true;}
                case "reload" -> {reload(); send(sender, "AGMHC.reloaded"); return true;}
                case "language" -> {send(sender, "AGMHC.lang"); return true;}
                case "info" -> {sendInfo(sender); return true;}
                case "premium" -> {sendPremium(sender); return true;}
                // Returning false for an unknown word lets Bukkit also show the command's usage
                // text, after the wrong-usage message.
                default -> {send(sender, "error.wrongUsage"); return false;}
            }
        } else {
            send(sender, "error.wrongUsage");
            return false;
        }
    }
    private void sendPremium(CommandSender sender){
        if (Premium){
            send(sender, "premium.active.message");
        } else {
            send(sender, "premium.notActive.message");
            // Clicking the message puts the server code into the player's chat input; it is not
            // sent.
            ClickEvent clickEvent = new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Code.ServerCode());
            String message = translate.getString("premium.notActive.code");
            // If the translation is missing, the code is shown in gold through the fallback
            // "&6%s".
            if (message==null){
                message="&6%s";
            }
            message = String.format(message, Code.ServerCode());
            message = ChatColor.translateAlternateColorCodes('&', message);
            BaseComponent[] component = new ComponentBuilder(message).event(clickEvent).create();
            sender.spigot().sendMessage(component);
        }
    }
    /**
     * Each send() looks up its own translation path, so a missing one skips just that line.
     */
    private void sendInfo(CommandSender sender){
        send(sender, "AGMHC.info.title");
        send(sender, "AGMHC.info.translator");
        String version = getDescription().getVersion(); // Version of plugin
        send(sender, "AGMHC.info.version", version);
        List<String> authors = getDescription().getAuthors(); // List of authors of plugin
        StringBuilder authorNames= new StringBuilder();
        // Author names are joined with ", ", so ["A","B"] prints "A, B".
        for (String author: authors){
            if (authorNames.length() > 0) authorNames.append(", ");
            authorNames.append(author);
        }
        send(sender, "AGMHC.info.authors", authorNames);
    }
    private void sendHelp(CommandSender sender){
        // Only the direct keys under AGMHC.help are sent, one message each, in the order the
        // section returns them.
        Set<String> helpTranslates = translate.getConfigurationSection("AGMHC.help").getKeys(false);
        for (String helpTranslate: helpTranslates) {
            send(sender, "AGMHC.help." + helpTranslate);
        }
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> tab = new ArrayList<>();
        // Index of the word being typed; it is only read when tab is not empty, which requires
        // exactly one argument.
        int arg = args.length-1;
        if (args.length == 1){
            tab.add("help");
            tab.add("info");
            tab.add("reload");
            tab.add("language");
            tab.add("premium");
        }
        // Removes entries that don't start with the typed prefix, ignoring case, and steps i back
        // after each removal so the next entry is checked too. For example "re" leaves only
        // reload.
        for (int i = 0; i < tab.size(); i++) {
            if (!tab.get(i).toLowerCase().startsWith(args[arg].toLowerCase())) {
                tab.remove(i);
                i--;
            }
        }
        // Sorted so that an empty prefix lists help, info, language, premium, reload; with two or
        // more arguments the list stays empty.
        Collections.sort(tab);
        return tab;
    }
}
