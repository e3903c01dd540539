/*
 * Binds WifiScanActivity's twelve view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any given root. Each lookup uses ButterKnife's findRequiredViewAsType, which fails
 * with the quoted field name if a view is missing or of the wrong type. unbind may run only once:
 * it drops the target reference first, then nulls every bound field.
 */
package com.torsavio.security.clean.ui.scan.wifiscan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.torsavio.security.clean.R;

public class WifiScanActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. A null value marks that the bindings were already cleared.
     */
    public WifiScanActivity target;

    @UiThread
    public WifiScanActivity_ViewBinding(WifiScanActivity target) {
        // The decor view contains the content view, so this constructor finds the views only after
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WifiScanActivity_ViewBinding(WifiScanActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.scanAnim = Utils.findRequiredViewAsType(source, R.id.scan_anim, "field 'scanAnim'", LottieAnimationView.class);
        target.tv_ssid = Utils.findRequiredViewAsType(source, R.id.tv_ssid, "field 'tv_ssid'", TextView.class);
        target.scanContainer = Utils.findRequiredViewAsType(source, R.id.scan_container, "field 'scanContainer'", RelativeLayout.class);
        target.scanErrorContainer = Utils.findRequiredViewAsType(source, R.id.scan_error_container, "field 'scanErrorContainer'", RelativeLayout.class);
        target.tv_wifiIssue = Utils.findRequiredViewAsType(source, R.id.tv_wifi_issue, "field 'tv_wifiIssue'", TextView.class);
        target.anim_is_connected = Utils.findRequiredViewAsType(source, R.id.anim_is_connected, "field 'anim_is_connected'", LottieAnimationView.class);
        target.anim_ssl = Utils.findRequiredViewAsType(source, R.id.anim_ssl, "field 'anim_ssl'", LottieAnimationView.class);
        target.anim_dns = Utils.findRequiredViewAsType(source, R.id.anim_dns, "field 'anim_dns'", LottieAnimationView.class);
        target.anim_arp = Utils.findRequiredViewAsType(source, R.id.anim_arp, "field 'anim_arp'", LottieAnimationView.class);
        target.anim_noCap = Utils.findRequiredViewAsType(source, R.id.anim_no_cap, "field 'anim_noCap'", LottieAnimationView.class);
        target.anim_connection = Utils.findRequiredViewAsType(source, R.id.anim_connection, "field 'anim_connection'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WifiScanActivity target = this.target;
        if (target == null) {
            // A second unbind call ends here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated call fails the check above instead of touching
        // the activity.
        this.target = null;

        target.toolbar = null;
        target.scanAnim = null;
        target.tv_ssid = null;
        target.scanContainer = null;
        target.scanErrorContainer = null;
        target.tv_wifiIssue = null;
        target.anim_is_connected = null;
        target.anim_ssl = null;
        target.anim_dns = null;
        target.anim_arp = null;
        target.anim_noCap = null;
        target.anim_connection = null;
    }
}
