package com.torsavio.optads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import com.torsavio.optads.act.KsHotPushActivity;
import com.torsavio.optads.act.WebActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import unnamed.IdRes;
import unnamed.OptAdsSdk;

@RunWith(RobolectricTestRunner.class)
@Config(application = OptAdsApp.class)
public class OptAdsDemoTest {

    /** The push button opens the hot-push page with its position id; the ad buttons show nothing when the network has no ad. */
    @Test
    public void buttonsOpenPushPageOrTakeTheNoAdPath() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(IdRes.ks_push).performClick();
        Intent push = shadowOf(activity).getNextStartedActivity();
        assertEquals(KsHotPushActivity.class.getName(), push.getComponent().getClassName());
        assertEquals(OptAdsSdk.KS_PUSH_POS_ID, push.getLongExtra("ks_pos_id", 0));
        assertFalse(Robolectric.buildActivity(KsHotPushActivity.class, push).setup().get().isFinishing());

        for (int id : new int[]{IdRes.ks_push_get, IdRes.ks_reco_get, IdRes.ks_daily_share}) {
            activity.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The news page loads its URL, shows the base screen's loading dialog, and reports reading time and scroll when closed. */
    @Test
    public void newsPageLoadsAndReportsReading() {
        WebActivity.pageType = "news_type";
        WebActivity.newsId = "n1";
        WebActivity.newsSource = "toutiao";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("web_url", "http://127.0.0.1:1/news.html");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:1/news.html", shadowOf((WebView) activity.findViewById(IdRes.container)).getLastLoadedUrl());

        activity.showLoading(null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("正在加载...", ((TextView) loading.findViewById(com.torsavio.security.clean.R.id.loading_text)).getText().toString());
        activity.hideLoading();
        assertFalse(loading.isShowing());

        activity.finish();
        StringBuilder events = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) events.append(item.msg).append('\n');
        assertTrue(events.toString(), events.toString().contains("news_read_duration"));
        assertTrue(events.toString(), events.toString().contains("news_read_scroll"));
    }
}
