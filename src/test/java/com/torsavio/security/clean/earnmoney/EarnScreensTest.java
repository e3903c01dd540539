/*
 * Robolectric tests for the earn-money screens: the user name fetched from a local coin server,
 * the about screen's hidden info, the feedback chat set-up and the common web page. The user test
 * starts the server, which the support class points the app's server setting at, runs the main
 * looper until the name is stored, and stops the server in finally so its port closes even when an
 * assertion fails. The other tests need no server and read only views, stored settings and the
 * chat manager.
 */
package com.torsavio.security.clean.earnmoney;

import static com.torsavio.security.clean.earnmoney.CoinTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import coinserver.CoinServer;
import com.torsavio.security.clean.R;
import com.torsavio.security.clean.act.CommonWebActivity;
import com.torsavio.security.clean.earnmoney.act.AboutActivity;
import com.torsavio.security.clean.earnmoney.act.UdeskFeedbackActivity;
import com.torsavio.security.clean.earnmoney.act.UserInfoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.CoinManager;
import unnamed.SpUtils;
import unnamed.UdeskSDKManager;

@RunWith(RobolectricTestRunner.class)
public class EarnScreensTest {

    /** The user screen shows the name the coin server gives this device's account. */
    @Test
    public void userInfoShowsTheServersUserName() throws Exception {
        CoinServer server = startServer();
        try {
            ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
            // The expected name is a fixed prefix followed by the first 6 characters of this
            // device's user id; substring throws if the id is shorter.
            String expected = "用户" + CoinManager.getUserId().substring(0, 6);
            await(() -> expected.equals(SpUtils.getString("coin_user_name", "")));
            // Pause and resume make the screen show the name stored after its first display.
            controller.pause().resume();
            assertEquals(expected, ((TextView) controller.get().findViewById(R.id.info_username_tv)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** About shows the version; the fifth tap on it shows ssid, channel and version. */
    @Test
    public void aboutShowsExtraInfoOnFifthTap() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        TextView ext = activity.findViewById(R.id.about_extinfo_tv);
        // Four taps leave the extra line hidden; only the fifth shows it, beginning with the
        // stored ssid and ending with version 1.0.1.
        for (int i = 0; i < 4; i++) activity.findViewById(R.id.about_version_layout).performClick();
        assertEquals(View.GONE, ext.getVisibility());
        activity.findViewById(R.id.about_version_layout).performClick();
        assertEquals(View.VISIBLE, ext.getVisibility());
        assertTrue(ext.getText().toString().startsWith("ssid：" + SpUtils.getString("ssid", "")));
        assertTrue(ext.getText().toString().endsWith("version：1.0.1"));
        assertEquals("1.0.1", ((TextView) activity.findViewById(R.id.about_version_tv)).getText().toString());
    }

    /** Feedback opens the chat for this user with its token and nick name. */
    @Test
    public void feedbackStartsChatForThisUser() {
        // start, given any activity, stores the domain in the chat manager before the feedback
        // screen is built.
        UdeskFeedbackActivity.start(Robolectric.setupActivity(android.app.Activity.class), "help.example", "key", "token");
        assertEquals("help.example", UdeskSDKManager.getInstance().domain);
        UdeskFeedbackActivity activity = Robolectric.setupActivity(UdeskFeedbackActivity.class);
        activity.findViewById(R.id.udesk_feedback_layout).performClick();
        UdeskSDKManager chat = UdeskSDKManager.getInstance();
        assertEquals(CoinManager.getUserId(), chat.sdkToken);
        assertEquals(CoinManager.getUserId(), chat.chatConfig.params.get("sdk_token"));
        // The tap fills the chat token and nick name from the user id; the nick name must end with
        // an underscore and that id.
        assertTrue(chat.chatConfig.params.get("nick_name").endsWith("_" + CoinManager.getUserId()));
    }

    /** The common web page loads the page it is given under its title. */
    @Test
    public void commonWebLoadsTheGivenPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("param_title", "结算协议").putExtra("param_url", "http://127.0.0.1:1/agreement.html");
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        assertEquals("结算协议", ((TextView) activity.findViewById(R.id.common_web_nav_title_text)).getText().toString());
        assertEquals("http://127.0.0.1:1/agreement.html", shadowOf((WebView) activity.findViewById(R.id.common_web_view)).getLastLoadedUrl());
    }
}
