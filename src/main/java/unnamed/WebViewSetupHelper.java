package unnamed;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Sets a web view up to keep its pages' links inside it, with DOM storage on. */
public class WebViewSetupHelper {
    public static void setup(Activity activity, WebView webView) {
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }
}
