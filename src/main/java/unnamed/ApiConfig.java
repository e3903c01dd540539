/*
 * Keeps global static fields and string constants only; nothing here performs requests. The three
 * top-level fields are public and writable, so any code may change them at runtime and every
 * reader sees the change.
 */
package unnamed;

/** The chat service's settings: scheme put before a bare host, SDK version, debug logging, endpoint paths. */
public class ApiConfig {
    public static String baseUrl = "https://";
    public static String sdkVersion = "5.0.0";
    /**
     * False by default, since static booleans start false.
     */
    public static boolean debug;

    /**
     * Every path begins with /sdk/v1/ and has no trailing slash except articleById, which ends in
     * one so an article id can follow, as in /sdk/v1/articles/42.
     */
    public static class Endpoints {
        public static final String saveQueueMessage = "/sdk/v1/queue_message_save";
        public static final String quitQueue = "/sdk/v1/quit_queue";
        public static final String robotFlow = "/sdk/v1/robot/flow";
        public static final String robotHit = "/sdk/v1/robot/hit";
        public static final String robotInit = "/sdk/v1/robot/init";
        public static final String robotMessage = "/sdk/v1/robot/message";
        public static final String robotSessionHasSurvey = "/sdk/v1/robot/session_has_survey";
        public static final String robotSessionSurvey = "/sdk/v1/robot/session_survey";
        public static final String robotTips = "/sdk/v1/robot/tips";
        public static final String sdkPushStatus = "/sdk/v1/sdk_push";
        public static final String v4Messages = "/sdk/v1/im/messages";
        public static final String customerInit = "/sdk/v1/customer_init";
        public static final String agentInfo = "/sdk/v1/agent";
        public static final String articleById = "/sdk/v1/articles/";
        public static final String articleSearch = "/sdk/v1/articles/search";
        public static final String imSurvey = "/sdk/v1/im/survey";
        public static final String imStatus = "/sdk/v1/im/status";
        public static final String listArticles = "/sdk/v1/articles.json";
        public static final String preSessionInfo = "/sdk/v1/pre_session";
        public static final String replies = "/sdk/v1/ticket_replies";
        public static final String uploadOss = "/sdk/v1/oss_upload";
        public static final String hasSurvey = "/sdk/v1/has_survey";
        public static final String messageSave = "/sdk/v1/message_save";
        public static final String putImReplies = "/sdk/v1/im/replies";
        public static final String putSurveyVote = "/sdk/v1/survey/vote";
    }
}
