/*
 * Shows an about screen with the app's version name. Tapping the version row five times reveals an
 * extra line with the ssid from SsidProvider, the channel and the version. ButterKnife binds the
 * views after setContentView, and the back icon closes the screen.
 */
package com.torsavio.security.clean.earnmoney.act;

import com.torsavio.security.clean.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsavio.optads.base._BaseActivity;

import unnamed.DeviceUtil;
import unnamed.SsidProvider;

/**
 * 关于信息
 */
@SuppressWarnings("unused")
public class AboutActivity extends _BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }
    @BindView(R.id.about_version_layout)
    public ViewGroup aboutVersionLayout;
    @BindView(R.id.about_version_tv)
    public TextView aboutVersionTv;
    @BindView(R.id.about_extinfo_tv)
    public TextView aboutExtInfoTv;

    /**
     * Counts taps on the version row for this activity instance and is never reset, so the fifth
     * tap and each later one call showExtInfo() again, which rewrites the same text.
     */
    public int clickCount = 0;
    /**
     * 设置状态栏颜色与样式
     */
    public final void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    public final void showExtInfo() {
        aboutExtInfoTv.setVisibility(View.VISIBLE);
        // The positional arguments %1$s, %2$s and %3$s take the ssid, channel and version name in
        // that order.
        String extInfo = String.format("ssid：%1$s\n channel：%2$s\n version：%3$s", SsidProvider.getSsid(), DeviceUtil.getChannel(this),DeviceUtil.getVersionName(this));
        aboutExtInfoTv.setText(extInfo);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView. It sets a white status bar with LIGHT_STATUS_BAR so the
        // status bar icons are drawn dark on the white background.
        initStatusBar();
        setContentView(R.layout._about_content_layout);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout; the listener below depends on aboutVersionLayout being bound.
        ButterKnife.bind(this);
        aboutVersionTv.setText(DeviceUtil.getVersionName(this));
        aboutVersionLayout.setOnClickListener(v -> {
            clickCount++;
            if (clickCount >= 5) {
                showExtInfo();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.about_back_iv)
    public void onBackIvClicked() {
        finish();
    }
}
