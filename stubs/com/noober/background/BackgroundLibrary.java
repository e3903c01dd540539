// Stand-in for the BackgroundLibrary inflater hook (com.noober.background): it takes the activity's
// LayoutInflater factory before AppCompat and creates each view through AppCompat's delegate, as the
// library does. The app's layouts carry none of its bl_* background attributes, so nothing more is drawn.
package com.noober.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class BackgroundLibrary {
    public static LayoutInflater inject(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater.getFactory2() != null || !(context instanceof AppCompatActivity)) return inflater;
        final AppCompatActivity activity = (AppCompatActivity) context;
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context ctx, AttributeSet attrs) {
                return activity.getDelegate().createView(parent, name, ctx, attrs);
            }

            @Override
            public View onCreateView(String name, Context ctx, AttributeSet attrs) {
                return onCreateView(null, name, ctx, attrs);
            }
        });
        return inflater;
    }
}
