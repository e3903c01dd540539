/*
 * Looks up the four views that NotificationGuideActivity declares with @BindView and stores them
 * in its fields, and unbind sets them back to null. It wires no click listener; the activity
 * registers the allow button's listener itself in initView.
 */
package com.torsavio.security.clean.ui.permissionguide;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qq.e.R;

public class NotificationGuideActivity_ViewBinding implements Unbinder {
    public NotificationGuideActivity target;

    @UiThread
    public NotificationGuideActivity_ViewBinding(NotificationGuideActivity target) {
        // The window's decor view is the search root, so the content view must already be set, as
        // initView does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationGuideActivity_ViewBinding(NotificationGuideActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name appears in that message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.allowBtn = Utils.findRequiredViewAsType(source, R.id.request_allow_btn, "field 'allowBtn'", Button.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.location_animation, "field 'animationView'", LottieAnimationView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationGuideActivity t = target;
        // A second unbind throws, because the first one nulled target.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.toolbar = null;
        t.allowBtn = null;
        t.animationView = null;
        t.tvResult = null;
    }
}
