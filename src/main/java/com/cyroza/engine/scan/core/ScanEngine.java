/*
 * Loads rules from a library file into in-memory tables and matches scan requests against them.
 * load and scan share one lock, so a scan waits for a reload to finish. getDescription looks up
 * the description lines separately, and getScanHash returns the MD5 of the loaded library file.
 */
package com.cyroza.engine.scan.core;

import com.cyroza.engine.context.AppContext;
import com.cyroza.engine.util.ThreatNameParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Signature matcher over the library sdk_conf/sdk.conf, one tab-separated rule a line:
 * {@code md5 <apk md5> <threat>}, {@code pkg <package> <threat>},
 * {@code perm <perm1,perm2,...> <threat>} (all listed permissions requested),
 * {@code white <package>}, and {@code desc <threat> <payment> <privacy> <behaviour>}.
 * Lines starting with # are comments.
 */
public class ScanEngine {
    public static final String ENGINE_VERSION = "1.0";
    private final AppContext appContext;
    private final Map<String, String> hashes = new HashMap<>();
    private final Map<String, String> packages = new HashMap<>();
    /**
     * LinkedHashMap keeps file order, so when several permission rules match, the first one listed
     * wins. A repeated set keeps its first position but takes the last threat.
     */
    private final Map<List<String>, String> permissionSets = new LinkedHashMap<>();
    private final Set<String> whiteNames = new HashSet<>();
    private final Map<String, String[]> descriptions = new HashMap<>();
    private String scanHash = "";

    public ScanEngine(AppContext appContext) {
        this.appContext = appContext;
    }

    /** Reads a library file; throws when a rule line is malformed. */
    public synchronized void load(File library) throws IOException {
        // Clearing first makes a load replace the old rules. If a bad line throws, the rules read
        // before it remain.
        hashes.clear();
        packages.clear();
        permissionSets.clear();
        whiteNames.clear();
        descriptions.clear();
        // Hashes the library file's content. If the file can't be read, String.valueOf turns the
        // null into the text "null".
        scanHash = String.valueOf(ScanRequest.computeHash(library.getPath()));
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(library), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only the blank check trims. Fields keep any surrounding spaces, and a # that
                // follows leading spaces does not mark a comment.
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                if (f[0].equals("white") && f.length >= 2) {
                    whiteNames.add(f[1]);
                } else if (f[0].equals("md5") && f.length >= 3) {
                    // Hashes are lower-cased here and at lookup, so letter case in the library and
                    // in the request doesn't matter.
                    hashes.put(f[1].toLowerCase(), f[2]);
                } else if (f[0].equals("pkg") && f.length >= 3) {
                    packages.put(f[1], f[2]);
                } else if (f[0].equals("perm") && f.length >= 3) {
                    permissionSets.put(Arrays.asList(f[1].split(",")), f[2]);
                } else if (f[0].equals("desc") && f.length >= 5) {
                    descriptions.put(f[1], new String[]{f[2], f[3], f[4]});
                } else {
                    // Unknown keywords throw, and so do known keywords with too few fields, e.g.
                    // pkg followed by only one field.
                    throw new IOException("bad signature line: " + line);
                }
            }
        }
    }

    public String getEngineVersion() {
        return ENGINE_VERSION;
    }

    public String getSigLibVersion() {
        // Reads conf.version from the data manager and gives an empty string when it is absent.
        Object version = appContext.getDataManager().get("conf.version");
        return version == null ? "" : version.toString();
    }

    public String getScanHash() {
        return scanHash;
    }

    /** White names win; then the APK hash, the package name and the permission sets, in that order. */
    public synchronized ScanResult scan(ScanRequest request) {
        ScanResult result = new ScanResult(request);
        String pkg = request.getPackageName();
        if (pkg != null && whiteNames.contains(pkg)) {
            result.setVerdict(ScanVerdict.WHITE);
            return result;
        }
        // The request's hash must already be set; without it, only package and permission rules
        // can match.
        String threat = request.getHash() != null ? hashes.get(request.getHash().toLowerCase()) : null;
        if (threat == null && pkg != null) {
            threat = packages.get(pkg);
        }
        if (threat == null && request.getPermissions() != null) {
            List<String> requested = Arrays.asList(request.getPermissions());
            for (Map.Entry<List<String>, String> rule : permissionSets.entrySet()) {
                // A rule matches when the request lists every one of its permissions, e.g. a
                // SEND_SMS,INTERNET rule matches a request for those two plus CAMERA.
                if (requested.containsAll(rule.getKey())) {
                    threat = rule.getValue();
                    break;
                }
            }
        }
        if (threat != null) {
            result.setVerdict(ScanVerdict.BLACK);
            result.setThreatName(ThreatNameParser.parse(threat));
        } else {
            result.setVerdict(ScanVerdict.WHITE);
        }
        // Only results that get past the white-name check receive a hash type; an early WHITE
        // return leaves it null.
        result.setHashType("md5");
        return result;
    }

    /** Payment, privacy and behaviour texts of a threat, or null when the library has none. */
    public synchronized String[] getDescription(String threat) {
        // Lookup uses the name without its bracket tags, so only desc lines written without tags
        // are found.
        return descriptions.get(ThreatNameParser.parse(threat));
    }
}
