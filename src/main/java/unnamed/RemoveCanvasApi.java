/*
 * Handles a removeCanvas call by parsing canvasId from the JSON args. It returns an error result
 * at once if the id is absent or -1. Otherwise it posts the removal to the main thread and returns
 * an empty string, and a later failure is reported through invokeCallback.
 */
package unnamed;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveCanvasApi extends BaseApiHandler {
    public RemoveCanvasApi(WebViewManager.i manager, String args, int callbackId) {
        super(manager, args, callbackId);
    }

    public static WebViewManager.i obtainWebViewManager(RemoveCanvasApi api) {
        return api.webViewManager;
    }

    @Override
    public String invoke() {
        try {
            JSONObject jSONObject = new JSONObject(this.args);
            // -1 serves as both the default and the invalid marker, so an explicit -1 is rejected
            // too.
            final int canvasId = jSONObject.optInt("canvasId", -1);
            if (canvasId == -1) {
                return ApiCallResult.b.c("removeCanvas", "Canvas ID invalid", 2103).h().toString();
            }

            AppbrandContext.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        obtainWebViewManager(RemoveCanvasApi.this).getNativeViewManager().c(canvasId, RemoveCanvasApi.this);

                    } catch (Exception exception) {
                        invokeCallback(ApiCallResult.b.c("removeCanvas", ErrorUtils.getErrorMessage(exception), 2101).h().toString());
                    }
                }
            });
            return "";
        } catch (JSONException jSONException) {
            // Malformed JSON yields error code 2101, the same code as a failure during the posted
            // removal.
            return ApiCallResult.b.c("removeCanvas", ErrorUtils.getErrorMessage(jSONException), 2101).h().toString();
        }
    }

    @Override
    public String getActionName() {
        return "removeCanvas";
    }

}
