/*
 * Opens an ad's link and reports ad events through AdEventTracker, and each entry point first
 * tracks event 370. openAdLinkWithFallback runs the ad's script and prefers the URL it resolves.
 * openAdLink opens the ad's own link field directly. reportAdEvent only sends events 370 and 550
 * and opens nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class AdActionHandler {

    /**
     * 打开广告链接：
     * 1. 先上报 370 事件
     * 2. 执行脚本得到跳转地址
     * 3. 优先跳转可用的新地址，否则跳转老地址，跳转后上报 540 事件
     */
    public static void openAdLinkWithFallback(Context context, com.nath.ads.d.b.a.a_2 adDetail) {
        AdEventTracker.track(context, 370, null, adDetail);
        // 脚本 context
        JsContext jsContext = AdScriptExecutor.execute(context, adDetail);
        // A null script result means nothing is opened, and only event 370 has been sent.
        if (jsContext != null) {
            // The resolved URL is used only if it is non-empty and UrlOpener.canOpen accepts it;
            // otherwise the original URL is opened instead. If both are unusable, event 540 is not
            // sent.
            if (!TextUtils.isEmpty(jsContext.resolvedUrl)
                    && UrlOpener.canOpen(jsContext.resolvedUrl)) {
                // 跳转新地址
                UrlOpener.open(context, jsContext.resolvedUrl);
                AdEventTracker.track(context, 540, null, adDetail);
            } else if (!TextUtils.isEmpty(jsContext.originalUrl)) {
                // 跳转老地址
                UrlOpener.open(context, jsContext.originalUrl);
                AdEventTracker.track(context, 540, null, adDetail);
            }
        }
    }

    /**
     * 直接处理 Link，不走脚本
     */
    public static void openAdLink(Context context, com.nath.ads.d.b.a.a_2 adDetail) {
        AdEventTracker.track(context, 370, null, adDetail);
        // 跳转老地址
        if (adDetail != null && !TextUtils.isEmpty(adDetail.j)) {
            // On this path event 540 is tracked before the link is opened, while the script path
            // tracks it after opening.
            AdEventTracker.track(context, 540, null, adDetail);
            UrlOpener.open(context, adDetail.j);
        }
    }

    public static void reportAdEvent(Context context, com.nath.ads.d.b.a.a_2 adDetail) {
        AdEventTracker.track(context, 370, null, adDetail);
        AdEventTracker.track(context, 550, null, adDetail);
    }
}
