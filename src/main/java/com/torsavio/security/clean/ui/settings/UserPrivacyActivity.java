/*
 * Shows the user policy page bundled in the app's assets in a WebView, under a toolbar with a
 * title and an up button that finishes the activity.
 */
package com.torsavio.security.clean.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.base.BaseActivity;

public class UserPrivacyActivity extends BaseActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_privacy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // 设置返回按钮
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setTitle(R.string.policy_user);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        WebView webView = findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/user-policy.html");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles only the up button, and only while the activity is not already finishing.
        if (item.getItemId() == android.R.id.home && !isFinishing()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
