/*
 * Shows the dialog's toast after its text has been set. It caps the toast width at 168 dp,
 * restarts the fade-in, and reschedules the dialog's hide runnable, reading every part through
 * VerifyInputDialog's static accessors.
 */
package unnamed;

import android.view.View;

public class ShowToastRunnable implements Runnable {

    public final VerifyInputDialog outer;

    public ShowToastRunnable(VerifyInputDialog verifyInputDialog) {
        this.outer = verifyInputDialog;

    }

    @Override
    public void run() {
        final View root = VerifyInputDialog.getToastLayout(outer);
        if (root == null) {
            return;
        }
        //期望的最大宽度
        final int maxWidth = (int) DimensionUtils.dpToPx(root.getContext(), 168);
        //如果超出了最大宽度
        if (root.getMeasuredWidth() > maxWidth) {
            //设置宽度为最大宽度，之后布局的时候可以按照最大宽度来布局
            root.getLayoutParams().width = maxWidth;
            root.requestLayout();
        }
        root.clearAnimation();
        root.startAnimation(VerifyInputDialog.getShowAnimation(outer));
        // Dropping any pending hide first lets a new toast stay its full time; with the 500 ms
        // fade-in, the hide starts 1500 ms later.
        root.removeCallbacks(VerifyInputDialog.getHideToastRunnable(outer));
        root.postDelayed(VerifyInputDialog.getHideToastRunnable(outer), VerifyInputDialog.getShowAnimation(outer).getDuration() + 1000);
    }
}
