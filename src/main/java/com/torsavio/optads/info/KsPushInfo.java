/*
 * Serializable data holder for a push-content response: a numeric result, a paging string, an
 * error message, and a list of Data items. Each Data item carries titles, a photo id and URL with
 * a duration, cover URL and size, a target-audience string and author details. Every getter and
 * setter just reads or writes its public field with no validation, and both classes have toString
 * overrides that print all their fields for logging.
 */
package com.torsavio.optads.info;

import java.io.Serializable;
import java.util.List;

public class KsPushInfo implements Serializable {

    public int result;
    public String pageInfo;
    public String error_msg;
    /**
     * May be null. toString then prints "data=null", and getData returns that null unchanged.
     */
    public List<Data> data;

    @Override
    public String toString() {
        // Fields are printed in a different order than they are declared; data appears second,
        // using each item's own toString.
        return "KsPushInfo{" +
          "result=" + result +
          ", data=" + data +
          ", pageInfo='" + pageInfo + '\'' +
          ", error_msg='" + error_msg + '\'' +
          '}';
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Data implements Serializable as well, since serializing the outer object also writes every
     * element of its data list.
     */
    public static class Data implements Serializable {

        public int id;
        public long pushTime;
        public String mainTitle;
        public String subTitle;
        /**
         * photoId is a long while id is an int, so the two identifiers have different ranges.
         */
        public long photoId;
        public String photoUrl;
        public int photoDuration;
        public String photoCoverUrl;
        /**
         * Cover width and height stay 0 when never set, as do the other numeric fields.
         */
        public int photoCoverWidth;
        public int photoCoverHeight;
        public String targetPeople;
        public String authorHeadUrl;
        public String authorEid;
        public String authorName;

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so a null prints as 'null' and an empty
            // value as ''.
            return "Data{" +
              "id=" + id +
              ", pushTime=" + pushTime +
              ", mainTitle='" + mainTitle + '\'' +
              ", subTitle='" + subTitle + '\'' +
              ", photoId=" + photoId +
              ", photoUrl='" + photoUrl + '\'' +
              ", photoDuration=" + photoDuration +
              ", photoCoverUrl='" + photoCoverUrl + '\'' +
              ", photoCoverWidth=" + photoCoverWidth +
              ", photoCoverHeight=" + photoCoverHeight +
              ", targetPeople='" + targetPeople + '\'' +
              ", authorHeadUrl='" + authorHeadUrl + '\'' +
              ", authorEid='" + authorEid + '\'' +
              ", authorName='" + authorName + '\'' +
              '}';
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getPushTime() {
            return pushTime;
        }

        public void setPushTime(long pushTime) {
            this.pushTime = pushTime;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public long getPhotoId() {
            return photoId;
        }

        public void setPhotoId(long photoId) {
            this.photoId = photoId;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getPhotoDuration() {
            return photoDuration;
        }

        public void setPhotoDuration(int photoDuration) {
            this.photoDuration = photoDuration;
        }

        public String getPhotoCoverUrl() {
            return photoCoverUrl;
        }

        public void setPhotoCoverUrl(String photoCoverUrl) {
            this.photoCoverUrl = photoCoverUrl;
        }

        public int getPhotoCoverWidth() {
            return photoCoverWidth;
        }

        public void setPhotoCoverWidth(int photoCoverWidth) {
            this.photoCoverWidth = photoCoverWidth;
        }

        public int getPhotoCoverHeight() {
            return photoCoverHeight;
        }

        public void setPhotoCoverHeight(int photoCoverHeight) {
            this.photoCoverHeight = photoCoverHeight;
        }

        public String getTargetPeople() {
            return targetPeople;
        }

        public void setTargetPeople(String targetPeople) {
            this.targetPeople = targetPeople;
        }

        public String getAuthorHeadUrl() {
            return authorHeadUrl;
        }

        public void setAuthorHeadUrl(String authorHeadUrl) {
            this.authorHeadUrl = authorHeadUrl;
        }

        public String getAuthorEid() {
            return authorEid;
        }

        public void setAuthorEid(String authorEid) {
            this.authorEid = authorEid;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }
    }
}
