/*
 * Adapts the HTTP client's answers to a ResultCallback2. A success forwards the body. A failure
 * writes a log line when ApiConfig.debug is set and then forwards only the message. The subclasses
 * change no behaviour; they differ only in whether they pass a URL to the base constructor, which
 * decides whether the failure log shows an address.
 */
package unnamed;

import android.util.Log;

/**
 * The answer of one chat-service request handed to the caller's ResultCallback2: the body on
 * success, the body (or the failure) otherwise. The named callbacks below are ChatApi's, one per
 * request; those of the robot service keep its URL for the log.
 */
public class HttpCallback {
    /**
     * May be null: both methods then skip the forward, so a request can run with nobody listening.
     */
    final ResultCallback2 cb;
    /**
     * Read only for the debug log line. The non-robot callbacks pass null, and their log prints an
     * empty string in its place.
     */
    final String url;

    HttpCallback(ResultCallback2 cb, String url) {
        this.cb = cb;
        this.url = url;
    }

    /**
     * HttpClient.send calls this on the main thread with the raw body of a 2xx answer.
     */
    public void onSuccess(String body) {
        if (cb != null) cb.onSuccess(body);
    }

    /**
     * code is the HTTP status, or 0 when the call failed with no response. message is then the
     * error body or the exception message. Only the message reaches ResultCallback2, so the status
     * shows up only in the debug log. The simple class name makes the log name the request: for
     * example, a 404 on a robot call logs "RobotInitCallback failed 404 <url> <body>".
     */
    public void onFailure(int code, String message) {
        if (ApiConfig.debug) Log.i("udesksdk", getClass().getSimpleName() + " failed " + code + " " + (url != null ? url : "") + " " + message);
        if (cb != null) cb.onFail(message);
    }
}
/**
 * These callbacks pass a null url, so their failure log names the callback class but no address.
 */
class AgentInfoCallback extends HttpCallback { AgentInfoCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
class ArticleCallback extends HttpCallback { ArticleCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
class CustomerInitCallback extends HttpCallback { CustomerInitCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
class HasSurveyCallback extends HttpCallback { HasSurveyCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
class ImStatusCallback extends HttpCallback { ImStatusCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
class ImSurveyCallback extends HttpCallback { ImSurveyCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
class ListArticlesCallback extends HttpCallback { ListArticlesCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
class PreSessionCallback extends HttpCallback { PreSessionCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
class PushStatusCallback extends HttpCallback { PushStatusCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
class PutImRepliesCallback extends HttpCallback { PutImRepliesCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
class PutRepliesCallback extends HttpCallback { PutRepliesCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
class PutSurveyVoteCallback extends HttpCallback { PutSurveyVoteCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
class QuitQueueCallback extends HttpCallback { QuitQueueCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
class SaveMessageCallback extends HttpCallback { SaveMessageCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
class SaveQueueCallback extends HttpCallback { SaveQueueCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
class SearchCallback extends HttpCallback { SearchCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
class TicketRepliesCallback extends HttpCallback { TicketRepliesCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
class UploadCallback extends HttpCallback { UploadCallback(ChatApi api, ResultCallback2 cb) { super(cb, null); } }
/**
 * These callbacks keep the request URL, so a debug failure log shows which robot endpoint failed.
 */
class RobotFlowCallback extends HttpCallback { RobotFlowCallback(ChatApi api, ResultCallback2 cb, String url) { super(cb, url); } }
class RobotHitCallback extends HttpCallback { RobotHitCallback(ChatApi api, ResultCallback2 cb, String url) { super(cb, url); } }
class RobotInitCallback extends HttpCallback { RobotInitCallback(ChatApi api, ResultCallback2 cb, String url) { super(cb, url); } }
class RobotMessageCallback extends HttpCallback { RobotMessageCallback(ChatApi api, ResultCallback2 cb, String url) { super(cb, url); } }
class RobotSurveyCallback extends HttpCallback { RobotSurveyCallback(ChatApi api, ResultCallback2 cb, String url) { super(cb, url); } }
class RobotTipsCallback extends HttpCallback { RobotTipsCallback(ChatApi api, ResultCallback2 cb, String url) { super(cb, url); } }
class SurveyCheckCallback extends HttpCallback { SurveyCheckCallback(ChatApi api, ResultCallback2 cb, String url) { super(cb, url); } }
class V4MessagesCallback extends HttpCallback { V4MessagesCallback(ChatApi api, ResultCallback2 cb, String url) { super(cb, url); } }
