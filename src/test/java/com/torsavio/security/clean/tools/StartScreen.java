package com.torsavio.security.clean.tools;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a program under Robolectric as Android does: the Application's onCreate, then an activity
 * from its launch intent, follows the activities it starts, and writes the screen as
 * target/screens/NAME.png and the view tree as target/screens/NAME.txt. Not part of the test run:
 * the README's start command runs it with -Dtest=StartScreen and these properties:
 *   app       Application class (default: the manifest's)
 *   activity  activity class (default: the launcher of the manifest)
 *   extras    string extras, k=v;k2=v2
 *   follow    how many started activities to follow (default 3)
 *   wait      seconds of main-looper time to let pass on each screen (default 3)
 *   name      file name under target/screens (default: the activity's simple name)
 */
@RunWith(StartScreen.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Config buildGlobalConfig() {
            Config config = super.buildGlobalConfig();
            String app = System.getProperty("app", "");
            if (app.isEmpty()) {
                return config;
            }
            return new Config.Builder(config).setApplication(load(app).asSubclass(Application.class)).build();
        }
    }

    static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            throw new AssertionError("Not built yet: " + name + " (missing " + e.getMessage()
                    + "); see README, 'Files still out of the build'", e);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Frames only as the clock is moved on, so that an endless animation (the home screen's
        // lock icon) doesn't keep the looper busy forever.
        ShadowChoreographer.setPaused(true);
        // The coin server stand-in on a free local port, and the app's setting pointing at it.
        unnamed.SpUtils.putString(unnamed.SignRequest.KEY_SERVER_URL, new coinserver.CoinServer(0).url());
        String activity = System.getProperty("activity", "");
        Intent intent;
        if (activity.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new AssertionError("The manifest names no launcher activity");
            }
            load(intent.getComponent().getClassName());
        } else {
            intent = new Intent(app, load(activity));
        }
        for (String pair : System.getProperty("extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        int follow = Integer.parseInt(System.getProperty("follow", "3"));
        long wait = Long.parseLong(System.getProperty("wait", "3"));
        Activity current = show(intent, wait);
        for (int i = 0; i < follow; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("StartScreen: " + current.getClass().getName() + " started " + next.getComponent().getClassName());
            current = show(next, wait);
        }
        String name = System.getProperty("name", "");
        name = name.isEmpty() ? current.getClass().getSimpleName() : name;
        write(current.getWindow().getDecorView(), current.getClass().getName() + (current.isFinishing() ? " (finishing)" : ""), name);
        // A dialog shows in a window of its own: it is written beside the screen.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            write(dialog.getWindow().getDecorView(), dialog.getClass().getName(), name + "-dialog");
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent, long wait) throws Exception {
        ComponentName component = intent.getComponent();
        Class<? extends Activity> type = (Class<? extends Activity>) load(component.getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(wait));
        return activity;
    }

    private static void write(View root, String title, String name) throws Exception {
        File dir = new File(System.getProperty("user.dir"), "target/screens");
        dir.mkdirs();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File txt = new File(dir, name + ".txt");
        try (PrintWriter out = new PrintWriter(txt, "UTF-8")) {
            out.println(title);
            dump(root, "", out);
        }
        System.out.println("StartScreen: wrote " + png + " and " + txt);
    }

    private static void dump(View view, String indent, PrintWriter out) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + Integer.toHexString(view.getId());
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
