/*
 * Screen opened for a hot-push notification. It tracks the show event, sets its layout, and reads
 * the placement ID and push data from the launch intent to build a scene.
 */
package com.torsavio.optads.act;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsScene;

import unnamed.AnalyticsTracker;
import unnamed.LayoutRes;

public class KsHotPushActivity extends FragmentActivity {

    public Intent launchIntent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.getInstance().trackEvent("show_ks_notification");

        setContentView(LayoutRes.optads_ksvideo_fragment);

        launchIntent = getIntent();
        // A missing ks_pos_id extra gives a position ID of 0.
        long posId = launchIntent.getLongExtra("ks_pos_id",0);
        String data = launchIntent.getStringExtra("ks_push_data");

        KsScene scene = new KsScene.Builder(posId).build();
    }
}
