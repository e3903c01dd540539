/*
 * Hides the soft keyboard through InputMethodManager, either for an activity or for a given view,
 * and can ask an activity's window to lay itself out again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's token is used, since hideSoftInputFromWindow
        // needs a token from the window showing the keyboard.
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no InputMethodManager nothing happens; flag 0 means no hide options are set.
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void hideSoftInput(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only hides the keyboard if the view belongs to the window that owns it.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Lays the activity's window out again, after the keyboard came or went. */
    public static void refreshActivityWindow(Activity activity) {
        if (activity != null) activity.getWindow().getDecorView().requestLayout();
    }
}
