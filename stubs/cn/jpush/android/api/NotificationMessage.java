// Stand-in for the JPush client SDK: no push server. Registration, alias and tags are kept on the device
// and answered, as the real client does after its server replies, through the app's JPushMessageReceiver
// (a broadcast of RECEIVE_MESSAGE to this package). Messages arrive only when a test sends one (deliver).
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId + ", notificationTitle='"
                + notificationTitle + "', notificationContent='" + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}
