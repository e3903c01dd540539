/*
 * Parses one cgroup membership line of a process into its id, subsystem list and group path, and
 * carries it as a Parcelable.
 */
package com.torsavio.security.clean.process.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of /proc/[pid]/cgroup: "id:subsystems:group".
 */
public class ControlGroup implements Parcelable {
    public final int id;
    public final String subsystems;
    public final String group;

    public ControlGroup(String line) throws NumberFormatException, IndexOutOfBoundsException {
        // Limit 3 keeps later colons in the group: "4:memory:/a:b" gives 4, "memory", "/a:b"; a
        // line "0::/" gives an empty subsystem string.
        String[] fields = line.split(":", 3);
        // A non-numeric id throws NumberFormatException; fewer than three fields throw
        // ArrayIndexOutOfBoundsException.
        id = Integer.parseInt(fields[0]);
        subsystems = fields[1];
        group = fields[2];
    }

    /**
     * Reads in the same order as writeToParcel.
     */
    public ControlGroup(Parcel in) {
        id = in.readInt();
        subsystems = in.readString();
        group = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(subsystems);
        dest.writeString(group);
    }

    public static final Creator<ControlGroup> CREATOR = new Creator<ControlGroup>() {
        public ControlGroup createFromParcel(Parcel source) {
            return new ControlGroup(source);
        }

        public ControlGroup[] newArray(int size) {
            return new ControlGroup[size];
        }
    };
}
