/*
 * Handles a click on a nested web view's keyboard confirm control. It reads the current input
 * state from the view's input state provider and, when an input is active, publishes its id, value
 * and cursor as a JSON string under the "onKeyboardConfirm" event through the container's JS
 * bridge. It then hides the keyboard of the current activity.
 */
package unnamed;

import android.view.View;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyboardConfirmListener implements View.OnClickListener {

    public final NativeNestWebView webView;

    public KeyboardConfirmListener(NativeNestWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        InputState inputState = NativeNestWebView.getInputStateProvider(webView).getInputState();
        int inputId = inputState.inputId;
        // An inputId of -1 means no input is active, so nothing is published, but the keyboard is
        // still hidden below.
        if (inputId != -1) {
            try {
                JSONObject data = new JSONObject();
                data.put("inputId", inputId);
                data.put("value", inputState.value);
                data.put("cursor", inputState.cursor);
                AppBrandLogger.d("testConfirm", inputId, ",", inputState.value, ",", inputState.cursor);
                webView.container.getJsBridge().publish(webView.getWebViewId(), "onKeyboardConfirm", data.toString());
            } catch (JSONException e) {
                // A JSON failure is only logged; the event is skipped and the keyboard is still
                // hidden afterwards.
                AppBrandLogger.stacktrace(6, "tma_NativeNestWebView", e.getStackTrace());
            }

        }
        KeyboardUtils.hideKeyboard(AppbrandContext.getInst().getCurrentActivity());
    }
}
