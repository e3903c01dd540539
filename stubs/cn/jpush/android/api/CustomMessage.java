// Stand-in for the JPush client SDK: no push server. Registration, alias and tags are kept on the device
// and answered, as the real client does after its server replies, through the app's JPushMessageReceiver
// (a broadcast of RECEIVE_MESSAGE to this package). Messages arrive only when a test sends one (deliver).
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message + "', extra='" + extra + "'}";
    }
}
