/*
 * Reads a process's status file and looks up named values by line prefix; getUid parses the real
 * uid from the Uid line.
 */
package com.torsavio.security.clean.process.models;

import android.os.Parcel;

import java.io.IOException;
import java.util.Locale;

/**
 * /proc/[pid]/status: "Name:\tvalue" lines.
 */
public final class Status extends ProcFile {

    public static Status get(int pid) throws IOException {
        return new Status(String.format(Locale.ROOT, "/proc/%d/status", pid));
    }

    public Status(String path) throws IOException {
        super(path);
    }

    public Status(Parcel in) {
        super(in);
    }

    public String getValue(String name) {
        for (String line : content.split("\n")) {
            // The first line starting with the name and a colon wins; what follows the colon is
            // trimmed of tabs and spaces.
            if (line.startsWith(name + ":")) {
                return line.substring(name.length() + 1).trim();
            }
        }
        return null;
    }

    /**
     * The real uid, the first number of the "Uid:" line; -1 when the line is missing.
     */
    public int getUid() {
        String uid = getValue("Uid");
        // For "Uid:\t10123\t10123\t10123\t10123" getValue returns "10123\t10123\t10123\t10123",
        // and its first token gives 10123.
        return uid == null ? -1 : Integer.parseInt(uid.split("\\s+")[0]);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        public Status createFromParcel(Parcel source) {
            return new Status(source);
        }

        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
