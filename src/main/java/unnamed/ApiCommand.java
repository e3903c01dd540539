/*
 * Subclasses implement execute and end by calling one callback method; each path funnels into
 * report, which adds errMsg to the JSON and hands its text to the sink keyed by operateId.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** One API call from a mini app: runs, then reports {"errMsg": "name:ok|fail ..."} with its data. */
public abstract class ApiCommand {
    public final String data;
    public final int operateId;
    public final ReportSink reportSink;

    public ApiCommand(String data, int operateId, ReportSink reportSink) {
        this.data = data;
        this.operateId = operateId;
        this.reportSink = reportSink;
    }

    public abstract String getApiName();

    public abstract void execute();

    public void callbackOk() {
        callbackOkWithData(new JSONObject());
    }

    public void callbackOkWithData(JSONObject result) {
        report(result, "ok");
    }

    public void callbackFail(String message) {
        report(new JSONObject(), "fail " + message);
    }

    /**
     * Uses the exception's toString, so an IOException with message timeout reports name:fail
     * java.io.IOException: timeout.
     */
    public void callbackException(Exception e) {
        callbackFail(String.valueOf(e));
    }

    private void report(JSONObject result, String state) {
        try {
            // The key is a literal, so put has nothing to reject here; the catch only satisfies
            // the checked exception, and the result is sent either way.
            result.put("errMsg", getApiName() + ":" + state);
        } catch (JSONException ignored) {
        }
        reportSink.report(operateId, result.toString());
    }
}
