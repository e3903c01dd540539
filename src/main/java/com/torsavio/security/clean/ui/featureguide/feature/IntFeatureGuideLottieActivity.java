/*
 * Builds its whole content from one LottieAnimationView created in code, with no layout file. The
 * view loads the bundled asset animation, starts playing at once and finishes the activity on any
 * tap.
 */
package com.torsavio.security.clean.ui.featureguide.feature;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Feature guide that ExitDialogManager.openFeatureGuide opens: plays the guide animation; a tap
 * closes it.
 */
public class IntFeatureGuideLottieActivity extends AppCompatActivity {

    /**
     * Callers start the guide with this intent; it carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, IntFeatureGuideLottieActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LottieAnimationView guide = new LottieAnimationView(this);
        guide.setAnimation("lottie/main_anim.json");
        guide.playAnimation();
        guide.setOnClickListener(v -> finish());
        setContentView(guide);
    }
}
