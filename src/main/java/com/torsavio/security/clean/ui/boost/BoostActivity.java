/*
 * Entry screen for the memory boost flow. onCreate reads the entry point from the intent. It then
 * either hosts a boost fragment or, when a boost ran recently, forwards to the clean result screen
 * and finishes. It stays subscribed to EventBus from create to destroy, so a BoostStartEvent can
 * swap in BoostFragment later. It closes itself when a result for request code 5 returns.
 */
package com.torsavio.security.clean.ui.boost;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.base.BaseActivity;
import com.torsavio.security.clean.ui.cleanresult.CleanResultActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AppSettings;
import unnamed.BoostFragment;
import unnamed.BoostScanningFragment;
import unnamed.BoostStartEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.PermissionUtils;
import org.greenrobot.eventbus.Subscribe;

public class BoostActivity extends BaseActivity {
    public ActionBar actionBar;
    /**
     * Both entry flags are read from the "entry_point" extra only in onCreate; a later onNewIntent
     * updates getIntent but not these fields.
     */
    public boolean isShakeBoost = false;
    public boolean isNotifAlert = false;
    public boolean needsUsageAccess = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called with zero animations here, before super.onCreate, and again in onPause, so
        // entering and leaving this screen show no transition.
        this.overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_boost);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.actionBar = this.getSupportActionBar();
        if (this.actionBar != null) {
            this.actionBar.setTitle(R.string.boost_title);
            this.actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.isShakeBoost = this.getIntent() != null && this.getIntent().hasExtra("entry_point") && this.getIntent().getStringExtra("entry_point").equalsIgnoreCase("shake_boost");
        this.isNotifAlert = this.getIntent() != null && this.getIntent().hasExtra("entry_point") && this.getIntent().getStringExtra("entry_point").equalsIgnoreCase("notif_alert");
        EventBus.getDefault().register(this);
        // True only on API 26 and above when usage access is missing; it decides which fragment is
        // shown first and is also passed into BoostFragment.
        this.needsUsageAccess = !PermissionUtils.hasUsageAccess(this) && Build.VERSION.SDK_INT >= 26;
        if (!AppSettings.getInstance().isBoostRecent()) {
            Fragment fragment;

            if (needsUsageAccess) {
                fragment = BoostFragment.newInstance(this.isShakeBoost, needsUsageAccess);
                this.getSupportFragmentManager().beginTransaction().replace(R.id.boost_fragment_container, fragment, "BoostFragment").commitAllowingStateLoss();
            } else {
                fragment = BoostScanningFragment.newInstance(this.isShakeBoost);
                this.getSupportFragmentManager().beginTransaction().replace(R.id.boost_fragment_container, fragment, "BoostScanningFragment").commitAllowingStateLoss();
            }
        } else {
            // Recent-boost path: mode 1, both entry flags and the "already done" text are passed
            // along, and this activity finishes so that Back does not return here.
            Intent in = new Intent(this, CleanResultActivity.class);
            in.putExtra("extra_clean_mode", 1);
            in.putExtra("is_boost_auto", this.isShakeBoost);
            in.putExtra("is_notif_alert", this.isNotifAlert);
            in.putExtra("extra_junk_clean_info", this.getString(R.string.boost_already_done));
            this.startActivity(in);
            this.finish();
        }

        // The ad is requested for every entry point except shake boost, including the recent-boost
        // path that has just called finish.
        if ( !this.isShakeBoost) {
            AdLoader.load(this, AdConfig.BOOST_AD.getId(), null);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BoostStartEvent ev) {
        Logger.debug("BoostActivity","onEvent--BoostStartEvent ---"+ev);
        if (!this.isFinishing()) {
            Fragment fragment = BoostFragment.newInstance(this.isShakeBoost, needsUsageAccess);
            // No tag is given, unlike the fragments added in onCreate, so this fragment cannot be
            // looked up by tag.
            this.getSupportFragmentManager().beginTransaction().replace(R.id.boost_fragment_container, fragment, null).commitAllowingStateLoss();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code leaves the activity open.
        if (requestCode == 5) {
            this.finish();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        this.overridePendingTransition(0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes Up through onBackPressed, so BaseActivity's rule of ignoring presses while
        // stopped or finishing applies here too.
        if (item.getItemId() == android.R.id.home && !this.isFinishing()) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
