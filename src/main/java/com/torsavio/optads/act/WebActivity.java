/*
 * In-app browser that loads a URL passed through the intent, shows an ad, and for news pages
 * reports reading time and scroll depth when it closes. startWebPage stores the page type and news
 * identifiers in static fields that finish later reads. onCreate configures the WebView and loads
 * the URL, and onResume loads the ad again each time. The reported flag lets the news reports go
 * out at most once per instance.
 */
package com.torsavio.optads.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsavio.optads.base._BaseActivity;
import com.torsavio.optads.view.NewWebView;
import com.qq.e.comm.util.StringUtil;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdViewFactory;
import unnamed.AnalyticsTracker;
import unnamed.BaseFragment;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.NewsStats;

/**
 * 浏览器页面
 */
public class WebActivity extends _BaseActivity {

    // IdRes.ad_container_layout
    @BindView(1479)
    public FrameLayout adContainerLayout;

    // IdRes.ad_container
    @BindView(1478)
    public RelativeLayout mAdContainer;

    // IdRes.ad_close
    @BindView(1477)
    public View mAdClose;

    public NewWebView webView;

    // 悬浮条
    public FrameLayout floatingLayout;


    /**
     * These fields are static, so every instance shares them and the latest startWebPage call
     * overwrites them. The default value keeps finish from treating a page as news.
     */
    public static String pageType = "unknown_type";

    public static String newsId;
    public static String newsSource;

    private static final String KEY_URL = "web_url";

    /**
     * Launches through the fragment so that its onActivityResult receives the result code set in
     * finish, which means fragment must not be null. The static fields are assigned right after
     * the start call, before the new page can finish.
     */
    public static void startWebPage(Context context, String url, String pageType, int category, BaseFragment fragment, String newsId, String newsSource, int requestCode) {
        Intent i = new Intent();
        i.putExtra(KEY_URL,url);

        i.setClass(context, WebActivity.class);

        fragment.startActivityForResult(i,requestCode);

        WebActivity.pageType = pageType;
        WebActivity.newsId = newsId;
        WebActivity.newsSource = newsSource;
    }

    /**
     * An empty or absent URL leaves the WebView blank.
     */
    public final void loadUrlFromIntent(){
        Intent intent = this.getIntent();
        String url = intent.getStringExtra(KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Must run after setContentView, because it looks up the back button, the floating bar and the
     * WebView from the layout.
     */
    public final void setupWebView(){

        floatingLayout = findViewById(IdRes.floating_layout);

        findViewById(IdRes.back).setOnClickListener(view ->{finish();});

        webView = findViewById(IdRes.container);

        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        // 打开 js 支持
        settings.setJavaScriptEnabled(true);
        // 自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        // Pages are always fetched from the network, never from the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Creates an ad view for the weather-alert position and loads it into mAdContainer. It is
     * called from onResume, so it runs every time the user returns to the page.
     */
    public final void loadAd() {
        String mPosId = AdConfig.WEATHER_ALERT.getId();
        View mAdView = AdViewFactory.create(this, LayoutRes.ad_fl_layout_for_weather_alert, mPosId);
        AdLoader.load(this, mAdContainer, mPosId, mAdView, new AdLoader.AdLoadCallback() {
        });
    }


    @OnClick(1477)
    public void onViewClick(View v) {
        // Removing the views from the outer layout and hiding the close button dismisses the ad.
        if (v.getId() == IdRes.ad_close) {
            try {
                adContainerLayout.removeAllViews();
                v.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    }





    /**
     * Immersive mode draws behind a white status bar with dark icons. Otherwise the content still
     * lays out fullscreen, but stable.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setImmersiveMode(boolean immersive) {
        View decorView = getWindow().getDecorView();
        if (immersive) {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            getWindow().setStatusBarColor(Color.WHITE);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void finish() {
        // Result code 1013 goes back to the fragment that called startWebPage.
        setResult(1013);
        super.finish();

        // 新闻页面
        if (pageType.equals("news_type")) {
            AnalyticsTracker.getInstance().trackEvent("news_detail_close");

            if (!reported && !StringUtil.isEmpty(newsId) && !StringUtil.isEmpty(newsSource)) {
                // Reading time is the milliseconds since onCreate set startTime. For example, a
                // page opened at 10000 and closed at 25000 reports 15000.
                long hasSleepTime = System.currentTimeMillis() - startTime;
                NewsStats.reportDuration(this, newsId, newsSource, hasSleepTime, null);
            }

            if (!reported && !StringUtil.isEmpty(newsId) && !StringUtil.isEmpty(newsSource)) {
                // Reports the larger of scrollPercent and the current position computed from the
                // WebView.
                scrollPercent = Math.max(scrollPercent, getScrollPercent());
                NewsStats.reportScrollPercent(this, newsId, newsSource, scrollPercent);
            }

            // Set even when the identifiers are empty, so a second finish call on the same
            // instance sends nothing.
            reported = true;
        }
    }


    public long startTime = 0;
    public int scrollPercent = 0;
    public boolean reported = false;

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and only leaves the page when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the window flags are set ahead of the
        // content.
        setImmersiveMode(true);

        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.act_web_layout);

        // Binding must come before any use of the ad container and close button fields, including
        // loadAd in onResume.
        ButterKnife.bind(this);

        AnalyticsTracker.getInstance().trackEvent("look_news_detail");

        setupWebView();

        loadUrlFromIntent();

        startTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        // The WebView's child views are cleared before destroy releases it.
        super.onDestroy();

        if (webView != null){
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAd();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Percentage of content reached by the bottom of the viewport. For example, content of 2000 px
     * at scale 1 with scrollY 500 and height 500 gives 1000 / 2000 * 100 = 50. A content height of
     * 0 gives 0.
     */
    public final int getScrollPercent() {
        float contentHeight = webView.getContentHeight() * webView.getScale();
        if (contentHeight <= 0) {
            return 0;
        }
        int scrollHeight = webView.getScrollY() + webView.getHeight();
        return (int) (scrollHeight / contentHeight * 100);
    }
}
