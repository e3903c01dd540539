// Stand-in for the ByteDance mini-app host: why a bundle type is disabled, and the page that explains it.
package com.tt.miniapphost.entity;

public class DisableStateEntity {
    public final String hintMessage;
    public final String hintUrl;

    public DisableStateEntity(String hintMessage, String hintUrl) {
        this.hintMessage = hintMessage;
        this.hintUrl = hintUrl;
    }
}
