/*
 * Shows a tip bubble inside a FrameLayout, placed just below an anchor view, and takes it down on
 * a timer or on a click. showGuide inflates the bubble lazily, but only once the anchor is
 * VISIBLE. It reuses the bubble for the same text and rebuilds it when a shown bubble gets new
 * text. It then fills in the text, icon and listeners and decides final visibility. The timed
 * hideRunnable and the close listener share GuideHandler: each cancels or posts the same runnable
 * and asks MoreGameManager to refresh the box guide. The tips listener instead triggers the
 * entrance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tt.miniapp.game.more.MoreGameManager;
import com.tt.miniapphost.AppBrandLogger;

public class GuideViewController {

    public FrameLayout container;
    public View guideView;
    public View anchorView;
    public TextView guideText;
    public ImageView closeButton;

    public GuideViewController(@NonNull FrameLayout container, @NonNull View anchorView) {
        this.container = container;
        this.anchorView = anchorView;
    }

    public void showGuide(GuideInfo info) {
        if (null == info) {
            return;
        }
        AppBrandLogger.d("_MG_Guide", "showGuideView: ", info.text, ",", info.iconUrl, info.showSeconds);
        // Empty text returns before any view work, so a bubble that is already on screen stays as
        // it was.
        if (TextUtils.isEmpty(info.text)) {
            return;
        }
        // A bubble that is already showing different text is removed and nulled, so the block
        // below rebuilds it. A hidden bubble with other text is reused and only gets its text
        // replaced.
        if (guideView != null && guideView.isShown() && guideText != null && !TextUtils.equals(info.text, guideText.getText())) {
            container.removeView(guideView);
            guideView = null;
        }
        boolean visible = true;
        Context context = container.getContext();
        if (guideView == null) {
            float density;
            // With no bubble and a non-visible anchor, nothing is created and the content block is
            // skipped. A later showGuide call tries again.
            if (anchorView.getVisibility() != View.VISIBLE) {
                visible = false;
            } else {
                guideView = LayoutInflater.from(context).inflate(R.layout.microapp_m_more_game_guide, null);
                guideText = guideView.findViewById(ViewIds.text_view);
                closeButton = guideView.findViewById(ViewIds.close_button);
                // The bubble starts GONE and is only made visible further down, after its content
                // is set and the anchor has been checked again.
                guideView.setVisibility(View.GONE);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.TOP | Gravity.END;
                // The top margin equals the anchor's bottom edge in its parent's coordinates, so
                // the bubble hangs just under the anchor.
                params.topMargin = anchorView.getBottom();
                // cx is the anchor's horizontal centre. With END gravity, the bubble's right edge
                // sits 54dp to the right of it (+0.5f rounds to whole pixels). Example: container
                // 1080, anchor right 800 and width 100 give cx 750; at density 2, 54dp is 108px,
                // so rightMargin is 1080-750-108 = 222.
                int cx = (int) (anchorView.getRight() - anchorView.getWidth() / 2.0);
                params.rightMargin = container.getWidth() - cx - (int) ((density = context.getResources().getDisplayMetrics().density) * 54 + 0.5f);
                AppBrandLogger.d("_MG_Guide", "top:", params.topMargin, ",right:", params.rightMargin);
                container.addView(guideView, params);
            }
        }
        if (visible) {
            guideText.setText(info.text);
            // With no icon URL, the button shows the built-in close drawable and closes the tip.
            // With a URL, the loaded image replaces it, and a tap triggers the entrance instead.
            if (TextUtils.isEmpty(info.iconUrl)) {
                closeButton.setImageResource(R.drawable.microapp_m_favorite_guide_close);
                closeButton.setOnClickListener(closeClickListener);
            } else {
                ImageLoader imageLoader = ImageLoader.getInstance();
                Context iconContext = closeButton.getContext();
                ImageRequest2 request = new ImageRequest2(info.iconUrl);
                request.setTargetView(closeButton);
                imageLoader.loadImage(iconContext, request);
                closeButton.setOnClickListener(tipsClickListener);
            }
            // The bubble body is clickable only when there is a link or a configured entrance.
            // Otherwise its listener is cleared.
            if (TextUtils.isEmpty(info.link) && MoreGameConfig.getInstance().getEntrance() == null) {
                guideView.setOnClickListener(null);
            } else {
                guideView.setOnClickListener(tipsClickListener);
            }
            // showSeconds is converted to milliseconds, e.g. 5 becomes 5000.
            long delay = info.showSeconds * 1000;
            // Visibility is recomputed from the anchor actually being on screen and laid out with
            // a width. Otherwise the bubble stays GONE and no hide timer is posted.
            visible = anchorView.isShown() && anchorView.getWidth() > 0;
            guideView.setVisibility(visible ? View.VISIBLE : View.GONE);
            // Any pending hide is cancelled first, so repeated calls restart the countdown rather
            // than stack timers. A delay of 0 or less leaves the bubble up until a click.
            GuideHandler.removeCallbacks(hideRunnable);
            if (visible && delay > 0) {
                GuideHandler.postDelayed(hideRunnable, delay);
            }
            AppBrandLogger.d("_MG_Guide", "showGuideView", visible);
        }
    }

    /**
     * hideGuide only sets the bubble GONE. It neither removes the view nor cancels a pending
     * hideRunnable.
     */
    public void hideGuide() {
        if (guideView == null) {
            return;
        }
        guideView.setVisibility(View.GONE);
    }

    /**
     * The timed hide does not touch guideView directly. It asks MoreGameManager for a refresh, and
     * only while the guide is enabled in the config.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (MoreGameConfig.getInstance().isGuideEnabled()) {
                MoreGameManager.inst().refreshBoxGuide(false);
            }
        }
    };

    public final View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The pending timer is cancelled before the refresh, so the same refresh is not
            // requested again when the timer would have fired.
            GuideHandler.removeCallbacks(hideRunnable);

            if (MoreGameConfig.getInstance().isGuideEnabled()) {
                MoreGameManager.inst().refreshBoxGuide(false);
            }
        }
    };

    public final View.OnClickListener tipsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MoreGameManager.inst().onV2EntranceTrigger("tips");
        }
    };
}
