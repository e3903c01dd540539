/*
 * Describes one app for the notification screens: its package and name, a system-app flag, a white
 * flag, its ApplicationInfo and a title. Rows are stored through LitePal's DataSupport base class.
 * The object can also be passed between Android components as a Parcelable. The Parcel constructor
 * rebuilds the object by reading the fields back in the exact order that writeToParcel wrote them.
 */
package com.torsavio.security.clean.data.db.model.notificationcleaner;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

public class NotificationAppInfo extends DataSupport implements Parcelable {
   public long id;
   public String packageName;
   public String appName;
   public boolean isSysApp;
   public boolean isWhite;
   public ApplicationInfo appInfo;
   public String topTitle;

   /**
    * Android calls this creator to rebuild instances, and arrays of instances, from a Parcel.
    */
   public static final Creator<NotificationAppInfo> CREATOR = new Creator<NotificationAppInfo>() {
      @Override
      public NotificationAppInfo createFromParcel(Parcel in) {
         return new NotificationAppInfo(in);
      }

      @Override
      public NotificationAppInfo[] newArray(int size) {
         return new NotificationAppInfo[size];
      }
   };

   public NotificationAppInfo() {

   }

   public ApplicationInfo getAppInfo() {
      return appInfo;
   }

   public String getAppName() {
      return appName;
   }

   public long getId() {
      return id;
   }

   public String getPackageName() {
      return packageName;
   }

   public String getTopTitle() {
      return topTitle;
   }

   public boolean isSysApp() {
      return isSysApp;
   }

   public boolean isWhite() {
      return isWhite;
   }

   public void setAppInfo(ApplicationInfo appInfo) {
      this.appInfo = appInfo;
   }

   public void setAppName(String appName) {
      this.appName = appName;
   }

   public void setId(long id) {
      this.id = id;
   }

   public void setIsWhite(boolean white) {
      isWhite = white;
   }

   public void setPackageName(String packageName) {
      this.packageName = packageName;
   }

   public void setSysApp(boolean sysApp) {
      isSysApp = sysApp;
   }

   public void setTopTitle(String topTitle) {
      this.topTitle = topTitle;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(this.id);
      dest.writeString(this.packageName);
      dest.writeString(this.appName);
      // Booleans are written as one byte, 1 or 0, and the constructor reads any nonzero byte back
      // as true.
      dest.writeByte(this.isWhite ? (byte) 1 : (byte) 0);
      // The order here is id, package, name, white flag, app info, system flag, title, which
      // differs from the field order; the Parcel constructor must follow exactly this order.
      dest.writeParcelable(this.appInfo, flags);
      dest.writeByte(this.isSysApp ? (byte) 1 : (byte) 0);
      dest.writeString(this.topTitle);
   }

   /**
    * Sets only the package and the white flag, so id stays 0 and the other references stay null.
    */
   public NotificationAppInfo(String packageName, boolean isWhite) {
      this.packageName = packageName;
      this.isWhite = isWhite;
   }

   public NotificationAppInfo(Parcel in) {
      this.id = in.readLong();
      this.packageName = in.readString();
      this.appName = in.readString();
      this.isWhite = in.readByte() != 0;
      // ApplicationInfo's class loader lets the nested Parcelable be recreated; a null written by
      // writeParcelable comes back as null.
      this.appInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
      this.isSysApp = in.readByte() != 0;
      this.topTitle = in.readString();
   }
}
