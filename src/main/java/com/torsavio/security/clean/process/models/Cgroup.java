/*
 * Parses /proc/[pid]/cgroup into ControlGroup entries, one per line, and finds a group by
 * subsystem name. Parsing happens once, in the constructor, on the content ProcFile has already
 * read. The list is written to and restored from a Parcel after the base path and content.
 */
package com.torsavio.security.clean.process.models;

import android.os.Parcel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public final class Cgroup extends ProcFile {
    public final ArrayList<ControlGroup> groups;

    public static Cgroup get(int pid) throws IOException {
        return new Cgroup(String.format(Locale.ROOT, "/proc/%d/cgroup", pid));
    }

    public Cgroup(String path) throws IOException {
        super(path);
        // ProcFile joins lines with "\n" and adds no trailing newline, so no empty final line is
        // produced here.
        String[] lines = content.split("\n");
        groups = new ArrayList<>();

        for (String line : lines) {
            // Lines that ControlGroup cannot parse are skipped, so groups may hold fewer entries
            // than the file has lines.
            try {
                groups.add(new ControlGroup(line));
            } catch (Exception ignored) {}
        }
    }

    /**
     * Splits each group's subsystems on commas and needs an exact match, so "cpu" matches
     * "cpu,cpuacct" but "cpuacct" does not match "cpu". Returns the first match in file order, or
     * null.
     */
    public ControlGroup getGroup(String name) {
        for (ControlGroup cg : groups) {
            String[] subsystems = cg.subsystems.split(",");

            for (String subsystem : subsystems) {
                if (subsystem.equals(name)) {
                    return cg;
                }
            }
        }

        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(groups);
    }

    public Cgroup(Parcel source) {
        super(source);
        // Must run after super(source), because the base class reads path and content from the
        // Parcel first.
        groups = source.createTypedArrayList(ControlGroup.CREATOR);
    }

    public static final Creator<Cgroup> CREATOR = new Creator<Cgroup>() {
        public Cgroup createFromParcel(Parcel source) {
            return new Cgroup(source);
        }

        public Cgroup[] newArray(int size) {
            return new Cgroup[size];
        }
    };
}
