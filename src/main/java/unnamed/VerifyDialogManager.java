package unnamed;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniappHostBase;

/** The real-name dialog of the play-time limit: leaving it leaves the mini game. */
public class VerifyDialogManager {
    public static void onDurationExit() {
        MiniappHostBase activity = AppbrandContext.getInst().getCurrentActivity();
        if (activity != null) activity.finish();
    }
}
