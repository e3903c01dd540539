/*
 * Static builders for the chat service's JSON request bodies: the content builders make the inner
 * objects that the body builders nest under content or message, and saveMessageBody,
 * messageContent and robotInitBody extend simpler builders by putting extra keys on their result.
 * Every builder returns a fresh JSONObject and lets JSONException reach the caller.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.security.SecureRandom;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** The JSON bodies of the chat service's requests. */
public class RequestFactory {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static long randomSeed() {
        // nextInt(10000) gives 0..9999, so the seed is 1..10000 and never zero; the int widens to
        // long.
        return 1 + RANDOM.nextInt(10000);
    }

    /**
     * org.json drops a key whose value is null, so a null extra leaves no extra key in the object.
     */
    public static JSONObject textContent(String type, String data, String extra) throws JSONException {
        return new JSONObject().put("type", type).put("data", data).put("extra", extra);
    }

    public static JSONObject queueMessageContent(String device, String os, String city, long createdAt, int messageSeq,
                                                 String agentJid, String appSource) throws JSONException {
        return new JSONObject().put("device", device).put("os", os).put("city", city).put("created_at", createdAt)
                .put("message_seq", messageSeq).put("agent_jid", agentJid).put("app_source", appSource);
    }

    public static JSONObject queueMessageBody(String appId, String customerId, String nickname, String isp, JSONObject content) throws JSONException {
        // The customer id goes out under the sdk_token key.
        return new JSONObject().put("app_id", appId).put("sdk_token", customerId).put("nick_name", nickname)
                .put("isp", isp).put("content", content);
    }

    public static JSONObject messageContent(String device, String os, String city, long createdAt, String sessionId,
                                            int messageSeq, String agentJid, String text) throws JSONException {
        // Passes a null app source, so the base object has no app_source key; session_id and data
        // are then added, so for example the text "hi" becomes data "hi".
        return queueMessageContent(device, os, city, createdAt, messageSeq, agentJid, null).put("session_id", sessionId).put("data", text);
    }

    public static JSONObject robotMessageBody(String appId, String customerId, String appSource, String agentJid, int sessionId,
                                              JSONObject content) throws JSONException {
        // Unlike the other bodies, session_id here is an int, and the content sits under message
        // rather than content.
        return new JSONObject().put("app_id", appId).put("sdk_token", customerId).put("app_source", appSource)
                .put("agent_jid", agentJid).put("session_id", sessionId).put("message", content);
    }

    public static JSONObject saveMessageBody(String appId, String customerId, String nickname, String isp, String platform,
                                             String sessionId, String imSubSessionId, int groupId, String menuId, JSONObject content) throws JSONException {
        // Starts from queueMessageBody, so it carries the same app, token, nickname, isp and
        // content keys, plus the session, group and menu fields.
        return queueMessageBody(appId, customerId, nickname, isp, content).put("platform", platform).put("session_id", sessionId)
                .put("im_sub_session_id", imSubSessionId).put("group_id", groupId).put("menu_id", menuId);
    }

    public static JSONObject customerInfo(Map info, Map fields, Map engine) throws JSONException {
        // new JSONObject(Map) builds a separate object from the map's entries, so the puts below
        // leave info itself unchanged; a null map gives an empty object or skips its key.
        JSONObject customer = info == null ? new JSONObject() : new JSONObject(info);
        if (fields != null) customer.put("customer_field", new JSONObject(fields));
        if (engine != null) customer.put("engine", new JSONObject(engine));
        return customer;
    }

    public static JSONObject deviceInfo(Context context, String nickname) throws JSONException {
        // device is the model name from Build.MODEL, and os prefixes the release string with the
        // word Android and a space.
        return new JSONObject().put("nick_name", nickname).put("device", Build.MODEL).put("os", "Android " + Build.VERSION.RELEASE)
                .put("app_package", context.getPackageName()).put("language", LocaleUtil.getLanguage());
    }

    public static JSONObject customerInitBody(JSONObject customer, JSONObject device, String nonce, String timestamp, String echostr,
                                              String customerId, String sdkVersion, String signature, String initKey) throws JSONException {
        return new JSONObject().put("customer", customer).put("device", device).put("nonce", nonce).put("timestamp", timestamp)
                .put("echostr", echostr).put("sdk_token", customerId).put("sdk_version", sdkVersion)
                .put("signature", signature).put("customer_init_key", initKey);
    }

    public static JSONObject robotInitBody(JSONObject customer, String defaultFields, JSONObject device, String nonce, String timestamp,
                                           String echostr, String customerId, String sdkVersion, String signature, String robotId) throws JSONException {
        // Passes a null init key, so customer_init_key is absent from robot bodies; default_fields
        // and robot_id are added on top.
        return customerInitBody(customer, device, nonce, timestamp, echostr, customerId, sdkVersion, signature, null)
                .put("default_fields", defaultFields).put("robot_id", robotId);
    }
}
