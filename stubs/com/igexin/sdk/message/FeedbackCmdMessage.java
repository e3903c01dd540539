// Stand-in for the GeTui push SDK: no push server. The client id is made on the device; alias and tag
// calls are kept there and answered, as the real client does after its server replies, through the
// GTIntentService the app registers. Messages arrive only when a test sends one (deliver).
package com.igexin.sdk.message;

public class FeedbackCmdMessage extends GTCmdMessage {
    public String taskId;
    public String actionId;
    public String result;

    public FeedbackCmdMessage() {
        super(10006);
    }

    @Override
    public String toString() {
        return "FeedbackCmdMessage{taskId=" + taskId + ", actionId=" + actionId + ", result=" + result + "}";
    }
}
