package com.torsavio.security.clean.data.permissionguide;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a permission guide shows: showMode 1 is the full screen, anything else the dialog;
 * permissionType 0 is notification access, 1 usage access; guideType picks texts and images;
 * scene names the feature that asked.
 */
public class PermissionGuideInfo implements Parcelable {
    public int scene;
    public int showMode;
    public int permissionType;
    public int guideType;

    public PermissionGuideInfo(int scene, int showMode, int permissionType, int guideType) {
        this.scene = scene;
        this.showMode = showMode;
        this.permissionType = permissionType;
        this.guideType = guideType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scene);
        dest.writeInt(showMode);
        dest.writeInt(permissionType);
        dest.writeInt(guideType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PermissionGuideInfo> CREATOR = new Creator<PermissionGuideInfo>() {
        @Override
        public PermissionGuideInfo createFromParcel(Parcel in) {
            return new PermissionGuideInfo(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public PermissionGuideInfo[] newArray(int size) {
            return new PermissionGuideInfo[size];
        }
    };
}
