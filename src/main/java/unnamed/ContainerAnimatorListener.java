/*
 * Listener that, once an animation ends, writes a height taken from the container back into the
 * shared layout params.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.tt.miniapp.view.MiniAppContainerView;

public class ContainerAnimatorListener extends AnimatorListenerAdapter {

    public final MiniAppContainerView containerView;
    public final ViewGroup.LayoutParams layoutParams;

    public ContainerAnimatorListener(MiniAppContainerView containerView, ViewGroup.LayoutParams layoutParams) {
        this.containerView = containerView;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layoutParams.height = MiniAppContainerView.a(containerView);
        // The params are set again because changing their fields alone does not make the view lay
        // itself out anew.
        containerView.setLayoutParams(layoutParams);
        MiniAppContainerView.g(containerView, false);
    }
}
