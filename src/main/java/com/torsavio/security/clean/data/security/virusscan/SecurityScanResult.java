/*
 * Carries the outcome of a security scan as two AppScanInfo lists, one for virus apps and one for
 * risk apps, so the result can be passed between components as a Parcelable.
 */
package com.torsavio.security.clean.data.security.virusscan;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsavio.security.clean.data.db.model.security.AppScanInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * 安全扫描结果
 */
@SuppressWarnings("unused")
public class SecurityScanResult implements Parcelable {

    /**
     * 病毒应用列表
     */
    public List<AppScanInfo> virusApps;

    /**
     * 风险应用列表
     */
    public List<AppScanInfo> riskApps;

    /**
     * Both lists start empty, never null, so callers can add results directly.
     */
    public SecurityScanResult() {
        virusApps = new LinkedList<>();
        riskApps = new LinkedList<>();
    }

    public SecurityScanResult(Parcel in) {
        // The read order must match writeToParcel: virus list first, then risk list.
        // createTypedArrayList returns an ArrayList rather than a LinkedList, and returns null if
        // a null list was written.
        virusApps = in.createTypedArrayList(AppScanInfo.CREATOR);
        riskApps = in.createTypedArrayList(AppScanInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(virusApps);
        dest.writeTypedList(riskApps);
    }

    public static final Creator<SecurityScanResult> CREATOR = new Creator<SecurityScanResult>() {
        @Override
        public SecurityScanResult createFromParcel(Parcel in) {
            return new SecurityScanResult(in);
        }

        @Override
        public SecurityScanResult[] newArray(int size) {
            return new SecurityScanResult[size];
        }
    };
}
