/*
 * Abstract Parcelable base for junk entries such as RunningAppInfo; describeContents returns zero,
 * reporting no special parcel contents.
 */
package com.torsavio.security.clean.memorymodel;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseJunkInfo implements Parcelable {

    public BaseJunkInfo() {
        JunkType mType = JunkType.APP_CACHE;
    }

    public void setSelected(boolean selected) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
