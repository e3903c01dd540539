/*
 * Holds one scanned file's path, name, size, time and check state. It flattens to a Parcel field
 * by field in a fixed order that the Parcel constructor reads back.
 */
package com.torsavio.security.clean.ui.wechatclean.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file found by the WeChat scan.
 */
public class WechatFile implements Parcelable {
    public final String path;
    public final String name;
    public final long size;
    public final long time;
    /**
     * The only mutable field; list check boxes write to it directly.
     */
    public boolean checked;

    public WechatFile(String path, String name, long size, long time, boolean checked) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.time = time;
        this.checked = checked;
    }

    protected WechatFile(Parcel in) {
        // Reads in the order writeToParcel writes: path, name, size, time, then checked as an int.
        // Changing one side without the other shifts every later field.
        this(in.readString(), in.readString(), in.readLong(), in.readLong(), in.readInt() != 0);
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
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeLong(time);
        dest.writeInt(checked ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WechatFile> CREATOR = new Creator<WechatFile>() {
        public WechatFile createFromParcel(Parcel in) {
            return new WechatFile(in);
        }

        public WechatFile[] newArray(int size) {
            return new WechatFile[size];
        }
    };
}
