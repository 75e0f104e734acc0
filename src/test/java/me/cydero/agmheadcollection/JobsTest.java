/*
 * Drives the plug-in end to end through a StandInServer built fresh in a temporary folder for each
 * test. type sends command, click, tab and inventory lines to it and returns the text of the last
 * answer, which the tests match against menus, chat lines and completions. favourites reads the
 * player's saved favourites file, and printed captures standard output, where enable messages and
 * console lines appear. The later tests call the plug-in's classes directly to pin the rules the
 * commands rest on: favourite storage, head loading, colour conversion and the premium code
 * lookup.
 */
package me.cydero.agmheadcollection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import me.cydero.agmheadcollection.Classes.Code;
import me.cydero.agmheadcollection.Classes.GUI;
import me.cydero.agmheadcollection.Classes.Head;
import me.cydero.agmheadcollection.Classes.User;
import me.cydero.agmheadcollection.Loaders.HeadLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * The jobs of the plug-in, typed at the stand-in server as a player would, then the rules they rest on.
 */
class JobsTest {
    /**
     * One saved favourite line as it appears in the user file: owner UUID, texture hash and name,
     * separated by spaces; Animals slot 2 produces it.
     */
    private static final String PIG = "32e9edc1-6056-3a13-baf7-64ed59b74291 7ad90a0d174017cc8d3a8c194bfd6856483eab73fda65da0ce00b42358dbb58e Pig";

    /**
     * JUnit makes a new empty folder for each test, so config, language and user files never carry
     * over from another test.
     */
    @TempDir
    Path serverFolder;
    StandInServer server;
    File dataFolder;

    @BeforeEach
    void start() throws Exception {
        // Building the server enables the plug-in, which writes its files under dataFolder and
        // loads the heads before any test line runs.
        server = new StandInServer(serverFolder.toFile());
        dataFolder = serverFolder.resolve("plugins/AGMHeadCollection").toFile();
    }

    /**
     * Only the last line's answer is kept, so earlier lines just set up state; type("/hc", "click
     * 11") returns the Animals menu opened by the click, and no lines at all return "".
     */
    private String type(String... lines) throws Exception {
        String out = "";
        for (String line : lines) {
            out = server.handle(line);
        }
        return out;
    }

    /**
     * The file is named after the player's UUID; reading it before anything was saved throws
     * NoSuchFileException.
     */
    private String favourites() throws Exception {
        return Files.readString(new File(dataFolder, "UserData/" + server.player.getUniqueId() + ".yml").toPath());
    }

    /**
     * System.out is put back in finally, so a failing block still leaves later output on the
     * console; buffer and decoding both use UTF-8 so the section signs survive.
     */
    private static String printed(Executable code) throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            code.execute();
        } finally {
            System.setOut(out);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    @Test
    void enableSavesFilesLoadsHeadsAndReportsNotPremium() throws Throwable {
        // The server from start already wrote the files; this second one enables over the same
        // folder only to capture its messages.
        String console = printed(() -> new StandInServer(serverFolder.toFile()));
        assertTrue(new File(dataFolder, "config.yml").isFile() && new File(dataFolder, "en.yml").isFile());
        // The counts are the heads read from each category file, 52 for Alphabet.
        assertTrue(console.contains("Alphabet loaded: 52 heads") && console.contains("Plants loaded: 4 heads"), console);
        assertTrue(console.contains("Icons loaded: 9 heads") && console.contains("Premium is not active"), console);
        assertEquals(9, GUI.icons.size());
        assertFalse(AGMHeadCollection.Premium);
    }

    @Test
    void infoShowsVersionAndAuthors() throws Exception {
        String info = type("/agmhc info");
        assertTrue(info.contains("chat: §eVersion: §f1.0") && info.contains("chat: §eAuthors: §fCydero"), info);
        // With no argument /agmhc answers exactly as info does.
        assertEquals(info, type("/agmhc"));
    }

    @Test
    void helpSendsEachLineInFileOrder() throws Exception {
        String[] lines = type("/agmhc help").split("\n");
        // One chat line per help entry, in the order the language file lists them.
        assertEquals(6, lines.length);
        assertTrue(lines[0].startsWith("chat: §6/agmhc help") && lines[5].startsWith("chat: §6/hc [category] [search]"));
    }

    @Test
    void reloadReadsTheEditedLanguageFile() throws Exception {
        Path en = dataFolder.toPath().resolve("en.yml");
        // Only the file on disk changes, so the new text can come only from reload reading en.yml
        // again; the next line checks the heads survived the reload.
        Files.writeString(en, Files.readString(en).replace("&aAGMHC reloaded", "&aReloaded again"));
        assertEquals("chat: §aReloaded again\n", type("/agmhc reload"));
        assertTrue(type("/hc").contains("With 52 Heads"));
    }

    @Test
    void languageNamesTheLanguage() throws Exception {
        assertTrue(type("/agmhc language").contains("§fen"));
    }

    @Test
    void premiumIsNotActiveAndSuggestsTheServerCode() throws Exception {
        String out = type("/agmhc premium");
        assertTrue(out.contains("Premium is not active"), out);
        // The suggested command is the server code itself, the same value the lookup gives.
        assertTrue(out.contains("[SUGGEST_COMMAND " + Code.ServerCode() + "]"), out);
    }

    @Test
    void wrongArgumentsGiveWrongUsageAndTheUsage() throws Exception {
        // The second line is the command usage, sent because the executor returned false; an extra
        // argument after info is refused the same way.
        String usage = "chat: §cWrong usage, see /agmhc help\nchat: /agmhc [help|info|reload|language|premium]\n";
        assertEquals(usage, type("/agmhc nosuch"));
        assertEquals(usage, type("/agmhc info more"));
    }

    @Test
    void agmhcCompletesTheFirstArgumentByPrefix() throws Exception {
        // The trailing space leaves one empty first argument, which every subcommand starts with,
        // and the list comes back sorted; "RE" matches reload ignoring case, and a second argument
        // gets no suggestions.
        assertEquals("tab: [help, info, language, premium, reload]\n", type("tab /agmhc "));
        assertEquals("tab: [reload]\n", type("tab /agmhc RE"));
        assertEquals("tab: []\n", type("tab /agmhc info "));
    }

    @Test
    void hcOpensTheCategoriesMenu() throws Exception {
        String menu = type("/hc");
        assertTrue(menu.startsWith("menu: AGM HC (Categories)\n  0: YELLOW_STAINED_GLASS_PANE x1 \"§6AGM HC\""), menu);
        assertTrue(menu.contains("  10: PLAYER_HEAD x1 \"Alphabet\" lore=[§6With 52 Heads]") && menu.contains("  21: PLAYER_HEAD x1 \"Plants\""));
        assertTrue(menu.contains("  46: PLAYER_HEAD x1 \"Patreon\"") && menu.contains("  48: PLAYER_HEAD x1 \"Youtube\""));
    }

    @Test
    void hcCategoryOpensItsFirstPage() throws Exception {
        String menu = type("/hc alphabet");
        // A page holds 45 heads in slots 0 to 44: Alphabet's 26 Oak letters fill 0 to 25 and Stone
        // A to S fill 26 to 44, leaving the bottom row for the button at 45, the page paper at 52
        // and Next at 53.
        assertTrue(menu.startsWith("menu: AGM HC (Alphabet)\n  0: PLAYER_HEAD x1 \"Oak Letter A\" lore=[§fLEFT Click"), menu);
        assertTrue(menu.contains("  44: PLAYER_HEAD x1 \"Stone Letter S\"") && menu.contains("  45: PLAYER_HEAD x1 \"########\""));
        assertTrue(menu.contains("  52: PAPER x1 \"§ePAGE\"") && menu.contains("  53: PLAYER_HEAD x1 \"Next\""));
        String animals = type("/hc Animals");
        // The first Animals head's owner and texture reach the item's profile, the skin being the
        // texture hash after the fixed URL that Head.getHead builds.
        assertTrue(animals.contains(" owner=32e9edc1-6056-3a13-baf7-64ed59b74291 skin=http://textures.minecraft.net/texture/7ad90a0d"), animals);
        assertTrue(animals.contains("  53: PLAYER_HEAD x1 \"####\""));
    }

    @Test
    void hcSearchShowsOnlyMatchingHeadsAndRefusesWrongCategoryOrConsole() throws Exception {
        // An unknown category gets the wrong-usage line plus the usage that follows CommandHC's
        // false return; a console sender is turned away before the category is read.
        assertEquals("chat: §cWrong usage, see /agmhc help\nchat: /hc [category] [search]\n", type("/hc nosuch"));
        assertEquals("console: §cOnly a player can open the head collection\n", type("console hc animals"));
        String menu = type("/hc alphabet stone letter");
        // The two words after the category are joined into one search, which matches the 26 Stone
        // letters despite the case difference and fills slots 0 to 25 only; slot 51 then shows the
        // search text.
        assertTrue(menu.startsWith("menu: AGM HC (Search Alphabet)\n  0: PLAYER_HEAD x1 \"Stone Letter A\""), menu);
        assertTrue(menu.contains("  25: PLAYER_HEAD x1 \"Stone Letter Z\"") && !menu.contains("Oak") && !menu.contains("  26: "));
        assertTrue(menu.contains("  51: PLAYER_HEAD x1 \"stone letter\""));
    }

    @Test
    void hcCompletesCategoriesByPrefix() throws Exception {
        assertEquals("tab: [alphabet, animals]\n", type("tab /hc a"));
        // headcollection is the command's other name; the uppercase prefix still matches because
        // both sides are lowercased, and matches come back sorted.
        assertEquals("tab: [humanoid, humans]\n", type("tab /headcollection HU"));
        // A second argument gets no suggestions, even after a valid category.
        assertEquals("tab: []\n", type("tab /hc animals "));
    }

    @Test
    void clickOnACategoryOpensIt() throws Exception {
        // Slot 11 of the categories menu holds Animals, so the click opens that category's first
        // page.
        assertTrue(type("/hc", "click 11").startsWith("menu: AGM HC (Animals)\n"));
    }

    @Test
    void leftClickPutsTheHeadIntoTheInventory() throws Exception {
        // Animals slot 2 holds Pig, and a left click puts that head into the player's empty
        // inventory at slot 0.
        assertTrue(type("/hc animals", "click 2", "inv").startsWith("Inventory\n  0: PLAYER_HEAD x1 \"Pig\""));
        // Slot 54 is the player's own first slot, below the menu: that click is left to the server
        assertEquals(type("inv"), type("click 54", "inv"));
    }

    @Test
    void rightClickSavesTheClickedHeadAlsoFromASearch() throws Exception {
        // The search for pig shows Pig at slot 0 and Pig is what gets saved, so a right click
        // saves the head shown rather than head 0 of the whole category.
        type("/hc animals pig", "click 0 right");
        assertEquals("favors:\n  animals:\n  - " + PIG + "\n", favourites());
        type("/hc animals", "click 1 right");
        // Dog from Animals slot 1 is appended after Pig, so favourites keep the order they were
        // added in.
        assertTrue(favourites().endsWith("Pig\n  - c935d187-f0b9-38ef-b203-90f85014ed1e ef9f53254566d938585b49164f1b714e26e970c1251e208444a50956e834a863 Dog\n"));
    }

    @Test
    void arrowsTurnPagesAndKeepTheSearch() throws Exception {
        String second = type("/hc alphabet", "click 53");
        // Page two starts with head 46, Stone Letter T, and the page paper's amount shows the page
        // number, 2.
        assertTrue(second.contains("  0: PLAYER_HEAD x1 \"Stone Letter T\"") && second.contains("  52: PAPER x2"), second);
        // Next on the last page leaves the menu unchanged, and the button in slot 45 goes back to
        // page one.
        assertEquals(second, type("click 53"));
        assertTrue(type("click 45").contains("  0: PLAYER_HEAD x1 \"Oak Letter A\""));
        // "letter" matches all 52 heads, so the search pages exactly like the full category and
        // keeps its text in slot 51 on page two.
        String search = type("/hc alphabet letter", "click 53");
        assertTrue(search.startsWith("menu: AGM HC (Search Alphabet)\n  0: PLAYER_HEAD x1 \"Stone Letter T\""), search);
        assertTrue(search.contains("  51: PLAYER_HEAD x1 \"letter\""));
    }

    @Test
    void linkButtonsSendThreeLinesTheLastOpeningTheLink() throws Exception {
        type("/hc animals");
        // Slots 46 to 48 only send chat lines; the last line of each carries an OPEN_URL action.
        assertTrue(type("click 46").contains("chat: Join our Patreons\nchat: https://support.example/creator [OPEN_URL https://support.example/creator]\n"));
        assertTrue(type("click 47").contains("chat: Want to contact us ?\nchat: Join our Discord server\nchat: https://chat.example/invite [OPEN_URL"));
        assertTrue(type("click 48").contains("chat: Subscribe to our Youtube\nchat: https://video.example/channel [OPEN_URL"));
    }

    @Test
    void searchButtonSuggestsTheSearchCommand() throws Exception {
        // The suggested command ends with a space after the category, so the player types the
        // search straight after it.
        assertEquals("chat: Want to search in Animals?\nchat: Use this command\n"
                + "chat: /hc animals <What you are looking for> [SUGGEST_COMMAND /hc animals ]\n", type("/hc animals", "click 51"));
    }

    @Test
    void favouritesMenuShowsFavouritesAndRightClickRemovesOne() throws Exception {
        // Animals slots 0 and 2 are saved, Cat first and Pig second, and the favourites menu lists
        // them in that order.
        type("/hc animals", "click 0 right", "click 2 right");
        // No typed command opens the favourites menu here, so GUI.openFavorMenu is called directly
        // and the empty typed line reads back the menu it opened.
        GUI.openFavorMenu(server.player, "animals", 0);
        String menu = type("");
        assertTrue(menu.startsWith("menu: AGM HC (Favorites Animals)\n  0: PLAYER_HEAD x1 \"Cat\""), menu);
        // A right click in the favourites menu removes the clicked favourite, so Pig moves up to
        // slot 0 and the file keeps only the PIG line.
        assertTrue(type("click 0 right").startsWith("menu: AGM HC (Favorites Animals)\n  0: PLAYER_HEAD x1 \"Pig\""));
        assertEquals("favors:\n  animals:\n  - " + PIG + "\n", favourites());
    }

    @Test
    void premiumCheckRefusesAndServerCodeComesFromTheLookupOrItsFallback() throws Exception {
        // Validation fails both with the saved config and with a key of the wrong value.
        assertFalse(Code.Validate());
        AGMHeadCollection.config.set("premium", "AGM-wrong");
        assertFalse(Code.Validate());
        // node.example, each character as three digits: the lookup goes to this machine, where nothing answers
        assertEquals("110111100101046101120097109112108101", Code.ServerCode());
        // An address lookup that answers 127.0.0.1, each character as three digits
        try (ServerSocket lookup = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The thread serves a single connection: it consumes the request headers, then answers
            // with a bare HTTP/1.0 response whose body is the address.
            new Thread(() -> {
                try (Socket client = lookup.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    while (!request.readLine().isEmpty()) {
                        // the request's lines are read up to the blank one before it is answered
                    }
                    client.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n127.0.0.1\n".getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
            // Pointing the lookup's HTTP traffic at this port lets the local socket answer it.
            System.setProperty("http.proxyPort", String.valueOf(lookup.getLocalPort()));
            // Nine characters give 27 digits, so the newline after the address is not part of the
            // code.
            assertEquals("049050055046048046048046049", Code.ServerCode());
        } finally {
            // Port 9 is set back so later lookups again reach nothing that answers.
            System.setProperty("http.proxyPort", "9");
        }
    }

    @Test
    void translateMapsEachPairOntoTheAlphabet() {
        assertEquals("AGM-pn", Code.Translate("99013"));
    }

    @Test
    void consoleConvertsColourCodesAndReportsMissingKeys() throws Throwable {
        AGMHeadCollection.translate.set("test.colours", "x&aOK &zx &&a");
        // An ampersand before a colour code becomes an ANSI colour sequence, one before z
        // disappears, and in &&a the first ampersand stays as text.
        assertEquals("x\u001B[92mOK zx &\u001B[92m\n", printed(() -> AGMHeadCollection.console("test.colours")));
        // A key missing from the language file prints a failure line naming the key, with AGMHC in
        // red.
        assertEquals("[\u001B[31mAGMHC\u001B[0m] Translation failed at : no.such\n", printed(() -> AGMHeadCollection.console("no.such")));
    }

    @Test
    void headLoaderReadsOwnerTextureAndANameWithSpaces() throws Exception {
        // Index 51 is the last of Alphabet's 52 heads; its three-word name is read whole after the
        // owner and the 64-character texture.
        Head head = new HeadLoader("alphabet").getHeads().get(51);
        assertEquals("Stone Letter Z", head.getName());
        assertEquals("783cb99f-8e47-320a-b3a0-5b27b7c50051", head.getOwner());
        assertEquals(64, head.getTexture().length());
    }

    @Test
    void userKeepsEachFavouriteOnceAndLoadsThemBack() throws Exception {
        User user = new User(server.player);
        // Index 2 of Animals is Pig and index 25 of Alphabet is Oak Letter Z, the 26th head.
        user.addFavor(2, "animals");
        user.addFavor(2, "animals");
        user.addFavor(25, "alphabet");
        String saved = favourites();
        // Adding the same head twice keeps one entry, so PIG occurs only once in the file.
        assertEquals(saved.indexOf(PIG), saved.lastIndexOf(PIG));
        // A new User reads the file back; a category without favourites has size 0.
        User loaded = new User(server.player);
        assertEquals("Oak Letter Z", loaded.getFavors("alphabet").get(0).getName());
        assertEquals(0, loaded.getFavorSize("plants"));
        loaded.removeFavor(0, "animals");
        // Removing a favourite saves at once, so a fresh User finds Animals empty.
        assertTrue(new User(server.player).getFavors("animals").isEmpty());
    }
}
