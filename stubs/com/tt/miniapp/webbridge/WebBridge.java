// Stand-in for the ByteDance mini-app host's JS bridge of a render ("ttJSCore" in the page): no
// mini app runs, so the page can call nothing through it.
package com.tt.miniapp.webbridge;

public class WebBridge {
    public final Object runtime;
    public final Object render;

    public WebBridge(Object runtime, Object render) {
        this.runtime = runtime;
        this.render = render;
    }
}
