/*
 * An auto-lock interval option that pairs a label with a length in milliseconds and can travel
 * between components as a Parcelable.
 */
package com.torsavio.security.clean.ui.applock.databases.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One choice of the auto-lock interval: its label and its length in milliseconds. */
public class LockAutoTime implements Parcelable {
    public final String title;
    public final long time;

    public LockAutoTime(String title, long time) {
        this.title = title;
        this.time = time;
    }

    /** The interval in milliseconds. */
    public long getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title is written before time; the creator reads them in that order as constructor
        // arguments, which Java evaluates left to right.
        dest.writeString(title);
        dest.writeLong(time);
    }

    public static final Creator<LockAutoTime> CREATOR = new Creator<LockAutoTime>() {
        @Override
        public LockAutoTime createFromParcel(Parcel in) {
            return new LockAutoTime(in.readString(), in.readLong());
        }

        @Override
        public LockAutoTime[] newArray(int size) {
            return new LockAutoTime[size];
        }
    };
}
