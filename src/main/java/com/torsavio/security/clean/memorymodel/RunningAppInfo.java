/*
 * One running app as a junk entry: process ids, uid, package and display names, memory size and
 * application info. Entries sort by memory size, largest first. loadIconInto fetches the app icon
 * into an ImageView through an image request keyed by the stored ApplicationInfo, and skips the
 * load when the view, its context or its host activity is gone.
 */
package com.torsavio.security.clean.memorymodel;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Arrays;

import unnamed.AppIconDecoder;
import unnamed.AppInfoModelLoader;
import unnamed.ImageRequestManager;
import unnamed.TranscodeRequest;

public class RunningAppInfo extends BaseJunkInfo implements Comparable<RunningAppInfo> {
    public int[] pidArray;
    public int uid;

    public String packageName;
    public String appName;
    public int memSize;
    public Drawable icon;
    public boolean recommend;

    public ApplicationInfo appInfo;

    public RunningAppInfo(Parcel dest) {

    }

    /**
     * New entries start recommended and selected. memSize is the value compareTo sorts on, and
     * appInfo must be non-null for loadIconInto to load anything.
     */
    public RunningAppInfo(int[] pidArray, int uid, String packageName, String mAppName,
                          int memSize, Drawable icon, ApplicationInfo appInfo) {
        this.pidArray = pidArray;
        this.uid = uid;
        this.packageName = packageName;
        this.appName = mAppName;
        this.memSize = memSize;
        this.icon = icon;
        this.recommend = true;
        this.appInfo = appInfo;
        this.setSelected(true);
    }


    public static final Creator<RunningAppInfo> CREATOR = new Creator<RunningAppInfo>() {
        @Override
        public RunningAppInfo createFromParcel(Parcel in) {
            return new RunningAppInfo(in);
        }

        @Override
        public RunningAppInfo[] newArray(int size) {
            return new RunningAppInfo[size];
        }
    };


    /**
     * Reversed order so larger memSize sorts first: with this at 100 and o at 300 it returns 1,
     * placing this after o; equal sizes return 0.
     */
    @Override
    public int compareTo(RunningAppInfo o) {
        return this.memSize < o.memSize ? 1 : (this.memSize == o.memSize ? 0 : -1);
    }


    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public void loadIconInto(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (appInfo == null) {
            return;
        }
        if (imageView.getContext() == null) {
            return;
        }
        // Activity.isDestroyed exists only from API 17, hence the version check before it; no load
        // is started for an activity already destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && imageView.getContext() instanceof Activity
                && ((Activity) imageView.getContext()).isDestroyed()) {
            return;
        }

        // Registers a custom loader for ApplicationInfo models and asks for a Drawable result,
        // decoded by AppIconDecoder built with the view's context.
        TranscodeRequest request = ImageRequestManager.with(imageView.getContext())
                .using(new AppInfoModelLoader<>(), ApplicationInfo.class)
                .from(ApplicationInfo.class)
                .as(Drawable.class);
        request.decoder(new AppIconDecoder(imageView.getContext()));
        // Icons are neither written to nor read from the disk cache.
        request.diskCacheStrategy(DiskCacheStrategy.NONE);
        request.load(appInfo);
        request.into(imageView);
    }

    @Override
    public String toString() {
        // The app name is printed under the key mAppName, not appName.
        return "RunningAppInfo{" +
                "pidArray=" + Arrays.toString(pidArray) +
                ", uid=" + uid +
                ", packageName='" + packageName + '\'' +
                ", mAppName='" + appName + '\'' +
                ", memSize=" + memSize +
                ", recommend=" + recommend +
                ", appInfo=" + appInfo +
                '}';
    }
}
