/*
 * Identifies a running process by pid and resolves its name from procfs, preferring
 * /proc/[pid]/cmdline and falling back to the comm field of /proc/[pid]/stat. The getters build
 * fresh Cgroup, Stat and Status snapshots for the same pid on each call. Name and pid travel
 * through a Parcel so the object can cross process boundaries.
 */
package com.torsavio.security.clean.process.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;

public class AndroidProcess implements Parcelable {
    public final String name;
    public final int pid;

    /**
     * Throws IOException only when both the cmdline read and the stat fallback fail.
     */
    public AndroidProcess(int id) throws IOException {
        this.pid = id;
        this.name = readProcessName(pid);
    }

    public static String readProcessName(int pid) throws IOException {
        // Starts empty so that a swallowed read failure falls through to the stat fallback.
        String cmdline = "";

        try {
            // readFile joins lines with "\n", and trim removes surrounding whitespace, so a blank
            // cmdline also counts as empty.
            cmdline = ProcFile.readFile(String.format(Locale.ROOT, "/proc/%d/cmdline", pid)).trim();
        } catch (IOException ignored) {}

        // Fall back to the comm field of /proc/[pid]/stat when cmdline is unavailable
        return TextUtils.isEmpty(cmdline) ? Stat.get(pid).getComm() : cmdline;
    }

    public Cgroup getCgroup() throws IOException {
        return Cgroup.get(pid);
    }

    public Stat getStat() throws IOException {
        return Stat.get(pid);
    }

    public Status getStatus() throws IOException {
        return Status.get(pid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(pid);
    }

    /**
     * Reads name and then pid, the same order writeToParcel writes them; changing one order
     * without the other swaps the fields.
     */
    public AndroidProcess(Parcel in) {
        name = in.readString();
        pid = in.readInt();
    }

    public static final Creator<AndroidProcess> CREATOR = new Creator<AndroidProcess>() {
        public AndroidProcess createFromParcel(Parcel source) {
            return new AndroidProcess(source);
        }

        public AndroidProcess[] newArray(int size) {
            return new AndroidProcess[size];
        }
    };
}
