/*
 * Holds one process-wide debug WebView that can be shown or hidden over the mini-app UI.
 * initDebugWebView must run first, on the UI thread. It replaces any earlier WebView, wires a
 * JavaScript bridge to the runtime, loads a local debug page while hidden, and registers its
 * render holder with the runtime's WebView manager. Until then getWebView returns null, so
 * isVisible reports false and toggleVisibility does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.webbridge.WebBridge;
import com.tt.miniapphost.AppBrandLogger;

public class DebugWebViewControl {

    /**
     * Holder idiom: the JVM initializes this nested class once, on the first call to getInstance,
     * which creates the single instance.
     */
    public static final class InstanceHolder {
        public static final DebugWebViewControl INSTANCE = new DebugWebViewControl();
    }

    /**
     * Null until initDebugWebView runs, which is why getWebView checks it.
     */
    public DebugWebViewRender webViewHolder;

    @AnyThread
    public static DebugWebViewControl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 判断调试 WebView 是否可见
     */
    @AnyThread
    public boolean isVisible() {
        WebView webView = getWebView();
        return webView != null && webView.getVisibility() == View.VISIBLE;
    }

    /**
     * 切换调试 WebView 可见性(显示 / 隐藏)
     */
    @UiThread
    public void toggleVisibility() {
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        // Flips between VISIBLE and GONE. An INVISIBLE view becomes VISIBLE.
        webView.setVisibility(webView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Nullable
    public final WebView getWebView() {
        if (webViewHolder == null) {
            return null;
        }
        return webViewHolder.getWebView();
    }

    /**
     * 初始化调试 WebView
     */
    @UiThread
    public void initDebugWebView(AppRuntime runtime, Activity activity, ViewGroup root) {
        AppBrandLogger.d("DebugWebViewControl", "initDebugWebView");
        WebView.setWebContentsDebuggingEnabled(true);
        WebView existingWebView = getWebView();
        // The previous WebView is released here because replacing the holder below leaves it
        // unreachable through this class.
        if (existingWebView != null) {
            WebViewHelper.release(existingWebView);
        }

        WebView webView = new WebView(activity);
        int viewId = View.generateViewId();

        webViewHolder = new DebugWebViewRender(runtime, webView, viewId);
        // Page JavaScript sees the bridge as ttJSCore. The bridge is bound to the new holder, so
        // calls from the debug page reach this runtime.
        webView.addJavascriptInterface(new WebBridge(runtime, webViewHolder), "ttJSCore");
        webView.getSettings().setJavaScriptEnabled(true);
        // Starts hidden; toggleVisibility is what shows it.
        webView.setVisibility(View.GONE);
        webView.loadUrl("file:///android_asset/debugTTGame.html");
        // -1 is MATCH_PARENT for both width and height, so the WebView fills root.
        root.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        WebViewSetupHelper.setup(activity, webView);
        WebViewManager webViewManager = runtime.getWebViewManager();
        if (webViewManager != null) {
            // Without a manager the render is not registered, but the WebView still loads and can
            // be toggled.
            webViewManager.addRender(webViewHolder);
        }
    }

}
