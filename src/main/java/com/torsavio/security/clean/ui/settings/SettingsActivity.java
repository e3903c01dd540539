/*
 * Hosts SettingsFragment in the container under a toolbar titled with the settings string, with an
 * up button that finishes the activity. onNewIntent stores the newest intent so that later
 * getIntent calls return it.
 */
package com.torsavio.security.clean.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.base.BaseActivity;

import unnamed.SettingsFragment;

public class SettingsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title and up button are set only when an
        // action bar exists.
        if (null != actionBar) {
            actionBar.setTitle(R.string.menu_settings);
            actionBar.setDisplayHomeAsUpEnabled(true);// 显示Toolbar的返回键及界面
        }

        FragmentManager fg = getSupportFragmentManager();
        FragmentTransaction ft = fg.beginTransaction();
        // Each onCreate replaces whatever is in the container with a new fragment, tagged so it
        // can be found later by that tag.
        ft.replace(com.google.android.material.R.id.container, new SettingsFragment(), "MySettingFragment").commit();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the intent that first created the
        // activity.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button finishes here; every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home && !isFinishing()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
