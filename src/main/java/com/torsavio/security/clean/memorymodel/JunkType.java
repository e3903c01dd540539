/*
 * Junk categories, each with a fixed integer code from 0 to 6 in declaration order, so getValue
 * equals the ordinal.
 */
package com.torsavio.security.clean.memorymodel;

public enum JunkType {
    /**
     * 应用缓存
     */
    APP_CACHE(0),
    /**
     * 应用残留文件
     */
    APP_RESIDUAL(1),
    /**
     * 广告缓存
     */
    AD_CACHE(2),
    /**
     * 无效的apk(安装包)
     */
    OBSOLETE_APK(3),
    /**
     * 相册/图像缩略图
     */
    GALLERY_THUMB(4),
    /**
     * 临时/日志
     */
    TMP_LOG(5),
    /**
     * 内存垃圾
     */
    RAM_JUNK(6);


    public int intValue;

    JunkType(int value) {
        intValue = value;
    }

    public int getValue() {
        return intValue;
    }
}
