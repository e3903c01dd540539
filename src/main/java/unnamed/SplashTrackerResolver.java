/*
 * Finds a tracker for a splash ad by reflecting into the network ad held by the tracker info: it
 * reads the adapter listener field, takes the base ad stored in that listener, and picks a tracker
 * by the base ad's exact class name.
 */
package unnamed;

import android.content.Context;

import com.taurusx.ads.core.api.tracker.TrackerInfo;

import java.lang.reflect.Field;

/**
 * 开屏广告追踪器构造器
 */
public final class SplashTrackerResolver {

  /**
   * Returns null when the info is null, the network ad is missing or not of the expected splash
   * type, any reflective step gives null, or the base ad class matches neither known adapter.
   */
  public static AdTracker findTracker(Context context, TrackerInfo trackerInfo) {
    if (trackerInfo == null) {
      return null;
    }
    try {
      /* 获取对象 */
      Object netWorkAd = trackerInfo.getAdContentInfo().getNetworkAd();
      if (netWorkAd == null) {
        return null;
      }
      String className = netWorkAd.getClass().getName();
      if (ReflectionUtils.isInstanceOf(netWorkAd, "com.bytedance.msdk.api.splash.TTSplashAd")) {
        //穿山甲开屏广告
        Field adListenerAdapter =
            ReflectionUtils.findFieldByType(className, "com.bytedance.msdk.adapter.listener.ITTAdapterSplashAdListener");
        if (adListenerAdapter != null) {
          adListenerAdapter.setAccessible(true);
          Object ttAdapterSplashAdListener = adListenerAdapter.get(netWorkAd);
          if (ttAdapterSplashAdListener != null) {
            Object baseAd = FieldResolver.getFieldValueByType(ttAdapterSplashAdListener, "com.bytedance.msdk.base.TTBaseAd");
            if (baseAd != null) {
              String baseAdClassName = baseAd.getClass().getName();
              if (baseAdClassName.equals("com.bytedance.msdk.adapter.pangle.PangleSplashAdapter$PangleSplashAd")) {
                return PangleSplashTracker.create(context, baseAd, trackerInfo);
              }
              if (baseAdClassName.equals("com.bytedance.msdk.adapter.gdt.GdtSplashAdapter$GDTSplashAd")) {
                return GdtSplashTracker.create(context, baseAd, trackerInfo);
              }
            }
          }
        }
      }

    } catch (Exception e) {
      // Any exception, including a reflection failure or a null content info, is printed and ends
      // in a null result.
      e.printStackTrace();
    }
    return null;
  }
}
