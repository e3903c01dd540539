/*
 * Hosts the junk-clean flow in one fragment container. onCreate puts JunkScanFragment there,
 * onScanCompleted swaps in JunkScanResultFragment, and showCleanResult opens the result screen and
 * finishes. Both intent extras are read once in onCreate and kept in fields for the later steps.
 */
package com.torsavio.security.clean.ui.junkclean;

import android.content.Intent;
import android.os.Bundle;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.base.ToolBarActivity;
import com.torsavio.security.clean.ui.cleanresult.CleanResultActivity;
import com.torsavio.security.clean.ui.junkclean.junkscan.JunkScanFragment;
import com.torsavio.security.clean.ui.junkclean.junkscanresult.JunkScanResultFragment;

/**
 * Junk clean: the scan, then the result list and clean, then the result screen (clean mode 0).
 * Extras: "extra_clean_coin" (handed on to the result screen) and "is_boost_auto" (clean at once).
 */
public class JunkCleanActivity extends ToolBarActivity {
    public int cleanCoin;
    public boolean boostAuto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_clean);
        setupToolbar(findViewById(R.id.toolbar), getString(R.string.junk_clean_title));
        cleanCoin = getIntent().getIntExtra("extra_clean_coin", 0);
        boostAuto = getIntent().getBooleanExtra("is_boost_auto", false);
        // Only on a fresh start: after recreation the fragment manager restores whichever fragment
        // was showing, and adding the scan again would restart it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.junk_fragment_container, JunkScanFragment.newInstance()).commitAllowingStateLoss();
        }
    }

    public void onScanCompleted(long size) {
        // Hands the is_boost_auto flag on to the result fragment. commitAllowingStateLoss lets the
        // swap go through even after state was saved, at the cost of that swap being lost on
        // restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.junk_fragment_container, JunkScanResultFragment.newInstance(boostAuto)).commitAllowingStateLoss();
    }

    public void updateBackgroundColor(int color) {
        findViewById(R.id.junk_fragment_container).setBackgroundColor(color);
    }

    public void showCleanResult(String sizeText) {
        Intent intent = new Intent(this, CleanResultActivity.class);
        intent.putExtra("extra_clean_mode", 0);
        intent.putExtra("extra_junk_clean_info", sizeText);
        // Forwarded unchanged; it is 0 when the launching intent had no coin extra.
        intent.putExtra("extra_clean_coin", cleanCoin);
        startActivity(intent);
        finish();
    }
}
