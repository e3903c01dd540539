/*
 * Records one posted notification, keeping its id, source package, tag, post time, title and text,
 * as a LitePal DataSupport row. The PendingIntent is excluded from storage, so it exists only on
 * the in-memory object and is null on any row read back from the database.
 */
package com.torsavio.security.clean.data.db.model.notificationcleaner;

import android.app.PendingIntent;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class NotificationInfo extends DataSupport {
   public long notificationId;
   public String targetPackage;
   public String notificationTag;
   public long postTime;
   public String notificationTitle;
   public String contentText;
   /**
    * With ignore set, LitePal creates no column for this field and neither saves nor loads it.
    */
   @Column(ignore = true)
   public PendingIntent pendingIntent;

   public NotificationInfo() {
   }

   public String getContentText() {
      return contentText;
   }

   /**
    * Despite the name, this returns notificationId and not a database row id.
    */
   public long getId() {
      return notificationId;
   }

   public String getNotificationTag() {
      return notificationTag;
   }

   public String getNotificationTitle() {
      return notificationTitle;
   }

   public long getPostTime() {
      return postTime;
   }

   public String getTargetPackage() {
      return targetPackage;
   }

   public void setContentText(String contentText) {
      this.contentText = contentText;
   }

   public void setId(long id) {
      this.notificationId = id;
   }

   public void setNotificationTag(String notificationTag) {
      this.notificationTag = notificationTag;
   }

   public void setNotificationTitle(String notificationTitle) {
      this.notificationTitle = notificationTitle;
   }

   public void setPostTime(long postTime) {
      this.postTime = postTime;
   }

   public void setTargetPackage(String targetPackage) {
      this.targetPackage = targetPackage;
   }

   /**
    * The int id is widened to long when stored, so any int value is kept exactly.
    */
   public NotificationInfo(int id, String targetPackage, String notificationTag, long postTime, String notificationTitle, String contentText) {
      this.notificationId = id;
      this.targetPackage = targetPackage;
      this.notificationTag = notificationTag;
      this.postTime = postTime;
      this.notificationTitle = notificationTitle;
      this.contentText = contentText;
   }
}
