/*
 * Robolectric tests of the GeTui push demo: MainActivity's alias and tag buttons, and the wake
 * path through AWakeActivity. SDK answers arrive as started-service intents. serviceLog feeds them
 * one at a time into GeTuiIntentService and then reads everything logged under the "push" tag.
 * Logs pile up across calls, so later calls still include earlier lines.
 */
package com.ixlevia.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import com.torsavio.security.clean.service.StayService;
import unnamed.PreferenceHelper;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class GeTuiDemoTest {

    /** Runs the intent service for each answer GeTui sent and returns what it logged. */
    static String serviceLog(Application app) {
        Intent next;
        // Loops until no started-service intent is left, so answers queued while earlier ones run
        // are handled too.
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            // Each intent gets a new service instance, which is created and given one start
            // command with start id 1.
            Robolectric.buildService(GeTuiIntentService.class, next).create().startCommand(0, 1);
        }
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("push")) out.add(item.msg);
        return String.join("\n", out);
    }

    /** GeTui starts with a client id; alias bind, unbind and tags are answered through GeTuiIntentService. */
    @Test
    public void aliasAndTagsAreAnsweredThroughTheIntentService() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(serviceLog(app).contains("onReceiveClientId clientid : "));

        ((EditText) activity.findViewById(ViewIds.alias_edit)).setText("user_1");
        ((EditText) activity.findViewById(ViewIds.tags_edit)).setText("vip,sport");
        activity.findViewById(ViewIds.set_alias).performClick();
        activity.findViewById(ViewIds.delete_alias).performClick();
        activity.findViewById(ViewIds.set_tags).performClick();
        String log = serviceLog(app);
        // The bind line must start a new line and may carry any serial number, but its code must
        // be 0. (?s) lets .* match across line breaks.
        assertTrue(log, log.matches("(?s).*\\nbind alias result sn = \\d+, code = 0.*"));
        assertTrue(log, log.matches("(?s).*unbind alias result sn = \\d+, code = 0.*"));
        assertTrue(log, log.contains("SetTagCmdMessage"));
    }

    /** The push SDK's wake opens AWakeActivity, which starts the component stored under pref_awake_classname. */
    @Test
    public void wakeStartsTheStoredService() {
        Application app = RuntimeEnvironment.getApplication();
        // The class name is stored before AWakeActivity is set up.
        PreferenceHelper.getInstance().putString("pref_awake_classname", StayService.class.getName());
        Robolectric.setupActivity(AWakeActivity.class);
        // The started service must name the stored class and carry the getui wake action.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(StayService.class.getName(), started.getComponent().getClassName());
        assertEquals("action_awake_from_getui", started.getAction());
    }
}
