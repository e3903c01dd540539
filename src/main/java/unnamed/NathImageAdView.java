package unnamed;

import android.content.Context;
import android.util.Log;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nath.ads.R;
import com.nath.ads.core.ImpressionListener;
import com.nath.ads.core.InteractionChecker;

public final class NathImageAdView extends NathBaseAdView {
    public InteractionChecker interactionChecker;
    public FrameLayout adContainer;

    public NathImageAdView(Context context, com.nath.ads.d.b.a.a_2 adData) {
        super(context, adData);
    }

    @Override
    public final View createAdView(String imageUrl) {
        Context context = this.context;
        this.adContainer = new FrameLayout(context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(-2, -2);
        if (this.adData.c != null) {
            containerParams.width = DimenUtil.toPx(context, this.adData.c.c);
            containerParams.height = DimenUtil.toPx(context, this.adData.c.d);
        } else if (this.adData.d != null) {
            containerParams.width = DimenUtil.toPx(context, this.adData.d.d.get(0).c);
            containerParams.height = DimenUtil.toPx(context, this.adData.d.d.get(0).d);
        }
        this.adContainer.setLayoutParams(containerParams);
        final ImageView view = new ImageView(context);
        // Load the bitmap off the main thread, then set it on the view's thread
        new Thread(new Runnable() {
            @Override
            public final void run() {
                final Bitmap bitmap = UrlBitmapLoader.loadBitmap(imageUrl);
                view.post(new Runnable() {
                    @Override
                    public final void run() {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(-1, -1);
        containerParams.gravity = 17;
        this.adContainer.addView(view, p);
        TextView textView = new TextView(context);
        textView.setText(R.string.nath_ads_ads_name);
        textView.setTextSize(8.0f);
        FrameLayout.LayoutParams adsTipParams = new FrameLayout.LayoutParams(-2, -2);
        adsTipParams.gravity = 8388691;
        this.adContainer.addView(textView, adsTipParams);
        if (this.adListener != null) {
            this.adListener.onAdLoaded();
        }
        if (this.interactionChecker == null) {
            this.interactionChecker = new InteractionChecker(context);
        }
        this.interactionChecker.registerForImpression(this.adContainer, new ImpressionListener() {
            @Override
            public final void onImpression(boolean impressed) {
                if (impressed) {
                    if (NathImageAdView.this.adListener != null) {
                        NathImageAdView.this.adListener.onAdShown();
                    }
                    NathImageAdView.this.trackImpression(NathImageAdView.this.adData.g_3);
                }
            }

            @Override
            public final void onHide() {
            }
        });
        attachView(this.adContainer);
        return this.adContainer;
    }

    @Override
    public final void onClick(ClickEvent clickEvent) {
        Log.d("test", "co info " + clickEvent.toString());
        if (this.adListener != null) {
            this.adListener.onAdClicked();
        }
        trackEvent(this.adData.h_3, clickEvent);
        AdReporter.report(this.context, this.adData);
    }
}
