/*
 * Shows a web page for one Tag and keeps a local file copy of it, so the page can still be shown
 * offline. onCreate picks the Tag from an intent index, builds the views, then calls
 * loadStartPage. When online, that method fetches a URL, stores it in PolicyStore and calls
 * fetchPage, which sends a conditional request. A 200 reply is written to the local file and a 304
 * reply reuses the file; both then display the file. Network callbacks run off the UI thread, so
 * every WebView load goes through the main-looper handler in loadLocalPage.
 */
package app.web.page;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nefarian.privacy.policy.Tag;

import java.io.IOException;
import java.io.PrintWriter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.HttpClients;
import unnamed.Ids;
import unnamed.Layouts;
import unnamed.PolicyStore;
import unnamed.PolicyUrls;
import unnamed.StringDecoder;

public class WebPageActivity extends Activity {
  public Context context;
  public WebView webView;
  /**
   * Bound to the main looper so work posted from OkHttp callback threads runs on the UI thread.
   */
  public Handler handler =
      new Handler(Looper.getMainLooper());

  public Tag pageTag;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(Layouts.web_activity_layout);
    context = this;
    // The int extra is an index into Tag.values(), and a missing extra defaults to 0, the first
    // constant. An index out of range throws ArrayIndexOutOfBoundsException.
    pageTag =
        Tag.values()[getIntent().getIntExtra(
            StringDecoder.decode(""), 0)];
    // Must come before loadStartPage, because the offline branch calls loadLocalPage, which uses
    // webView.
    setupViews();
    loadStartPage();
  }

  // Requests the page, sending the stored value so the server can answer 304 when unchanged.
  public final void fetchPage() {

    String dateString =
        PolicyStore.getInstance(context).getLastModified(pageTag);
    Log.i(StringDecoder.decode(""),
        StringDecoder.decode("") + dateString);
    // Without this, addHeader would get null, which OkHttp rejects with an exception.
    if (dateString == null) {
      dateString = StringDecoder.decode("");
    }

    Request request = new Request.Builder()
        .url(pageTag.getNetworkPath(context))
        .addHeader(StringDecoder.decode(""),
                dateString)
        .build();

    // enqueue returns at once, and the callbacks below run on an OkHttp worker thread.
    HttpClients.getClient().newCall(request)
    .enqueue(
        new Callback() {
          @Override
          public void onFailure(Call call, IOException e) {
            e.printStackTrace();
            Log.i(StringDecoder.decode(""),
                e.getMessage());
          }

          @Override
          public void onResponse(Call call, Response response) {

            try {
              int code = response.code();
              String lastModifiedDate =
                  response.header(StringDecoder.decode(""));
              Log.i(
                  StringDecoder.decode(""),
                  StringDecoder.decode("")
                      + code
                      + StringDecoder.decode("")
                      + lastModifiedDate);
              // When the reply lacks the date header, all headers are logged so the reply can be
              // inspected.
              if (lastModifiedDate == null) {
                Headers headers = response.headers();
                Log.i(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + headers);
              }
              if (code == 304) {
                loadLocalPage();
              } else if (code == 200) {
                // string() reads the whole body into memory and consumes it, so it can be read
                // only once.
                final String html =
                    response.body()
                        .string();
                saveLocalPage(html);
                // The date is saved only after saveLocalPage returns. If the write throws, the old
                // date stays, and the next request does not claim a copy that was never saved.
                if (lastModifiedDate != null) {
                  PolicyStore.getInstance(context).setLastModified(pageTag, lastModifiedDate);
                }
                loadLocalPage();
              } else {
                Log.i(StringDecoder.decode(""),
                    StringDecoder.decode("")
                        + code);
              }
            } catch (Exception e) {
              e.printStackTrace();
              Log.i(StringDecoder.decode(""),
                  StringDecoder.decode("")
                      + e.getMessage());
            }
          }
        });
  }

  public final void setupViews() {
    ImageView navBack =
        findViewById(Ids.nav_back);
    navBack.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The on-screen back icon steps back through WebView history first and closes the
            // activity only when there is none.
            if (webView.canGoBack()) {
              webView.goBack();
            } else {
              finish();
            }
          }
        });
    webView = findViewById(Ids.webview);
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);

    webView.setWebViewClient(
        new WebViewClient() {
          @Override
          public boolean shouldOverrideUrlLoading(
              WebView view, String url) {
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
          }
        });

    TextView title =
        findViewById(Ids.title);
    title.setText(pageTag.getName());
  }

  /**
   * Returns false when there is no active network (null info), and also when one exists but is not
   * connected.
   */
  public final boolean isNetworkAvailable() {
    ConnectivityManager manager =
        (ConnectivityManager)
            getSystemService(StringDecoder.decode(""));
    NetworkInfo info =
        manager.getActiveNetworkInfo();
    return info != null  && info.isConnected();
  }

  public final void loadStartPage() {
    if (isNetworkAvailable()) {

      final String appPrivacyPolicyURL =
        PolicyUrls.getAppPolicyUrl(context);

      Request request =
          new Request.Builder()
              .url(appPrivacyPolicyURL)
              .build();

      HttpClients.getClient().newCall(request)
      .enqueue(
          new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
              // If this first request fails, fetchPage is never called, so nothing is shown.
              e.printStackTrace();
              Log.i(StringDecoder.decode(""),
                  e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response)
                throws IOException {
              // The whole response body is stored as the policy URL before fetchPage starts the
              // second request from this worker thread.
              String url = response.body().string();
              PolicyStore.getInstance(context).setPolicyUrl(url);
              fetchPage();
            }
          });
    } else {
      // Offline, the stored file is shown directly, with no freshness check.
      loadLocalPage();
    }
  }

  public final void loadLocalPage() {
    // Callers may be on OkHttp threads, and a WebView must only be used from the UI thread.
    handler.post(
        new Runnable() {
          @Override
          public void run() {
            webView.loadUrl(
                StringDecoder.decode("")
                    + pageTag.getLocalPath(context));
          }
        });
  }

  /**
   * PrintWriter(String) creates or truncates the file, so each save replaces the whole copy. It
   * throws FileNotFoundException if the file cannot be opened.
   */
  public final void saveLocalPage(String content) throws Exception {
    PrintWriter printWriter =
        new PrintWriter(
            pageTag.getLocalPath(context));
    printWriter.write(content);
    printWriter.close();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The hardware back key goes back in WebView history and consumes the event. In every other
    // case the default handling runs, which for back closes the activity.
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      if ((keyCode == KeyEvent.KEYCODE_BACK)) {
        if (webView.canGoBack()) {
          webView.goBack();
          return true;
        }
        return super.onKeyDown(keyCode, event);
      }
      return super.onKeyDown(keyCode, event);
    }
    return super.onKeyDown(keyCode, event);
  }
}
