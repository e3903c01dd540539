/*
 * Subclasses build the creative with createAdView and pass it to attachView, which makes it the
 * only child and routes its touches into one shared ClickEvent; onClick receives that event each
 * time a finger lifts. trackEvent requests each given url in turn on a new thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** A Nath ad's view: shows the creative, reports a click with its touch points, hits tracking urls. */
public abstract class NathBaseAdView extends FrameLayout {
    public final Context context;
    public final com.nath.ads.d.b.a.a_2 adData;
    public AdListener adListener;
    public final ClickEvent pendingClick = new ClickEvent();

    public interface AdListener {
        void onAdLoaded();

        void onAdShown();

        void onAdClicked();
    }

    public NathBaseAdView(Context context, com.nath.ads.d.b.a.a_2 adData) {
        super(context);
        this.context = context;
        this.adData = adData;
    }

    public abstract View createAdView(String imageUrl);

    public abstract void onClick(ClickEvent clickEvent);

    @SuppressLint("ClickableViewAccessibility")
    public void attachView(View view) {
        removeAllViews();
        addView(view);
        // Returning true consumes every touch, so the creative's own click handling never runs and
        // only onClick sees the tap.
        view.setOnTouchListener((v, e) -> {
            // The same pendingClick is reused for every tap, so each new press overwrites the
            // previous tap's points.
            if (e.getAction() == MotionEvent.ACTION_DOWN) pendingClick.down(e.getX(), e.getY());
            if (e.getAction() == MotionEvent.ACTION_UP) {
                pendingClick.up(e.getX(), e.getY());
                onClick(pendingClick);
            }
            return true;
        });
    }

    public void trackImpression(List<String> urls) {
        trackEvent(urls, null);
    }

    /** Hits each tracking url once, off the main thread. */
    public void trackEvent(final List<String> urls, ClickEvent clickEvent) {
        if (urls == null) return;
        new Thread(() -> {
            for (String url : urls) {
                HttpURLConnection c = null;
                try {
                    c = (HttpURLConnection) new URL(url).openConnection();
                    // Reading the response code is what sends the request; the body is never read.
                    c.getResponseCode();
                } catch (Exception ignored) {
                } finally {
                    // A url that fails is skipped, and the rest are still requested.
                    if (c != null) c.disconnect();
                }
            }
        }).start();
    }
}
