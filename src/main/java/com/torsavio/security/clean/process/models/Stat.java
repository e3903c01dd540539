/*
 * Reads a process's stat file through ProcFile and splits its content into fields, so index 0 is
 * the pid, 1 the comm, 2 the state and so on.
 */
package com.torsavio.security.clean.process.models;

import android.os.Parcel;

import java.io.IOException;
import java.util.Locale;

/**
 * /proc/[pid]/stat, split into its fields; the comm field (2) may hold spaces, so it is cut out
 * between the first '(' and the last ')'.
 */
public final class Stat extends ProcFile {
    public final String[] fields;

    public static Stat get(int pid) throws IOException {
        // Locale.ROOT keeps the pid in ASCII digits whatever the device locale.
        return new Stat(String.format(Locale.ROOT, "/proc/%d/stat", pid));
    }

    public Stat(String path) throws IOException {
        super(path);
        fields = split(content);
    }

    public Stat(Parcel in) {
        super(in);
        fields = in.createStringArray();
    }

    static String[] split(String content) {
        int open = content.indexOf('('), close = content.lastIndexOf(')');
        // Skips the ") " after the comm; lastIndexOf keeps a ')' inside the name. Example "123 (my
        // app) S 1" gives "123", "my app", "S", "1".
        String[] rest = content.substring(close + 2).trim().split("\\s+");
        String[] out = new String[rest.length + 2];
        out[0] = content.substring(0, open).trim();
        out[1] = content.substring(open + 1, close);
        System.arraycopy(rest, 0, out, 2, rest.length);
        return out;
    }

    public String getComm() {
        return fields[1];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data first, then the array; the parcel constructor reads them in that order.
        super.writeToParcel(dest, flags);
        dest.writeStringArray(fields);
    }

    public static final Creator<Stat> CREATOR = new Creator<Stat>() {
        public Stat createFromParcel(Parcel source) {
            return new Stat(source);
        }

        public Stat[] newArray(int size) {
            return new Stat[size];
        }
    };
}
