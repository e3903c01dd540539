/*
 * Shared base for the app's activities. It tracks whether the activity is stopped, ignores back
 * and Up presses while stopped or finishing, passes page pause and resume to the analytics
 * tracker, and starts the stats tracker on create. After each state save it uses reflection to
 * reach the object held in the framework's "mFragments" field and invoke its noteStateNotSaved
 * method. It caches both so that later saves skip the lookup.
 */
package com.torsavio.security.clean.ui.base;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.AnalyticsTracker;
import unnamed.StatsTracker;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set in onStop and cleared in onStart; while it is true, back and Up presses are dropped.
     */
    public boolean stopped;
    public String[] activityClassNames = new String[]{"Activity", "FragmentActivity"};
    public Method noteStateNotSavedMethod;
    public Object fragmentManagerObject;

    public BaseActivity() {
        this.getClass().getSimpleName();
        this.stopped = false;
    }

    @Override
    public void onBackPressed() {
        if (!this.stopped && !this.isFinishing()) {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatsTracker.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && !this.isFinishing() && !this.stopped) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.getInstance().pausePage(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().resumePage(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.markFragmentsStateNotSaved();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.stopped = false;
    }

    @Override
    public void onStop() {
        this.stopped = true;
        super.onStop();
    }

    /**
     * Tries each class from obj's own up to, but not including, Object, so inherited and private
     * methods are found; returns null when none declares a match.
     */
    public final Method findMethod(Object obj, String name, Class<?>... paramTypes) {
        Class<?> cls = obj.getClass();

        while(cls != Object.class) {
            try {
                return cls.getDeclaredMethod(name, paramTypes);
            } catch (Exception e) {
                cls = cls.getSuperclass();
            }
        }

        return null;
    }

    public final void markFragmentsStateNotSaved() {
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                if (this.noteStateNotSavedMethod != null && this.fragmentManagerObject != null) {
                    this.noteStateNotSavedMethod.invoke(this.fragmentManagerObject);
                    return;
                }

                Class<?> cls = this.getClass();

                // Starts at the direct superclass and climbs until the simple name is Activity or
                // FragmentActivity; under AppCompatActivity the walk stops at FragmentActivity.
                do {
                    cls = cls.getSuperclass();
                } while(!this.activityClassNames[0].equals(cls.getSimpleName()) && !this.activityClassNames[1].equals(cls.getSimpleName()));

                // A field absent from that exact class makes findField throw, and the catch below
                // absorbs that like any other reflection failure.
                Field fragmentMgrField = this.findField(cls, "mFragments");
                if (fragmentMgrField == null) {
                    return;
                }

                this.fragmentManagerObject = fragmentMgrField.get(this);
                // The manager object is cached even if this lookup fails, but the fast path above
                // needs both, so a missing method means the full search repeats on the next save.
                this.noteStateNotSavedMethod = this.findMethod(this.fragmentManagerObject, "noteStateNotSaved");
                if (this.noteStateNotSavedMethod == null) {
                    return;
                }

                this.noteStateNotSavedMethod.invoke(this.fragmentManagerObject);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Looks only in objectClass itself, not in its superclasses, and makes the field accessible; a
     * null class throws NoSuchFieldException.
     */
    public final Field findField(final Class<?> objectClass, final String fieldName) throws NoSuchFieldException {
        if (objectClass == null) {
            throw new NoSuchFieldException();
        } else {
            try {
                Field field = objectClass.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } finally {
                objectClass.getSuperclass();
            }
        }
    }
}
