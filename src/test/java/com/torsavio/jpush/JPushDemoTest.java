/*
 * Robolectric tests of the JPush demo running under JPushApp. They check the alias and tag
 * buttons, whose answers WmsPushReceiver logs under the "jpush" tag, and the wake-up in
 * MyWakedResultReceiver. receiverLog idles the main looper first, so posted receiver work is
 * logged before the log is read. It returns the whole log so far, so list indexes count from the
 * registration line.
 */
package com.torsavio.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import unnamed.JPushIdRes;
import unnamed.SpUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = JPushApp.class)
public class JPushDemoTest {

    static List<String> receiverLog() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("jpush")) out.add(item.msg);
        return out;
    }

    /** Registration at start, then the alias and tag buttons, each answered through WmsPushReceiver. */
    @Test
    public void buttonsAreAnsweredThroughWmsPushReceiver() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Entry 0 is the registration line. A length over 20 means at least four characters of id
        // follow the 17-character prefix.
        String registration = receiverLog().get(0);
        assertTrue(registration, registration.startsWith("RegistrationID : ") && registration.length() > 20);
        ((EditText) activity.findViewById(JPushIdRes.alias_edit)).setText("user_1");
        ((EditText) activity.findViewById(JPushIdRes.tags_edit)).setText("vip,sport");
        // If each click logs one line in order, the entries are 1 set alias, 2 set tags, 3 delete
        // tags, 4 get tags, 5 delete alias and 6 get alias. The asserted indexes depend on this
        // order.
        activity.findViewById(JPushIdRes.set_alias).performClick();
        activity.findViewById(JPushIdRes.set_tags).performClick();
        ((EditText) activity.findViewById(JPushIdRes.tags_edit)).setText("sport");
        activity.findViewById(JPushIdRes.delete_tags).performClick();
        activity.findViewById(JPushIdRes.get_tags).performClick();
        activity.findViewById(JPushIdRes.delete_alias).performClick();
        activity.findViewById(JPushIdRes.get_alias).performClick();
        List<String> log = receiverLog();
        assertTrue(log.get(1), log.get(1).contains("alias='user_1'"));
        // Setting vip,sport and then deleting sport leaves only vip.
        assertTrue(log.get(4), log.get(4).contains("tags=[vip]"));
        // After the alias is deleted, the get reports alias='null'.
        assertTrue(log.get(6), log.get(6).contains("alias='null'"));
    }

    /** A wake-up starts the component stored under pref_awake_classname, a service as a foreground service. */
    @Test
    public void wakeStartsTheStoredComponent() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.putString("pref_awake_classname", "com.ixlevia.push.GeTuiIntentService");
        // The stored class is a service, so a service start with the jiguang wake action is
        // expected.
        new MyWakedResultReceiver().onWake(app, 1);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.ixlevia.push.GeTuiIntentService", started.getComponent().getClassName());
        assertEquals("action_awake_from_jiguang", started.getAction());

        // A class name that does not resolve starts nothing, and the call must not throw.
        SpUtils.putString("pref_awake_classname", "no.such.Component");
        new MyWakedResultReceiver().onWake(app, 1);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
