// Stand-in of the Bukkit server API (stubs/), not the real one: only what the plug-in calls.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    GOLD('6'), YELLOW('e'), WHITE('f'), RESET('r');

    public static final char COLOR_CHAR = '\u00A7';
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "" + COLOR_CHAR + code;
    }

    // altColorChar before a colour or format code becomes the section sign
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
                .matcher(textToTranslate).replaceAll(String.valueOf(COLOR_CHAR));
    }
}
