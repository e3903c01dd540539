/*
 * Holds the container, a numeric page id and an input-state provider as fields set from outside;
 * the nested interfaces define the bridge and input-state contracts that those fields use.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

/** A mini app's page WebView inside its container; the container's bridge carries events to the page. */
public class NativeNestWebView extends WebView {
    public Container container;
    public int webViewId;
    public InputStateProvider inputStateProvider;

    public interface Container {
        JsBridge getJsBridge();
    }

    public interface JsBridge {
        void publish(int webViewId, String event, String data);
    }

    public interface InputStateProvider {
        InputState getInputState();
    }

    public NativeNestWebView(Context context) {
        super(context);
    }

    /**
     * A static accessor that reads the field directly and returns null if no provider was set.
     */
    public static InputStateProvider getInputStateProvider(NativeNestWebView webView) {
        return webView.inputStateProvider;
    }

    public int getWebViewId() {
        return webViewId;
    }
}
