/*
 * A thread whose run fetches the config page and takes lat and lon from its first client tag, then
 * fetches the server page and fills two maps keyed by server id. Callers start it and poll
 * isFinished before reading the getters. Tags are parsed with regular expressions over their
 * attribute text, not with an XML parser. Any IO or runtime failure is logged and leaves finished
 * false, with whatever was filled before it. Because finished is volatile and set last, a caller
 * that sees true also sees the filled maps and coordinates.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads the speed-test server list of a speedtest-style site: the client's position from
 * speedtest-config.php (client lat/lon) and the servers (id, url, lat, lon) from
 * speedtest-servers-static.php. The site comes from the remote setting wifi_speed_server_url.
 * isFinished turns true only when both were read.
 */
public class SpeedTestServerLoader extends Thread {
    /**
     * Ends with a slash because page names are appended directly to the base.
     */
    public static final String DEFAULT_SERVER = "http://www.speedtest.net/";
    /**
     * Captures the attribute text of a client tag; the tag name must be followed by whitespace.
     */
    private static final Pattern CLIENT = Pattern.compile("<client\\s([^>]*)>");
    private static final Pattern SERVER = Pattern.compile("<server\\s([^>]*)>");
    /**
     * Matches only double-quoted name="value" pairs; single-quoted or unquoted values are not
     * picked up.
     */
    private static final Pattern ATTR = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    /**
     * Maps each server id to its url attribute; when an id repeats, the last entry wins.
     */
    private final HashMap<Integer, String> serverUrls = new HashMap<>();
    /**
     * Maps each server id to [lat, lon], kept as the raw strings from the page.
     */
    private final HashMap<Integer, List<String>> serverLocations = new HashMap<>();
    private double latitude;
    private double longitude;
    private volatile boolean finished;

    public static String serverBaseUrl() {
        String url = ConfigManager.getRemoteConfig("wifi_speed_server_url");
        return TextUtils.isEmpty(url) ? DEFAULT_SERVER : url;
    }

    @Override
    public void run() {
        try {
            String base = serverBaseUrl();
            Matcher client = CLIENT.matcher(read(base + "speedtest-config.php"));
            if (client.find()) {
                HashMap<String, String> attrs = attributes(client.group(1));
                // A missing lat or lon makes parseDouble throw NullPointerException, which the
                // RuntimeException branch below catches.
                latitude = Double.parseDouble(attrs.get("lat"));
                longitude = Double.parseDouble(attrs.get("lon"));
            } else {
                // Thrown so the server list is never fetched without a client position.
                throw new IOException("no client element in config");
            }
            Matcher server = SERVER.matcher(read(base + "speedtest-servers-static.php"));
            while (server.find()) {
                HashMap<String, String> attrs = attributes(server.group(1));
                // A server entry without a numeric id throws here and ends the whole load, keeping
                // only the servers added before it.
                int id = Integer.parseInt(attrs.get("id"));
                serverUrls.put(id, attrs.get("url"));
                // Arrays.asList gives a fixed-size list; a missing attribute becomes a null entry.
                serverLocations.put(id, Arrays.asList(attrs.get("lat"), attrs.get("lon")));
            }
            finished = true;
        } catch (IOException | RuntimeException e) {
            Logger.warn("SpeedTestServerLoader", "server list failed: " + e);
        }
    }

    /**
     * When an attribute name repeats, the later value overwrites the earlier one.
     */
    private static HashMap<String, String> attributes(String text) {
        HashMap<String, String> attrs = new HashMap<>();
        Matcher m = ATTR.matcher(text);
        while (m.find()) attrs.put(m.group(1), m.group(2));
        return attrs;
    }

    private static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // An error status (4xx/5xx) makes getInputStream throw IOException, which run catches.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            // The body is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Returns the live map, not a copy, so callers share it with this loader.
     */
    public HashMap<Integer, String> getServerUrls() {
        return serverUrls;
    }

    public HashMap<Integer, List<String>> getServerLocations() {
        return serverLocations;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
