/*
 * Builds, signs and sends the chat SDK's HTTP requests, and hands each response to a callback
 * object made for that endpoint. Each request method first checks its required strings; when one
 * is empty it reports "Parameter error" through the ResultCallback2, if one was given, and
 * returns. Otherwise it builds a URL with buildUrl or buildUrlWithQuery, or by adding an endpoint
 * to a robot or API host. It attaches signed common fields from buildCommonParams or
 * buildCommonMap, or a JSON body from RequestFactory, and sends the request as a form post, JSON
 * post or GET through getClient. The one piece of shared state is the lazily created HttpClient,
 * which close shuts down and clears; getInstance hands out a shared ChatApi.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import udesk.core.http.UdeskHttpParams;

/**
 * Apart from the static singleton, the only state an instance holds is its HTTP client, so two
 * calls on the same instance differ only by the arguments they pass.
 */
public class ChatApi {

    /**
     * Set by getClient when it is null and reset by close; methods read it through getClient, so a
     * closed instance builds a fresh client on its next request instead of using a null one.
     */
    public HttpClient client = null;
    /**
     * Volatile so that a thread that sees a non-null value in getInstance's first unlocked check
     * also sees a fully constructed object.
     */
    public volatile static ChatApi instance = null;

    /**
     * Double-checked lazy creation: the unlocked null check avoids taking the class lock once the
     * instance exists, and the second check inside the lock stops two threads that both saw null
     * from each creating an object.
     */
    public static ChatApi getInstance() {
        if (instance == null) {
            synchronized (ChatApi.class) {
                if (instance == null) {
                    instance = new ChatApi();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the client at once through getClient, so the first request does not pay for client
     * setup. The constructor is public, so code may also create separate instances, each with its
     * own client.
     */
    public ChatApi() {
        client = getClient();
    }

    /**
     * Posts a JSON body that records a message sent while the customer waits in the queue; the
     * device, location, time and sequence values go into a nested content object, and the ids,
     * nickname and isp go into the outer body.
     */
    public void saveQueueMessage(String host, String appId, String customerId, String nickname, String isp,
        String device, String os, String city, long createdAt, int messageSeq,
        String agentJid, String appSource, final ResultCallback2 cb) {

        try {
            // Only host, appId and customerId are required here; nickname, isp and the content
            // fields may be empty and are passed on as given.
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(customerId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }
            String url;
            UdeskHttpParams params;

            // Any exception while building the URL or JSON body ends the call here with no stack
            // trace and no cb call, so the caller gets neither success nor failure.
            try {
                url = this.buildUrl(host, ApiConfig.Endpoints.saveQueueMessage);

                JSONObject content = RequestFactory.queueMessageContent(device, os, city, createdAt, messageSeq, agentJid, appSource);
                JSONObject jsonParams = RequestFactory.queueMessageBody(appId, customerId, nickname, isp, content);
                params = new UdeskHttpParams();
                params.putJsonParams(jsonParams.toString());
            } catch (Exception e) {
                return;
            }
            if (ApiConfig.debug) {
                Log.i("udesksdk", "queueMessageSave url =" + url + ";  queueMessageSave  params ="
                        + params.getJsonParams());
            }

            // The callback object gets this instance and cb, and reports the server's answer
            // through cb.
            getClient().postJson(url, params, new SaveQueueCallback(this,cb));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Form-posts a request to leave the queue, carrying the signed common fields and a mode.
     */
    public void quitQueue(String host, String appId, String customerId, String appSource,String mode, final ResultCallback2 cb) {

        try {
            // Unlike most methods here, appSource is also required, because buildCommonParams only
            // adds app_id when appSource is non-empty.
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(appId)
                    || TextUtils.isEmpty(appSource) || TextUtils.isEmpty(customerId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }
            String url = this.buildUrl(host, ApiConfig.Endpoints.quitQueue);
            UdeskHttpParams params = this.buildCommonParams(customerId, appId, appSource);
            // An empty or null mode falls back to "mark", so the mode field is always sent.
            if(TextUtils.isEmpty(mode)){
                params.put("mode", "mark");
            }else {
                params.put("mode", mode);
            }
            if (ApiConfig.debug) {
                Log.i("udesksdk", "quitQueue url =" + url + ";  quitQueue params =" + params.getUrlParams());
            }

            getClient().postForm(url, params, new QuitQueueCallback(this,cb));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Form-posts a robot flow step. The URL is robotHost plus the endpoint, without buildUrl's
     * baseUrl prefix, so robotHost must already be a full address; host is checked but not used to
     * build the URL.
     */
    public void robotFlow(String host, String appId, String customerId, String appSource, String robotHost,String senderId, int sessionId, int logId, int flowId, String messageId, final ResultCallback2 cb) {

        try {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(customerId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }
            String url =  robotHost + ApiConfig.Endpoints.robotFlow;
            // sdk_token is customerId, the signature is keyed by appId, and app_id is appSource
            // when appSource is not empty.
            UdeskHttpParams params = this.buildCommonParams(customerId, appId, appSource);
            params.put("session_id", sessionId);
            params.put("log_id", logId);
            params.put("flow_id", flowId);
            params.put("flow_content", messageId);
            params.put("message_id", senderId);

            if (ApiConfig.debug) {
                Log.i("udesksdk", "robotflow url =" + url + ";  robotflow  params =" + params.getUrlParams());
            }

            // The robot callbacks also receive the URL that was used.
            getClient().postForm(url, params, new RobotFlowCallback(this,cb,url));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Form-posts a question to the robot endpoint on robotHost, together with session, log,
     * question id and query type values.
     */
    public void robotHit(String host, String appId, String customerId, String appSource, String robotHost, String senderId, int sessionId, int logId, String content, int questionId, int queryType, final ResultCallback2 cb) {

        try {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(customerId) ) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }

            String url =  robotHost + ApiConfig.Endpoints.robotHit;
            UdeskHttpParams params = this.buildCommonParams(customerId, appId, appSource);
            params.put("session_id", sessionId);
            params.put("log_id", logId);
            params.put("question", content);
            params.put("question_id", questionId);
            params.put("query_type", queryType);
            params.put("message_id", senderId);

            if (ApiConfig.debug) {
                Log.i("udesksdk", "robothit url =" + url + ";  robothit  params =" + params.getUrlParams());
            }

            getClient().postForm(url, params, new RobotHitCallback(this,cb,url));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the robot initialisation JSON. It first normalises the customer map, then builds a
     * signed body, then sends it; each stage has its own try block, so a failure in one stage
     * stops the later ones.
     */
    public void robotInit(Context context, String host, String appId, String customerId, String customerToken
            , Map customerInfo, Map fields, Map engine, String defaultRobotId,
            String nickname, String apiHost, String defaultFields, final ResultCallback2 cb) {
        try {
            if (TextUtils.isEmpty(host)
                    || TextUtils.isEmpty(appId)
                    || TextUtils.isEmpty(customerId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }

            // A null or empty map is swapped for a new HashMap, so the caller's empty map is left
            // untouched. A non-empty caller map is changed in place by the puts below.
            if (customerInfo == null || customerInfo.isEmpty()) {
                customerInfo = new HashMap();
            }

            // customerId is always written as sdk_token and overwrites any value the caller
            // supplied under that key.
            customerInfo.put("sdk_token", customerId);

            // primary_key names which identifier the server should match on. For example, a null
            // or "" customerToken gives primary_key "sdk_token", and "abc" gives "customer_token".
            if (TextUtils.isEmpty(customerToken)) {
                customerInfo.put("primary_key", "sdk_token");
            } else {
                customerInfo.put("primary_key", "customer_token");
            }
            // customer_token is written in both cases, even when it is null or empty.
            customerInfo.put("customer_token", customerToken);
        }catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String url;
        UdeskHttpParams udeskHttpParams;
        try {
            // The URL comes from apiHost plus the endpoint. host is only validated, and apiHost
            // gets no baseUrl prefix.
            url = apiHost + ApiConfig.Endpoints.robotInit;
            // The nonce is a random seed times the current millisecond clock; long multiplication
            // wraps on overflow, so the value can be negative, but the same number is both signed
            // and sent.
            long nonce = RequestFactory.randomSeed() * System.currentTimeMillis();
            long timestamp = System.currentTimeMillis();
            String echostr = UUID.randomUUID().toString();
            // The signature covers appId, customerId, timestamp and nonce. Those exact timestamp
            // and nonce values go into the body below, so the server can recompute the signature.
            String signature = SignUtil.sign(appId, customerId, timestamp, nonce);

            // customerInfo merges the normalised map with the extra fields and engine maps;
            // deviceInfo adds device details and the nickname; defaultFields and defaultRobotId go
            // into the body as given.
            JSONObject params = RequestFactory.robotInitBody(
                    RequestFactory.customerInfo(customerInfo, fields, engine),
                    defaultFields,
                    RequestFactory.deviceInfo(context, nickname),
                    String.valueOf(nonce),
                    String.valueOf(timestamp),
                    echostr,
                    customerId,
                    ApiConfig.sdkVersion,
                    signature,
                    defaultRobotId);
            udeskHttpParams = new UdeskHttpParams();

            udeskHttpParams.putJsonParams(params.toString());
        }catch (Exception e) {
            return;
        }
        try {
            if (ApiConfig.debug) {
                Log.i("udesksdk", "robotInit url =" + url + ";  robotInit  params =" + udeskHttpParams.getJsonParams());
            }
            // Sending is kept in its own try block so that client errors are printed rather than
            // thrown to the caller.
            getClient().postJson(url, udeskHttpParams, new RobotInitCallback(this,cb,url));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a customer message to the robot as JSON. Device key, OS, ISP, time, sequence, address
     * and text form the message content, which is wrapped with the ids, agentJid and sessionId.
     */
    public void robotMessage(String host, String appId, String customerId, String appSource, String robotHost, String agentJid, int sessionId, String deviceKey,String deviceOS,String deviceIsp,long createdAt,int messageSeq , String deviceAddress , String content, final ResultCallback2 cb) {

        try {
            if (TextUtils.isEmpty(host)
                    || TextUtils.isEmpty(appId)
                    || TextUtils.isEmpty(customerId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }

            String url;
            UdeskHttpParams params ;
            try{
                url = robotHost + ApiConfig.Endpoints.robotMessage;
                // The empty string sits in the argument position that saveMessage fills with its
                // sessionId; the robot session id goes into the outer body instead.
                JSONObject messageContent = RequestFactory.messageContent(deviceKey,deviceOS,deviceIsp,createdAt,"",messageSeq,deviceAddress,content);
                JSONObject jsonParams = RequestFactory.robotMessageBody(appId,customerId,appSource,agentJid,sessionId,messageContent);
                params = new UdeskHttpParams();
                params.putJsonParams(jsonParams.toString());
            }catch (Exception e) {
                return;
            }
            if (ApiConfig.debug) {
                Log.i("udesksdk", "robotMessage url =" + url + ";  robotMessage  params =" + params.getJsonParams());
            }
            getClient().postJson(url, params, new RobotMessageCallback(this,cb,url));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Form-posts an enquiry about whether the robot session has a survey, identified by sessionId
     * on robotHost.
     */
    public void robotSessionHasSurvey(String host, String appId, String customerId, String appSource, String robotHost, int sessionId, final ResultCallback2 cb) {

        try {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(customerId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }

            String url =  robotHost + ApiConfig.Endpoints.robotSessionHasSurvey;
            UdeskHttpParams params = this.buildCommonParams(customerId, appId, appSource);
            params.put("session_id", sessionId);

            if (ApiConfig.debug) {
                Log.i("udesksdk", "robotSessionHasSurvey url =" + url + ";  robotSessionHasSurvey  params =" + params.getUrlParams());
            }

            getClient().postForm(url, params, new SurveyCheckCallback(this,cb,url));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Form-posts the customer's robot session rating: the chosen optionId and a free-text remark,
     * which may be null or empty and is still put.
     */
    public void robotSessionSurvey(String host, String appId, String customerId, String appSource, String robotHost, int sessionId, int optionId, String remark, final ResultCallback2 cb) {

        try {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(customerId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }

            String url =  robotHost + ApiConfig.Endpoints.robotSessionSurvey;
            UdeskHttpParams params = this.buildCommonParams(customerId, appId, appSource);
            params.put("session_id", sessionId);
            params.put("option_id", optionId);
            params.put("remark", remark);

            if (ApiConfig.debug) {
                Log.i("udesksdk", "robotSessionSurvey url =" + url + ";  robotSessionSurvey  params =" + params.getUrlParams());
            }

            getClient().postForm(url, params, new RobotSurveyCallback(this,cb,url));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a robot tip message as JSON; the text is wrapped with the type "message" and the same
     * outer body shape that robotMessage uses.
     */
    public void robotTips(String host, String appId, String customerId, String appSource, String robotHost,String agentJid, int sessionId, String message, final ResultCallback2 cb) {

        try {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(customerId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }
            String url ;
            UdeskHttpParams udeskHttpParams;
            try {
                url =  robotHost + ApiConfig.Endpoints.robotTips;

                // The third argument is an empty string here.
                JSONObject content = RequestFactory.textContent("message",message,"");

                JSONObject params = RequestFactory.robotMessageBody(appId,customerId,appSource,agentJid,sessionId,content);

                udeskHttpParams = new UdeskHttpParams();

                udeskHttpParams.putJsonParams(params.toString());
            }catch (Exception e) {
                return;
            }

            if (ApiConfig.debug) {
                Log.i("udesksdk", "robotTips url =" + url + ";  robotTips  params =" + udeskHttpParams.getJsonParams());
            }

            getClient().postJson(url, udeskHttpParams, new RobotTipsCallback(this,cb,url));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Form-posts the customer's push status together with the device token the pushes go to.
     */
    public void sdkPushStatus(String host, String appId, String customerId, String status, String deviceToken, String appSource, final ResultCallback2 cb) {
        try {
            // deviceToken is required as well, so a client without a push token never reaches the
            // server; status may be empty.
            if (TextUtils.isEmpty(host)
                    || TextUtils.isEmpty(appId)
                    || TextUtils.isEmpty(customerId)
                    || TextUtils.isEmpty(deviceToken)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }

                return;
            }

            String url = this.buildUrl(host, ApiConfig.Endpoints.sdkPushStatus);

            UdeskHttpParams params = this.buildCommonParams(customerId, appId, appSource);
            params.put("status", status);
            params.put("device_token", deviceToken);

            if (ApiConfig.debug) {
                Log.i("udesksdk", "sdkPushStatus url =" + url + " ;sdkPushStatus params =" + params.getUrlParams());
            }

            getClient().postForm(url, params, new PushStatusCallback(this,cb));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Form-posts a request for the customer's message history after a reconnect.
     */
    public void listV4Messages(String host, String appId, String customerId, String appSource,String more, final ResultCallback2 cb) {

        try {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(customerId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }

            String url = this.buildUrl(host, ApiConfig.Endpoints.v4Messages);
            UdeskHttpParams params = this.buildCommonParams(customerId, appId, appSource);

            // more_marking is only sent when more is non-empty, so an empty more asks for the
            // first batch and a marker asks for what follows it.
            if(!TextUtils.isEmpty(more)){
                params.put("more_marking", more);
            }

            // The mode is always "reconnected" for this endpoint.
            params.put("mode", "reconnected");

            if (ApiConfig.debug) {
                Log.i("udesksdk", "v4Messages url =" + url + ";  v4Messages  params =" + params.getUrlParams().toString());
            }

            getClient().postForm(url, params, new V4MessagesCallback(this,cb,url));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the customer initialisation JSON. It normalises the customer map the same way
     * robotInit does, but builds the URL from host through buildUrl and passes customerInitKey
     * instead of default fields and robot id.
     */
    public void customerInit(Context context,String host, String appId, String customerId, String customerToken, Map customerInfo, Map fields, Map engine, String customerInitKey, String nickname, final ResultCallback2 cb) {
        try{

            if (TextUtils.isEmpty(host)
                    || TextUtils.isEmpty(appId)
                    || TextUtils.isEmpty(customerId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }

                return;
            }

            // As in robotInit, a non-empty caller map is changed in place by the puts below, and a
            // null or empty one is replaced.
            if (customerInfo == null || customerInfo.isEmpty()) {
                customerInfo = new HashMap();
            }

            customerInfo.put("sdk_token", customerId);

            if (TextUtils.isEmpty(customerToken)) {
                customerInfo.put("primary_key", "sdk_token");
            } else {
                customerInfo.put("primary_key", "customer_token");
            }
            customerInfo.put("customer_token", customerToken);

            String url ;
            UdeskHttpParams params ;
            try{
                url = this.buildUrl(host, ApiConfig.Endpoints.customerInit);
                // The nonce is built the same way as in buildCommonParams; it and the timestamp
                // are signed and then sent as strings in the body.
                long nonce = RequestFactory.randomSeed() * System.currentTimeMillis();
                long timestamp = System.currentTimeMillis();
                String echostr = UUID.randomUUID().toString();
                String signature = SignUtil.sign(appId, customerId, timestamp, nonce);

                JSONObject jsonParams = RequestFactory.customerInitBody(RequestFactory.customerInfo(customerInfo, fields, engine), RequestFactory.deviceInfo(context, nickname),
                        String.valueOf(nonce), String.valueOf(timestamp), echostr, customerId, ApiConfig.sdkVersion, signature, customerInitKey);

                params = new UdeskHttpParams();
                params.putJsonParams(jsonParams.toString());
            }catch (Exception e) {
                return;
            }

            if (ApiConfig.debug){
                Log.i("udesksdk", "customerInit url ="+url+"  ;customerInit params ="+params.getJsonParams());
            }

            getClient().postJson(url, params, new CustomerInitCallback(this,cb));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Downloads the resource at url. The domain passed to the client is derived from sdkToken by
     * SignUtil.normalizeHost, appToken is passed alongside, and the result goes to dataCallback;
     * exceptions are printed and not reported.
     */
    public void fetchData(final String url, String sdkToken ,String appToken,final DataCallback dataCallback) {
        try {
            String domain = SignUtil.normalizeHost(sdkToken);
            getClient().download(url,domain,appToken,dataCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Form-posts a request for agent assignment. Optional agent, group, menu and previous-session
     * values are added only when non-empty, so the server sees only the hints the caller supplied.
     */
    public void getAgentInfo(final String host, final String appId, final String customerId, final String agentId, final String groupId, final boolean tag, final String appSource, final String preSessionId, final JSONObject preSessionLog,final String menuId, final ResultCallback2 cb) {

        try {
            if (TextUtils.isEmpty(appId)
                    || TextUtils.isEmpty(host)
                    || TextUtils.isEmpty(customerId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }

            String url = this.buildUrl(host, ApiConfig.Endpoints.agentInfo);

            UdeskHttpParams params = this.buildCommonParams(customerId, appId, appSource);

            if (tag) { // tag:true 重定向
                params.put("redirect", "true");
            }

            if (!TextUtils.isEmpty(agentId)) {
                params.put("agent_id", agentId);
            }
            if (!TextUtils.isEmpty(groupId)) {
                params.put("group_id", groupId);
            }

            if (!TextUtils.isEmpty(menuId)) {
                params.put("menu_id", menuId);
            }
            if (!TextUtils.isEmpty(preSessionId)) {
                params.put("pre_session_id", preSessionId);
            }

            // queue_mode is sent with this fixed value on every call.
            params.put("queue_mode", "cannel_mark");

            // The previous session log is sent as its JSON text. Each "&" is replaced by "%26"
            // first; for example {"a":"x&y"} becomes {"a":"x%26y"}.
            if(preSessionLog != null){
                String currentInfo = preSessionLog.toString();
                String json = currentInfo.replaceAll("&","%26");

                params.put("pre_session_log",json);
            }

            if (ApiConfig.debug) {
                Log.i("udesksdk", "agentInfo url =" + url + ";params ="+params.getUrlParams().toString());
            }

            getClient().postForm(url, params, new AgentInfoCallback(this,cb));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches one article as JSON with a signed query string. The path is the articleById
     * endpoint, then the numeric id, then ".json"; for id 42 the path ends in "42.json".
     */
    public void getArticleById(String host, String sdkToken, int articleId, String appId, final ResultCallback2 cb) {

        try {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(sdkToken)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }

            // The only extra query field is app_id, and only when appId is non-empty;
            // buildQueryString adds the sign itself.
            HashMap extraParams = new HashMap();

            if (!TextUtils.isEmpty(appId)) {
                extraParams.put("app_id", appId);
            }

            // The query is signed with sdkToken as the token.
            String url = this.buildUrlWithQuery(extraParams, host, sdkToken, ApiConfig.Endpoints.articleById + articleId + ".json");

            if (ApiConfig.debug) {
                Log.i("udesksdk", "articlesJsonById url =" + url);
            }

            getClient().get(url, new ArticleCallback(this,cb));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches articles by keyword with a GET request whose URL comes from buildSearchUrl.
     */
    public void searchArticles(String host, String sdkToken, String keywords, String app_id, final ResultCallback2 cb) {

        try {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(sdkToken)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }

            String url = this.buildSearchUrl(keywords, host, sdkToken, app_id);

            if (ApiConfig.debug) {
                Log.i("udesksdk", "articlesSearchJsonAPi url =" + url);
            }
            // buildSearchUrl returns "" when building fails, for example when keywords is null;
            // the call then ends without a request or cb call. The debug log above runs before
            // this check.
            if (TextUtils.isEmpty(url)) {
                return;
            }

            getClient().get(url, new SearchCallback(this,cb));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a search URL whose sign is a digest of the unencoded query followed by "&" and
     * sdkToken. The URL itself carries the URL-encoded keywords.
     */
    public String buildSearchUrl(String keywords, String host, String sdkToken, String app_id) {
        StringBuilder builder = new StringBuilder();

        try {
            if (TextUtils.isEmpty(app_id)) {
                // Without app_id, keywords "a b" and token "T" give the digest input "q=a b&T",
                // while the URL carries "?q=a+b&sign=...".
                String query = "q=" + keywords + "&" + sdkToken;
                String sign = SignUtil.digest(query);
                if (!isHttpsUrl(host)) {
                    builder.append(ApiConfig.baseUrl)
                            .append(host)
                            .append(ApiConfig.Endpoints.articleSearch)
                            .append("?q=").append(URLEncoder.encode(keywords, "UTF-8"))
                            .append("&sign=").append(sign);
                } else {
                    builder.append(host)
                            .append(ApiConfig.Endpoints.articleSearch)
                            .append("?q=").append(URLEncoder.encode(keywords, "UTF-8"))
                            .append("&sign=").append(sign);
                }

            } else {
                // With app_id, the digest input becomes "q=<keywords>&app_id=<app_id>&<sdkToken>".
                // app_id appears in the URL unencoded, in the same form that was signed.
                String query = "q=" + keywords + "&app_id=" + app_id + "&" + sdkToken;
                String sign = SignUtil.digest(query);

                if (!isHttpsUrl(host)) {
                    builder.append(ApiConfig.baseUrl)
                            .append(host)
                            .append(ApiConfig.Endpoints.articleSearch)
                            .append("?q=").append(URLEncoder.encode(keywords, "UTF-8")).append("&app_id=").append(app_id)
                            .append("&sign=").append(sign);
                } else {
                    builder.append(host)
                            .append(ApiConfig.Endpoints.articleSearch)
                            .append("?q=").append(URLEncoder.encode(keywords, "UTF-8")).append("&app_id=").append(app_id)
                            .append("&sign=").append(sign);
                }
            }
        } catch (Exception e) {
            // Any exception, including a null keywords value reaching URLEncoder.encode, gives an
            // empty string rather than a partial URL.
            e.printStackTrace();
            return "";
        }

        return builder.toString();
    }



    /**
     * Form-posts a survey submission tied to the given IM sub-session id.
     */
    public void submitImSurvey(String host, String appId, String customerId, String appSource, String imSubSessionId, final ResultCallback2 cb) {

        try {

            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(customerId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }

            String url = this.buildUrl(host, ApiConfig.Endpoints.imSurvey);
            UdeskHttpParams params = this.buildCommonParams(customerId, appId, appSource);
            params.put("im_sub_session_id", imSubSessionId);


            if (ApiConfig.debug) {
                Log.i("udesksdk", "im_survey_new url =" + url + "; params = " + params.getUrlParams().toString());
            }

            getClient().postForm(url, params, new ImSurveyCallback(this,cb));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Form-posts a status request for the IM user identified by uid, which is sent as jid.
     */
    public void getImStatus(String host, String appId, String customerId, String uid, String appSource, final ResultCallback2 cb) {

        try {

            if (TextUtils.isEmpty(appId)
                    || TextUtils.isEmpty(host)
                    || TextUtils.isEmpty(customerId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }

            String url = this.buildUrl(host, ApiConfig.Endpoints.imStatus);
            UdeskHttpParams params = this.buildCommonParams(customerId, appId, appSource);
            params.put("jid", uid);

            if (ApiConfig.debug) {
                Log.i("udesksdk", "getIMstatus url =" + url + "  :params = " + params.getUrlParams());
            }

            getClient().postForm(url, params, new ImStatusCallback(this,cb));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fetches the article list with a GET request whose query is signed with appToken.
     */
    public void listArticles(String host, String appToken, String appSource, final ResultCallback2 cb) {

        try {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(appToken)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }
            HashMap extraParams = new HashMap();

            // appSource is sent under the app_id key, and only when non-empty.
            if (!TextUtils.isEmpty(appSource)) {
                extraParams.put("app_id", appSource);
            }

            final String url = this.buildUrlWithQuery(extraParams, host, appToken, ApiConfig.Endpoints.listArticles);

            if (ApiConfig.debug) {
                Log.i("udesksdk", "listArticlesJsonAPi url =" + url);
            }

            getClient().get(url, new ListArticlesCallback(this,cb));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Form-posts a pre-session info request. Here buildCommonParams receives appId as the
     * sdk_token value and appToken as the signing key, so the argument order differs from the
     * customer-based methods.
     */
    public void getPreSessionInfo(String host, String appToken, String appId, String grpId, String agentJid, boolean tag, String appSource, final ResultCallback2 cb) {

        try {

            if (TextUtils.isEmpty(appToken)
                    || TextUtils.isEmpty(host)
                    || TextUtils.isEmpty(appId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }

            String url = this.buildUrl(host, ApiConfig.Endpoints.preSessionInfo);

            UdeskHttpParams params = this.buildCommonParams(appId, appToken, appSource);

            if (tag) {
                params.put("redirect", "true");
            }

            if (!TextUtils.isEmpty(grpId)) {
                params.put("agent_id", grpId);
            }
            if (!TextUtils.isEmpty(agentJid)) {
                params.put("group_id", agentJid);
            }

            // platform is put again here with the same value buildCommonParams already set.
            params.put("platform", "android");

            if (ApiConfig.debug) {
                Log.i("udesksdk", "presessioninfo url =" + url + "; params = " + params.getUrlParams().toString());
            }

            getClient().postForm(url, params, new PreSessionCallback(this,cb));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches ticket replies with a GET request whose query holds the common signed fields plus
     * paging.
     */
    public void getTicketReplies(String host, String appId, String customerId, String appSource, int page, int per_page, final ResultCallback2 cb) {

        try {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(customerId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }

            // buildCommonMap is used instead of buildCommonParams because buildQueryString needs a
            // plain map whose values are all Strings.
            HashMap extraParams = this.buildCommonMap(customerId, appId, appSource);

            // page and per_page are sent only when positive, so 0 or a negative value lets the
            // server use its default; they are turned into strings because buildQueryString casts
            // every value to String.
            if (page > 0) {
                extraParams.put("page", String.valueOf(page));
            }

            if (per_page > 0) {
                extraParams.put("per_page", String.valueOf(per_page));
            }
            // The query string sign uses appId as its token, on top of the signature already
            // inside the map.
            final String url = this.buildUrlWithQuery(extraParams, host, appId, ApiConfig.Endpoints.replies);

            if (ApiConfig.debug) {
                Log.i("udesksdk", "getTicketReplies url =" + url);
            }

            getClient().get(url, new TicketRepliesCallback(this,cb));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches upload details for object storage with a GET request. An invalid argument returns
     * with no cb call, and the method has no try block, so exceptions reach the caller.
     */
    public void uploadOss(String host, String appId, String appToken, String cToken, String ossMarking, ResultCallback2 cb) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(host)
                || TextUtils.isEmpty(cToken) || TextUtils.isEmpty(appToken)) {
            return;
        }
        // The map takes appToken as sdk_token, is signed with appId, and carries cToken as app_id.
        HashMap extraParams = this.buildCommonMap(appToken, appId, cToken);
        // oss_marking is a fixed value, and the caller's ossMarking is sent under key.
        extraParams.put("oss_marking", "sdk.upload");
        extraParams.put("key", ossMarking);
        final String url = this.buildUrlWithQuery(extraParams, host, appId, ApiConfig.Endpoints.uploadOss);
        if (ApiConfig.debug) {
            Log.i("udesksdk", "url =" + url);
        }
        getClient().get(url, new UploadCallback(this,cb));
    }

    /**
     * Form-posts a question about whether a survey applies, identified by agent, IM customer and
     * IM sub-session. Here sdkToken is the token that buildCommonParams signs.
     */
    public void hasSurvey(String host, String appId, String sdkToken, String agentId, String imCustomerId, String appSource, String imSubSessionId, final ResultCallback2 cb) {

        try {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(sdkToken)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }

            String url = this.buildUrl(host, ApiConfig.Endpoints.hasSurvey);
            UdeskHttpParams params = this.buildCommonParams(sdkToken, appId, appSource);
            params.put("agent_id", agentId);
            params.put("customer_id", imCustomerId);
            params.put("im_sub_session_id", imSubSessionId);

            if (ApiConfig.debug) {
                Log.i("udesksdk", "hasSurvey url =" + url + "   hasSurvey params =" + params.getUrlParams());
            }

            getClient().postForm(url, params, new HasSurveyCallback(this,cb));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts a customer message record as JSON. It has the same shape as saveQueueMessage but adds
     * platform, session, sub-session, group and menu ids to the outer body.
     */
    public void saveMessage(String host, String appId, String customerId, String nickname, String isp,
                            String platform, String sessionId, String imSubSessionId, String device,
                            String os, String city, long createdAt, int messageSeq,
                            String agentJid, String appSource, int gId, String menuId, final ResultCallback2 cb) {

        try {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(customerId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }
            String url ;
            UdeskHttpParams params;
            try {

                url = this.buildUrl(host, ApiConfig.Endpoints.messageSave);

                // sessionId is passed both into the content object and into the outer body.
                JSONObject content = RequestFactory.messageContent(device, os, city, createdAt, sessionId, messageSeq, agentJid, appSource);

                JSONObject jsonParams = RequestFactory.saveMessageBody(appId, customerId, nickname, isp, platform, sessionId, imSubSessionId, gId, menuId, content);

                params = new UdeskHttpParams();

                params.putJsonParams(jsonParams.toString());
            } catch (Exception e) {
                return;
            }

            if (ApiConfig.debug) {
                Log.i("udesksdk", "messageSave url =" + url + ";  messageSave  params =" + params.getJsonParams());
            }

            getClient().postJson(url, params, new SaveMessageCallback(this,cb));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Form-posts an IM reply with its content and message id. Message type, agent, group and menu
     * are added only when non-empty.
     */
    public void putImReplies(String host, String appId, String customerId, String appSource, String content, String msgId, String msgType, String agentId, String groupId, String menuId, final ResultCallback2 cb) {
        try {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(customerId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }

            String url = this.buildUrl(host, ApiConfig.Endpoints.putImReplies);
            UdeskHttpParams params = this.buildCommonParams(customerId, appId, appSource);
            params.put("content", content);
            params.put("message_id", msgId);
            if (!TextUtils.isEmpty(msgType)) {
                params.put("msg_type", msgType);
            }
            if (!TextUtils.isEmpty(agentId)) {
                params.put("agent_id", agentId);
            }
            if (!TextUtils.isEmpty(groupId)) {
                params.put("group_id", groupId);
            }

            if (!TextUtils.isEmpty(menuId)) {
                params.put("menu_id", menuId);
            }

            if (ApiConfig.debug) {
                Log.i("udesksdk", "putIMReplies url =" + url + ",  putIMReplies params =" + params.getUrlParams());
            }

            getClient().postForm(url, params, new PutImRepliesCallback(this,cb));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Form-posts a ticket reply. The URL uses the same replies endpoint that getTicketReplies
     * reads with GET.
     */
    public void putReplies(String host, String appId, String customerId, String appSource, String content, String messageId, final ResultCallback2 cb) {

        try {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(customerId)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }

            String url = this.buildUrl(host, ApiConfig.Endpoints.replies);
            UdeskHttpParams params = this.buildCommonParams(customerId, appId, appSource);
            // This platform value is capitalised, unlike the "android" that buildCommonParams
            // sets.
            params.put("platform", "Android");
            params.put("content", content);
            params.put("message_id", messageId);

            if (ApiConfig.debug) {
                Log.i("udesksdk", "putReplies url =" + url + ",  putReplies params =" + params.getUrlParams());
            }

            getClient().postForm(url, params, new PutRepliesCallback(this,cb));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Form-posts a survey vote. Eight values are required; remark and tags are optional and sent
     * only when non-empty.
     */
    public void putSurveyVote(String host, String appId, String customerId, String agentId, String imCustomerId, String optionId, String appSource, String imSubSessionId, String showType, String surveyRemark, String tags, final ResultCallback2 cb) {

        try {
            if (TextUtils.isEmpty(appId)
                    || TextUtils.isEmpty(host)
                    || TextUtils.isEmpty(customerId)
                    || TextUtils.isEmpty(agentId)
                    || TextUtils.isEmpty(imCustomerId)
                    || TextUtils.isEmpty(optionId)
                    || TextUtils.isEmpty(imSubSessionId)
                    || TextUtils.isEmpty(showType)) {
                if (cb != null) {
                    cb.onFail("Parameter error");
                }
                return;
            }

            String url = this.buildUrl(host, ApiConfig.Endpoints.putSurveyVote);
            UdeskHttpParams params = this.buildCommonParams(customerId, appId, appSource);
            params.put("agent_id", agentId);
            params.put("customer_id", imCustomerId);
            params.put("option_id", optionId);
            params.put("im_sub_session_id", imSubSessionId);
            params.put("show_type", showType);
            if (!TextUtils.isEmpty(surveyRemark)) {
                params.put("survey_remark", surveyRemark);
            }
            if (!TextUtils.isEmpty(tags)) {
                params.put("tags", tags);
            }
            if (ApiConfig.debug) {
                // The log tag here is "putSurveyVote" rather than the "udesksdk" tag the other
                // methods use.
                Log.i("putSurveyVote", "url =" + url + "  :params = " + params.getUrlParams());
            }

            getClient().postForm(url, params, new PutSurveyVoteCallback(this,cb));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public final String buildUrl(String host, String endpoint) {
        StringBuilder builder = new StringBuilder();
        if (!isHttpsUrl(host)) {
            builder.append(ApiConfig.baseUrl).append(host).append(endpoint);
        } else {
            builder.append(host).append(endpoint);
        }

        return builder.toString();
    }

    /**
     * Joins the base URL, chosen the same way as in buildUrl, with the signed query string from
     * buildQueryString. The result always contains "?" and a sign field.
     */
    public final String buildUrlWithQuery(final HashMap map, String host, String sdkToken, String endpoint) {

        StringBuilder builder = new StringBuilder();

        if (!isHttpsUrl(host)) {
            builder.append(ApiConfig.baseUrl).append(host).append(endpoint);
        } else {
            builder.append(host).append(endpoint);
        }

        builder.append(buildQueryString(map, sdkToken));

        return builder.toString();
    }

    /**
     * Builds "?k1=v1&k2=v2&sign=<digest>". Keys are sorted with SortComparator, and entries with
     * empty or null values are dropped. The digest covers the encoded pairs, each followed by "&",
     * and then the token.
     */
    public final String buildQueryString(Map map, String token) {

        StringBuilder builder = new StringBuilder();

        if (map != null && !map.isEmpty()) {
            int size = map.size();
            // Each key must be a String and each value a CharSequence that is also a String; other
            // types throw ClassCastException.
            String[] keys = new String[size];

            int index = 0;
            for (Object key : map.keySet()) {
                keys[index++] = (String) key;
            }
            //给key排序
            Arrays.sort(keys, new SortComparator(this));

            if (size > 0) {
                try {
                    for (int i = 0; i < size; i++) {
                        // Empty values are left out both of the URL and of the signed text, so the
                        // server must skip them the same way to match the sign.
                        if (!TextUtils.isEmpty((CharSequence) map.get(keys[i]))) {
                            builder.append(keys[i])
                                    .append("=")
                                    .append(URLEncoder.encode((String) map.get(keys[i]), "UTF-8"))
                                    .append("&");
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // For example, map {a:"1", b:""} and token "T" give the digest input "a=1&T" and the
        // result "?a=1&sign=<digest>". A null or empty map gives the digest of the token alone and
        // "?sign=<digest>".
        String ms = builder.toString() + token;
        String sign = SignUtil.digest(ms);

        // "?" is inserted only after the digest is taken, so neither it nor the sign field is part
        // of the signed text.
        builder.insert(0, "?").append("sign=").append(sign);

        return builder.toString();
    }

    /**
     * Synchronized so that concurrent first requests, or requests racing with close, build only
     * one client; configure is called on the builder before the client is created from it.
     */
    public final synchronized HttpClient getClient() {
        if (client == null) {
            HttpClientBuilder builder = new HttpClientBuilder();
            builder.configure();
            client = new HttpClient(builder);
        }
        return client;
    }

    /**
     * Builds the signed fields common to form requests: nonce, timestamp, sdk_token, echostr, SDK
     * version, platform and language, plus app_id when appId is non-empty. The signature is
     * computed over signKey, sdkToken and the same timestamp and nonce that are sent.
     */
    public final UdeskHttpParams buildCommonParams(String sdkToken, String signKey, String appId) {

        UdeskHttpParams params = new UdeskHttpParams();

        long timestamp = System.currentTimeMillis();
        // currentTimeMillis is read again here, so the nonce's clock value may differ by a
        // millisecond from the timestamp; only the sent values matter for the signature.
        long nonce = RequestFactory.randomSeed() * System.currentTimeMillis();
        String echostr = UUID.randomUUID().toString();
        params.put("nonce", String.valueOf(nonce));
        params.put("timestamp", String.valueOf(timestamp));
        params.put("sdk_token", sdkToken);
        params.put("echostr", echostr);
        params.put("sdk_version", ApiConfig.sdkVersion);
        params.put("platform_name", "android");
        params.put("platform", "android");
        params.put("language", LocaleUtil.getLanguage());
        // app_id is not part of the signature, so it can be left out without changing the signed
        // value.
        if (!TextUtils.isEmpty(appId)) {
            params.put("app_id", appId);
        }
        String signature = SignUtil.sign(signKey, sdkToken, timestamp, nonce);
        params.put("signature", signature);

        return params;
    }

    public final boolean isHttpsUrl(String host) {

        if(TextUtils.isEmpty(host)){
            return false;
        }
        if (host.contains("https://")) {
            return true;
        }
        return false;
    }

    /**
     * Same fields and signature as buildCommonParams, but in a HashMap for query-string requests.
     * Every value put here is a String, which buildQueryString relies on when it casts.
     */
    public final HashMap buildCommonMap(String sdkToken, String signKey, String appId) {

        HashMap params = new HashMap();

        long timestamp = System.currentTimeMillis();
        long nonce = RequestFactory.randomSeed() * System.currentTimeMillis();
        String echostr = UUID.randomUUID().toString();
        params.put("nonce", String.valueOf(nonce));
        params.put("timestamp", String.valueOf(timestamp));
        params.put("sdk_token", sdkToken);
        params.put("echostr", echostr);
        params.put("sdk_version", ApiConfig.sdkVersion);
        params.put("platform_name", "android");
        params.put("platform", "android");
        params.put("language", LocaleUtil.getLanguage());
        if (!TextUtils.isEmpty(appId)) {
            params.put("app_id", appId);
        }
        String signature = SignUtil.sign(signKey, sdkToken, timestamp, nonce);
        params.put("signature", signature);

        return params;
    }


    /**
     * Shuts down the current client (getClient first creates one if none exists) and then clears
     * the field; a later request makes getClient build a new client.
     */
    public void close() {
        getClient().shutdown();
        client = null;
    }

}
