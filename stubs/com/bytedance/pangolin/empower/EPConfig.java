// Stand-in for the ByteDance (Pangle) mini-app empower SDK's configuration.
package com.bytedance.pangolin.empower;

public class EPConfig {
    private Object adVideoEventCallback;

    public Object getAdVideoEventCallback() {
        return adVideoEventCallback;
    }
}
