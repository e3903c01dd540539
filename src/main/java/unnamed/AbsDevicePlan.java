/*
 * Keeps a plan's context, source and id for subclasses and judges availability by asking the
 * package manager whether the intent the subclass builds resolves to an activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class AbsDevicePlan implements DevicePlan {
    public final Context context;
    public final PlanSource planSource;
    public final String planId;

    public AbsDevicePlan(Context context, PlanSource planSource, String planId) {
        this.context = context;
        this.planSource = planSource;
        this.planId = planId;
    }

    // The plan is usable only when some activity can handle its intent.
    public boolean isPlanAvailable() {
        // Without a context there is no package manager to ask.
        if (context == null) {
            return false;
        }
        Intent intent = buildIntent();
        // Only resolution is guarded; a throw there is logged in debug builds and treated as
        // unavailable.
        try {
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                return true;
            }
        } catch (Throwable t) {
            if (DebugFlags.isDebug()) {
                Log.e("AbsDevicePlan", "check is valid failed!", t);
            }
        }
        return false;
    }
}
