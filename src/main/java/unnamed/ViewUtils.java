package unnamed;

import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/** View helpers of the mini-app dialogs. */
public class ViewUtils {
    /** Keeps the keyboard from covering the dialog with a full-screen edit box in landscape. */
    public static void setupEditText(EditText editText) {
        editText.setImeOptions(editText.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    public static class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
