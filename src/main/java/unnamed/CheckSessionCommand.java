/*
 * Implements the checkSession API. It asks the host services to check the session for the current
 * app id, then answers asynchronously through the inherited fail, exception and success callbacks.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * open api 查询用户session
 */
public class CheckSessionCommand extends ApiCommand {

    public CheckSessionCommand(String data, int operateId, ReportSink reportSink) {
        super(data, operateId, reportSink);
    }

    @Override
    public String getApiName() {
        return "checkSession";
    }

    @Override
    public void execute() {
        HostServices.getInstance().checkSession(AppInfoProvider.getInstance().getAppInfo().appId, new SessionChecker.Callback() {
            @Override
            public void onResult(boolean isValid, String sessionKey) {
                // An invalid session fails without reporting any key.
                if (!isValid) {
                    callbackFail("session invalid");
                    return;
                }
                JSONObject data = new JSONObject();
                try {
                    // On success the payload has a single field, session, holding the key. A JSON
                    // error is reported through the exception callback instead of sending a
                    // partial result.
                    data.put("session", sessionKey);
                } catch (JSONException e) {
                    callbackException(e);
                    return;
                }
                callbackOkWithData(data);
            }
        });
    }
}
