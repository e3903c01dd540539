/*
 * Holds the scan result for one installed app as a LitePal DataSupport row, combining app identity
 * with virus findings. It also implements Parcelable so that a result can be passed between
 * Android components. writeToParcel emits all eleven fields in their declaration order, and the
 * Parcel constructor reads them back in that same order. Apart from these two methods, every
 * member is a plain getter or setter.
 */
package com.torsavio.security.clean.data.db.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

public class AppScanInfo extends DataSupport implements Parcelable {
   public String packageName;//包名
   public String signSha1;//签名SHA1
   public int versionCode;//版本号
   public String appName;//应用名称
   public long installTime;//应用安装时间
   public String filePath;//APK路径
   /**
    * Only stored and returned in this code; no range or meaning for the level is checked here.
    */
   public int dangerLevel;
   public String virusName;//病毒名称
   /**
    * This field and the next two are free text stored beside the virus name; nothing here requires
    * them to be set.
    */
   public String virusDescPay;
   public String virusDescPry;
   public String virusDescBehavior;

   /**
    * Android uses this creator to rebuild scan results, and arrays of them, from a Parcel.
    */
   public static final Creator<AppScanInfo> CREATOR = new Creator<AppScanInfo>() {
      @Override
      public AppScanInfo createFromParcel(Parcel in) {
         return new AppScanInfo(in);
      }

      @Override
      public AppScanInfo[] newArray(int size) {
         return new AppScanInfo[size];
      }
   };

   /**
    * Leaves every field at its default, with strings null and numbers 0, until the setters fill
    * them in.
    */
   public AppScanInfo() {

   }

   public String getAppName() {
      return appName;
   }

   public int getDangerLevel() {
      return dangerLevel;
   }

   public String getFilePath() {
      return filePath;
   }

   public long getInstallTime() {
      return installTime;
   }

   public String getPackageName() {
      return packageName;
   }

   public String getSignSha1() {
      return signSha1;
   }

   public int getVersionCode() {
      return versionCode;
   }

   public String getVirusDescBehavior() {
      return virusDescBehavior;
   }

   public String getVirusDescPay() {
      return virusDescPay;
   }

   public String getVirusDescPry() {
      return virusDescPry;
   }

   public String getVirusName() {
      return virusName;
   }

   public void setAppName(String appName) {
      this.appName = appName;
   }

   public void setDangerLevel(int dangerLevel) {
      this.dangerLevel = dangerLevel;
   }

   public void setFilePath(String filePath) {
      this.filePath = filePath;
   }

   public void setInstallTime(long installTime) {
      this.installTime = installTime;
   }

   public void setPackageName(String packageName) {
      this.packageName = packageName;
   }

   public void setSignSha1(String signSha1) {
      this.signSha1 = signSha1;
   }

   public void setVersionCode(int versionCode) {
      this.versionCode = versionCode;
   }

   public void setVirusDescBehavior(String virusDescBehavior) {
      this.virusDescBehavior = virusDescBehavior;
   }

   public void setVirusDescPay(String virusDescPay) {
      this.virusDescPay = virusDescPay;
   }

   public void setVirusDescPry(String virusDescPry) {
      this.virusDescPry = virusDescPry;
   }

   public void setVirusName(String virusName) {
      this.virusName = virusName;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Any change to this order, or any added field, must be matched in the Parcel constructor,
      // or values will be read into the wrong fields.
      dest.writeString(this.packageName);
      dest.writeString(this.signSha1);
      dest.writeInt(this.versionCode);
      dest.writeString(this.appName);
      // Written as a long and read back with readLong, so the full install time is kept.
      dest.writeLong(this.installTime);
      dest.writeString(this.filePath);
      dest.writeInt(this.dangerLevel);
      dest.writeString(this.virusName);
      dest.writeString(this.virusDescPay);
      dest.writeString(this.virusDescPry);
      dest.writeString(this.virusDescBehavior);
   }

   public AppScanInfo(Parcel in) {
      // Reads in the same order as writeToParcel; the strings may come back null if null was
      // written.
      this.packageName = in.readString();
      this.signSha1 = in.readString();
      this.versionCode = in.readInt();
      this.appName = in.readString();
      this.installTime = in.readLong();
      this.filePath = in.readString();
      this.dangerLevel = in.readInt();
      this.virusName = in.readString();
      this.virusDescPay = in.readString();
      this.virusDescPry = in.readString();
      this.virusDescBehavior = in.readString();
   }
}
