package com.torsavio.security.clean.ui.applock.databases.bean;

import android.content.pm.ApplicationInfo;

import org.litepal.crud.DataSupport;

/**
 * One app of the lock list. setUnLock true means the user left the app unprotected; locked true
 * means its lock screen is due the next time it comes to the front.
 */
public class CommLockInfo extends DataSupport {
    public String packageName;
    public boolean locked;
    public boolean setUnLock = true;
    public transient ApplicationInfo appInfo;

    public String getPackageName() {
        return packageName;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isSetUnLock() {
        return setUnLock;
    }

    public void setSetUnLock(boolean setUnLock) {
        this.setUnLock = setUnLock;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }
}
