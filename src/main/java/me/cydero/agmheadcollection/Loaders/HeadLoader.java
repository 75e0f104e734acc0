/*
 * Builds the heads of one category from the bundled resource /heads/<category>.txt. Each line
 * becomes a Head keyed by its zero-based line number. Every line must hold an id, a texture and a
 * name, separated by spaces.
 */
package me.cydero.agmheadcollection.Loaders;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import me.cydero.agmheadcollection.Classes.Head;

public class HeadLoader {
    private HashMap<Integer, Head> heads = new HashMap<>();

    public HeadLoader(String category) throws IOException {
        // If the resource is missing this returns null, and the read below then fails.
        InputStream inputStream = getClass().getResourceAsStream("/heads/" + category + ".txt");
        String headsCode = readFromInputStream(inputStream);

        // Every line is stored with a trailing "\n", and split drops trailing empty strings, so
        // the final newline adds no entry. A blank line in the middle still fails, because it has
        // fewer than three fields.
        String[] splitHeadCodes = headsCode.split("\n");
        int i = 0;
        for (String headCode:splitHeadCodes){
            // The limit of 3 keeps spaces inside the name. For example, "12 abc Red Apple" gives
            // id "12", texture "abc" and name "Red Apple".
            String[] data = headCode.split(" ", 3);
            String name = data[2];
            String id = data[0];
            String texture = data[1];
            heads.put(i, new Head(name, texture, id));
            i++;
        }
    }

    //Reads heads for each category from their file in resources/heads
    private String readFromInputStream(InputStream inputStream) throws IOException {
        StringBuilder resultStringBuilder = new StringBuilder();
        try (BufferedReader br
                     = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = br.readLine()) != null) {
                resultStringBuilder.append(line).append("\n");
            }
        }
        return resultStringBuilder.toString();
    }

    /**
     * Returns the field itself, so changes a caller makes show up in this loader.
     */
    public HashMap<Integer, Head> getHeads() {
        return heads;
    }

}
