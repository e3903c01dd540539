package com.torsavio.security.clean.data.junk.base;

/**
 * 垃圾类型
 * [APP_CACHE] 用户缓存
 * [APP_RESIDUAL] 卸载残留，卸载应用后产生的垃圾
 * [AD_CACHE] 广告垃圾，主要是app广告产生的垃圾
 * [OBSOLETE_APK] 过期安装包
 * [GALLERY_THUMB] 相册缓存
 * [RAM_JUNK] 内存垃圾
 */

public enum JunkType {
    /**
     * Ordinals follow declaration order, so inserting a value shifts every later ordinal.
     */
    APP_CACHE,
    APP_RESIDUAL,
    AD_CACHE,
    OBSOLETE_APK,
    GALLERY_THUMB,
    TMP_LOG,
    RAM_JUNK
}
