package unnamed;

import com.tt.miniapp.WebViewManager;

/** A running mini app: its web view manager (none until a host sets one). */
public class AppRuntime {
    public WebViewManager webViewManager;

    public WebViewManager getWebViewManager() {
        return webViewManager;
    }
}
