package unnamed;

import com.tt.miniapp.WebViewManager;

/** A mini-app JS API call made by a render, answered through the render. */
public abstract class BaseApiHandler {
    public final WebViewManager.i webViewManager;
    public final String args;
    public final int callbackId;

    public BaseApiHandler(WebViewManager.i webViewManager, String args, int callbackId) {
        this.webViewManager = webViewManager;
        this.args = args;
        this.callbackId = callbackId;
    }

    public abstract String invoke();

    public abstract String getActionName();

    public void invokeCallback(String result) {
        webViewManager.invokeHandler(callbackId, result);
    }
}
