/*
 * Binds JunkGuideActivity's views for ButterKnife. The constructor looks up the allow button and
 * stores it in the activity, and wires the close view to onCloseClick through a debouncing
 * listener. unbind undoes both.
 */
package com.torsavio.security.clean.ui.permissionguide;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qq.e.R;

public class JunkGuideActivity_ViewBinding implements Unbinder {
    public JunkGuideActivity target;

    /**
     * Kept so unbind can detach the click listener from the close view.
     */
    public View view7f0a0154;

    @UiThread
    public JunkGuideActivity_ViewBinding(JunkGuideActivity target) {
        // The window's decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JunkGuideActivity_ViewBinding(JunkGuideActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or has another type; the quoted name appears in that error
        // message.
        target.allowBtn = Utils.findRequiredViewAsType(source, R.id.request_allow_btn, "field 'allowBtn'", Button.class);
        View view;
        view = Utils.findRequiredView(source, R.id.guide_close, "method 'onCloseClick'");
        view7f0a0154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JunkGuideActivity t = target;
        // A second unbind throws, because the first one nulled target.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.allowBtn = null;


        view7f0a0154.setOnClickListener(null);
        view7f0a0154 = null;
    }
}
