// Stand-in for the GeTui push SDK: no push server. The client id is made on the device; alias and tag
// calls are kept there and answered, as the real client does after its server replies, through the
// GTIntentService the app registers. Messages arrive only when a test sends one (deliver).
package com.igexin.sdk;

public class Tag {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
