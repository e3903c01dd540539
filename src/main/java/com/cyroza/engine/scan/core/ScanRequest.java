/*
 * Describes one file to scan and carries its MD5 once a caller stores it with setHash; nothing
 * here computes the hash by itself. computeHash is the static helper for that, and the cloud flag
 * and the extras are free-form data set by callers.
 */
package com.cyroza.engine.scan.core;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/** One file to scan: its path, and for an app its package name and requested permissions. */
public class ScanRequest {
    private final String path;
    private final String packageName;
    private final String[] permissions;
    private String hash;
    private boolean cloud;
    private final Map<String, Object> extras = new HashMap<>();

    /**
     * In the single-file form the package name and permissions stay null, so the engine can match
     * the request only by its hash.
     */
    public ScanRequest(String path) {
        this(path, null, null);
    }

    public ScanRequest(String path, String packageName, String[] permissions) {
        this.path = path;
        this.packageName = packageName;
        this.permissions = permissions;
    }

    /** MD5 of the file in lower-case hex, or null when it can't be read. */
    public static String computeHash(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Reads 64 KiB at a time, so a large APK is hashed without loading it whole.
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Writes two hex digits per byte, keeping leading zeros, which gives 32 characters
                // for the 16-byte digest.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public String getPath() {
        return path;
    }

    public String getPackageName() {
        return packageName;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public boolean isCloud() {
        return cloud;
    }

    public void setCloud(boolean cloud) {
        this.cloud = cloud;
    }

    public void addExtra(String key, Object value) {
        extras.put(key, value);
    }

    @Override
    public String toString() {
        return path + " (" + packageName + ", " + hash + ")";
    }
}
