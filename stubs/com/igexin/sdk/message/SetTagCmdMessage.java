// Stand-in for the GeTui push SDK: no push server. The client id is made on the device; alias and tag
// calls are kept there and answered, as the real client does after its server replies, through the
// GTIntentService the app registers. Messages arrive only when a test sends one (deliver).
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public SetTagCmdMessage(String sn, String code) {
        super(10009);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "SetTagCmdMessage{sn=" + sn + ", code=" + code + "}";
    }
}
