/*
 * Shows a small overlay window whose tip text comes from the "msg_guide_window_show" extra. It
 * slides an image sideways while fading it in, and turns the switch on when that slide ends. The
 * animation is built in a one-shot pre-draw listener because it needs the image's measured height,
 * which is kept in translationOffset. A handler closes the window three seconds after creation
 * whatever the animation is doing, and the close button can finish it sooner. Both guide
 * activities in this package start it just after opening a system settings page.
 */
package com.torsavio.security.clean.ui.permissionguide;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.torsavio.security.clean.ui.base.BaseActivity;
import com.qq.e.R;

import unnamed.ActivityChecks;
import unnamed.Logger;

// 在权限设置页上方显示的引导小窗：以动画演示打开开关，3秒后自动关闭。
public class AppUsgGuideWindowActivity extends BaseActivity {

    /**
     * Measured height of the image in pixels, set on the first pre-draw pass; stays 0 until then.
     */
    private int translationOffset = 0;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the window only when ActivityChecks does not report the
        // activity invalid; every other case goes to the base class.
        if (item.getItemId() == android.R.id.home && !ActivityChecks.isInvalid(this)) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_guide_window);
        Intent intent = getIntent();
        String text = intent.getStringExtra("msg_guide_window_show");
        TextView guideTip = findViewById (R.id.tip);
        guideTip.setText(text);
        findViewById(R.id.small_window_close).setOnClickListener(view -> finish());

        final ImageView imageView = findViewById(R.id.small_window_body);
        final Switch switchView = findViewById(R.id.small_window_switch);
        ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Logger.debug("AppUsgGuideWindowActivity", "onPreDraw");
                // Removing the listener first makes the animation start once; if it stayed
                // registered, each later pre-draw pass would start another animation.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Read here and not in onCreate because views have no measured size before the
                // first layout pass.
                translationOffset = imageView.getMeasuredHeight();

                // Integer division truncates before conversion to float: a height of 200 slides
                // the image from -100 to 50 pixels, and 201 gives the same -100 to 50.
                PropertyValuesHolder translationValue =  PropertyValuesHolder.ofFloat("translationX", -translationOffset / 2, translationOffset / 4);
                PropertyValuesHolder alphaValue =  PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
                ObjectAnimator slideInAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        imageView, translationValue, alphaValue);
                slideInAnimator.setDuration(1000);
                slideInAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Checking the switch only after the slide makes it look as if the moving
                        // image flipped it.
                        switchView.setChecked(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                slideInAnimator.start();
                // Returning true lets the current frame draw instead of skipping it.
                return true;
            }
        });

        // Created in onCreate on the main thread, so the delayed finish runs on the UI thread 3000
        // ms after creation, two seconds after the 1000 ms slide ends.
        final Handler handle = new Handler();
        handle.postDelayed(() -> {
            finish();
        }, 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Cancels the transition animation for the window leaving the screen, so it disappears
        // without a system animation.
        overridePendingTransition(0,0);
        super.onPause();
    }

}
