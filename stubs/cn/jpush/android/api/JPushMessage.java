// Stand-in for the JPush client SDK: no push server. Registration, alias and tags are kept on the device
// and answered, as the real client does after its server replies, through the app's JPushMessageReceiver
// (a broadcast of RECEIVE_MESSAGE to this package). Messages arrive only when a test sends one (deliver).
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Set;

public class JPushMessage implements Serializable {
    String alias;
    Set<String> tags;
    String checkTag;
    boolean tagCheckStateResult;
    final int sequence;
    final int errorCode;

    JPushMessage(int sequence, int errorCode) {
        this.sequence = sequence;
        this.errorCode = errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public boolean getTagCheckStateResult() {
        return tagCheckStateResult;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', tags=" + tags + ", checkTag='" + checkTag + "', errorCode="
                + errorCode + ", tagCheckStateResult=" + tagCheckStateResult + ", sequence=" + sequence + "}";
    }
}
