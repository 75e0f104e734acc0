/*
 * Checks the configured premium key against a value derived from the server's public address.
 * ServerCode reads the address and turns each character into a three-digit number, Translate reads
 * those digits two at a time as letters after an "AGM-" prefix, and Validate compares the result
 * with the config's "premium" string, making a network request on every call.
 */
package me.cydero.agmheadcollection.Classes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import me.cydero.agmheadcollection.AGMHeadCollection;

public class Code {
    public static boolean Validate() {
        String code = ServerCode();
        String trans = Translate(code);
        String entered = AGMHeadCollection.config.getString("premium");
        // A missing "premium" entry gives null here and so counts as not valid.
        return (entered != null && entered.equals(trans));
    }
    // Maps each two-digit pair of the server code onto a letter of the alphabet string
    public static String Translate(String code) {
        StringBuilder translate = new StringBuilder("AGM-");
        // Pairs run across the three-digit groups, and the final pair is never read: for "1.1",
        // the code "049046049" is read as 04, 90, 46, 04, and the loop stops at i=8 because 10 is
        // not below 9.
        for (int i = 0; i+2 < code.length(); i += 2) {
            String part = code.substring(i, i + 2);
            int partInt = Integer.parseInt(part);
            String alpha = "yne-colgxpumdw-qftkavbz-ijsh-r";
            // The remainder keeps any pair value from 0 to 99 inside the string.
            translate.append(alpha.charAt(partInt % alpha.length()));
        }
        return translate.toString();
    }
    // Encodes every character of the public IP (or the fallback host) as a zero-padded three-digit number
    public static String ServerCode() {
        String server = "node.example";
        try {
            URL whatismyip = new URL("http://checkip.amazonaws.com");
            BufferedReader in = new BufferedReader(new InputStreamReader(whatismyip.openStream()));

            String ip = in.readLine();
            // An empty response keeps the fallback host, so a code is always produced.
            if (ip != null) {
                server = ip;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        StringBuilder code = new StringBuilder();
        for (int i = 0; i < server.length(); i++) {
            char c = server.charAt(i);
            int ascii = c;

            StringBuilder asciiString = new StringBuilder(Integer.toString(ascii));
            // Padding gives every character exactly three digits, for example '.' (46) becomes
            // "046", so Translate's pairs depend only on position.
            while (asciiString.length() < 3) {
                asciiString.insert(0, "0");
            }
            code.append(asciiString);
        }

        return code.toString();
    }
}
