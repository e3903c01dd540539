package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torsavio.security.clean.ui.scan.wifiscan.WifiScanActivity;

import io.reactivex.ObservableEmitter;

/** Ends a step of the Wi-Fi scan chain when its check animation has played to the end. */
public class AnimationCompleteListener extends AnimatorListenerAdapter {
    private final WifiScanActivity activity;
    private final ObservableEmitter<Object> emitter;

    public AnimationCompleteListener(WifiScanActivity activity, ObservableEmitter<Object> emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeListener(this);
        if (!activity.isFinishing()) {
            emitter.onComplete();
        }
    }
}
