/*
 * Shows the about screen: a toolbar with an up button and title, a fixed version label, and two
 * underlined, link-colored labels. Tapping those labels opens the user agreement or the privacy
 * policy through PrivacyManager. The up button finishes the activity; other menu items go to the
 * superclass.
 */
package com.torsavio.security.clean.ui.settings;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.base.BaseActivity;

import unnamed.PrivacyManager;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//显示Toolbar的返回键及界面
        getSupportActionBar().setTitle(getResources().getString(R.string.about_us));

        TextView tv_version = findViewById(R.id.tv_version);
        // A fixed string, so this label does not follow the package's build settings.
        tv_version.setText("1.0.1");

        TextView userPolicy = findViewById(R.id.tv_userPolicy);
        // Wrapping the text in u tags makes Html.fromHtml render it underlined. Together with the
        // link color, this makes the label look like a link.
        String app_terms_url = new StringBuffer("<u>").append(getResources().getString(R.string.app_terms)).append("</u>").toString();
        userPolicy.setText(Html.fromHtml(app_terms_url));
        userPolicy.setTextColor(getResources().getColor(R.color.colorLink));
        userPolicy.setClickable(true);
        // The isFinishing check keeps a tap that arrives while the activity is closing from
        // opening the agreement.
        userPolicy.setOnClickListener(v -> {
            if (!isFinishing()) {
                PrivacyManager.getInstance(getApplicationContext()).showUserAgreement(this);
            }
        });

        TextView privacyPolicy = findViewById(R.id.tv_privacyPolicy);
        String app_privacy_url = new StringBuffer("<u>").append(getResources().getString(R.string.app_privacy)).append("</u>").toString();
        privacyPolicy.setText(Html.fromHtml(app_privacy_url));
        privacyPolicy.setTextColor(getResources().getColor(R.color.colorLink));
        privacyPolicy.setClickable(true);
        // Same pattern as the agreement label, but it opens the privacy policy.
        privacyPolicy.setOnClickListener(v -> {
            if (!isFinishing()) {
                PrivacyManager.getInstance(getApplicationContext()).showPrivacyPolicy(this);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up button, so only that item, and only while the
        // activity is not finishing, closes the screen here.
        if (item.getItemId() == android.R.id.home && !isFinishing()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
