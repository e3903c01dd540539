/*
 * In-app browser. start stores a cache mode in a static field and passes the title and URL as
 * extras; onCreate binds views, then loadPageFromIntent reads the extras, configures the WebView
 * and loads the page. http and https links stay in the WebView, other schemes go to the system,
 * and .apk downloads are handed to an ACTION_VIEW intent. Back navigation walks the WebView
 * history before leaving the activity.
 */
package com.torsavio.security.clean.act;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsavio.optads.base._BaseActivity;
import com.torsavio.security.clean.R;

import java.util.Timer;

public class CommonWebActivity extends _BaseActivity {

    @BindView(R.id.common_web_nav_title_text)
    public TextView commonWebNavTitleText;
    @BindView(R.id.common_web_view)
    public WebView webView;
    @BindView(R.id.common_web_back)
    public ImageView back;

    public WebSettings webSettings;

    public String url;
    public String title;
    /**
     * Static and shared by all instances, so the most recent start call decides the cache policy
     * of the next page configured; -1 keeps the default policy.
     */
    public static int cacheMode = -1;

    public static void start(Context context, String title, String url, int cache) {
        // Written before the activity exists, since configureWebView reads this static rather than
        // an intent extra.
        cacheMode = cache;
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("param_title", title);
        intent.putExtra("param_url", url);
        context.startActivity(intent);
    }

    public final void loadPageFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("param_title");
            url = intent.getStringExtra("param_url");
        }

        // Configured before loadUrl so the client, settings and download listener apply from the
        // first load.
        configureWebView();

        commonWebNavTitleText.setText(title);

        // A missing or empty title hides the title text and swaps the back button to the dark
        // icon.
        if (TextUtils.isEmpty(title)) {
            commonWebNavTitleText.setVisibility(View.GONE);
            back.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_dark));

        }

        webView.loadUrl(url);
    }

    public final void configureWebView() {
        //配置WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for an empty URL lets the WebView handle it itself.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                // Web links load in this same view, and true stops the WebView from loading them a
                // second time, so they enter the history that back navigation uses.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                // Other schemes, such as tel: or mailto:, go to whichever app handles ACTION_VIEW.
                // If none does, startActivity throws, and false returns the URL to the WebView.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    return false;
                }
                return true;
            }

        });

        //配置WebSettings
        webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
        // The default is cache first, then network on a miss. Modes 1 and 2 switch to no cache;
        // WithdrawActivity opens its settlement agreement with mode 2, so that page is always
        // fetched fresh.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        if (cacheMode == 2 || cacheMode == 1) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        // It cannot access the file system in the WebView (app assets and resources stay reachable)
        webSettings.setAllowFileAccess(false);
        // auto open window
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // support auto pick up picture
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists from API 21. There, HTTP subresources of an HTTPS page are
            // blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // The activity is the listener's context, so the view intent is started from this
        // activity.
        webView.setDownloadListener(new ApkDownloadListener(this));

    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while the WebView has history and only leaves once it is
        // exhausted; the on-screen back icon in onViewClicked follows the same rule, except that
        // it calls finish.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public Timer timer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ButterKnife.bind(this);
        try {
            Window window = getWindow();
            View view = window.getDecorView();
            // Dark status-bar icons with the layout drawn behind the status bar. A failure in
            // these calls is caught, leaving the default window look rather than stopping
            // creation.
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            view.setSystemUiVisibility(option);
        } catch (Exception e) {

        }

        // Must follow ButterKnife.bind, because it uses the bound WebView, title text and back
        // icon.
        loadPageFromIntent();
    }

    @OnClick({R.id.common_web_back})
    public void onViewClicked() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
        }
    }

    /**
     * Forwards only downloads whose URL ends in ".apk" to an ACTION_VIEW intent for the system to
     * handle; any other download is ignored.
     */
    public static class ApkDownloadListener implements DownloadListener {

        public final Context context;

        public ApkDownloadListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);

                Intent updateIntent = new Intent(android.content.Intent.ACTION_VIEW, uri);

                context.startActivity(updateIntent);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
