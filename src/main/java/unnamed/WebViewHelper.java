package unnamed;

import android.view.ViewGroup;
import android.webkit.WebView;

/** Releases a web view: out of its parent, then destroyed. */
public class WebViewHelper {
    public static void release(WebView webView) {
        if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }
}
