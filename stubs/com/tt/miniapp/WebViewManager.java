// Stand-in for the ByteDance mini-app host's web view manager: the renders (pages) of a mini app,
// each with the native views laid over it.
package com.tt.miniapp;

import android.view.View;
import android.view.ViewGroup;

import com.tt.frontendapiinterface.ApiCallResult;

import java.util.ArrayList;
import java.util.List;

public class WebViewManager {
    public final List<i> renders = new ArrayList<>();

    public void addRender(i render) {
        renders.add(render);
    }

    /** A render: a page and the native views over it. */
    public interface i {
        NativeViewManager getNativeViewManager();

        /** Hands an API call's result to the page. */
        void invokeHandler(int callbackId, String result);
    }

    /** The native views (canvas, video, ...) of a render, in its container, by view id. */
    public static class NativeViewManager {
        private final ViewGroup container;

        public NativeViewManager(ViewGroup container) {
            this.container = container;
        }

        /** Removes the native view viewId and answers the API call that asked for it. */
        public void c(int viewId, unnamed.BaseApiHandler handler) {
            View view = container.findViewById(viewId);
            if (view == null) throw new IllegalArgumentException("no native view " + viewId);
            container.removeView(view);
            handler.invokeCallback(ApiCallResult.b.ok(handler.getActionName()).h().toString());
        }
    }
}
