/*
 * Small text helpers: one reads a whole stream into a string, the other strips one pair of
 * surrounding double quotes.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IoUtils {
    public static String readStream(InputStream is) {
        if (is == null) {
            return null;
        }
        try {
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops line terminators and nothing is appended between lines, so "a\nb"
            // reads as "ab".
            while ((line = br.readLine()) != null) {
                // The line is re-encoded with the platform charset and then decoded as UTF-8.
                sb.append(new String(line.getBytes(), "utf-8"));
            }
            br.close();
            return sb.toString();
        } catch (IOException e) {
            try {
                is.close();
            } catch (IOException ignored) {
            }
            return null;
        }

    }

    public static String unquote(String data) {
        // Only strings of two or more characters that start and end with a quote change, so
        // "\"x\"" becomes "x" and a lone quote stays as is.
        if (data == null || data.length() < 2 || !data.startsWith("\"") || !data.endsWith("\"")) {
            return data;
        }
        return data.substring(1, data.length() - 1);
    }
}
