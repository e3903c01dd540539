/*
 * A parcelable junk row. writeToParcel and the Parcel constructor must use the same field order
 * (type ordinal, name, path, packageName, size, checked), or a row read back gets its fields
 * shifted. Rows start out checked, so a clean covers every entry the user leaves checked.
 */
package unnamed;

import android.os.Parcel;

import com.torsavio.security.clean.data.junk.base.JunkType;
import com.torsavio.security.clean.memorymodel.BaseJunkInfo;

/**
 * One junk entry found by the junk scan: a file or folder (path), or a running app (packageName,
 * no path), with its size in bytes.
 */
public class JunkInfo extends BaseJunkInfo {
    /**
     * Stored in the parcel as its ordinal, so reordering the JunkType constants changes which type
     * a parcelled row reads back as.
     */
    public JunkType type;
    public String name;
    public String path;
    public String packageName;
    /**
     * Bytes. JunkManager adds these up for its totals and for the number of bytes a clean reports.
     */
    public long size;
    /**
     * Starts true; JunkManager.clean skips only rows set to false.
     */
    public boolean checked = true;

    public JunkInfo(JunkType type, String name, String path, String packageName, long size) {
        this.type = type;
        this.name = name;
        this.path = path;
        this.packageName = packageName;
        this.size = size;
    }

    public JunkInfo(Parcel in) {
        // Reads the fields in the order writeToParcel writes them. checked is read after the
        // this(...) call because that constructor has no checked parameter.
        this(JunkType.values()[in.readInt()], in.readString(), in.readString(), in.readString(), in.readLong());
        checked = in.readInt() != 0;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long getSize() {
        return size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(packageName);
        dest.writeLong(size);
        // The boolean travels as an int, 1 or 0, which the Parcel constructor reads back with !=
        // 0.
        dest.writeInt(checked ? 1 : 0);
    }

    public static final Creator<JunkInfo> CREATOR = new Creator<JunkInfo>() {
        public JunkInfo createFromParcel(Parcel in) {
            return new JunkInfo(in);
        }

        public JunkInfo[] newArray(int size) {
            return new JunkInfo[size];
        }
    };
}
