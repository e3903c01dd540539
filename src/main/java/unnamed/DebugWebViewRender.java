/*
 * Presents a debug WebView as a WebViewManager render of the running mini app. The constructor
 * gives the view its render id, native views attach to the web view's current parent, and handler
 * results are only logged, never passed on to the page.
 */
package unnamed;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.tt.miniapp.WebViewManager;
import com.tt.miniapphost.AppBrandLogger;

/** The debug web view as a render of the running mini app. */
public class DebugWebViewRender implements WebViewManager.i {
    public final AppRuntime runtime;
    public final WebView webView;
    public final int viewId;

    public DebugWebViewRender(AppRuntime runtime, WebView webView, int viewId) {
        this.runtime = runtime;
        this.webView = webView;
        this.viewId = viewId;
        // Giving the view viewId lets it be found by that id in the view tree.
        webView.setId(viewId);
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public WebViewManager.NativeViewManager getNativeViewManager() {
        // Made anew on each call around the current parent, which is null until the web view is
        // added to a layout.
        return new WebViewManager.NativeViewManager((ViewGroup) webView.getParent());
    }

    @Override
    public void invokeHandler(int callbackId, String result) {
        AppBrandLogger.d("DebugWebViewRender", callbackId, result);
    }
}
