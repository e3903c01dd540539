/*
 * Demo screen whose buttons call into the ad SDK: opening a push page, loading push or
 * recommendation content, and showing a daily share.
 */
package com.torsavio.optads;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.OptAdManager;
import unnamed.OptAdsSdk;

public class MainActivity extends FragmentActivity {

    public void onClick(View view) {
        if (view.getId() == IdRes.open_news){

        }else if (view.getId() == IdRes.open_lock){

        }else if (view.getId() == IdRes.open_video){

        }else if (view.getId() == IdRes.ks_push){
            // Static entry point, unlike the three manager calls below, which go through
            // getInstance.
            OptAdsSdk.openKsPush(this);
        }else if (view.getId() == IdRes.ks_push_get){
            // The manager is fetched on each click through getInstance, with this activity as the
            // context.
            OptAdManager.getInstance(this).loadPush();
        }else if (view.getId() == IdRes.ks_reco_get){
            OptAdManager.getInstance(this).loadReco();
        }else if (view.getId() == IdRes.ks_daily_share){
            OptAdManager.getInstance(this).showDailyShare();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.optads_main_activity);
    }
}
