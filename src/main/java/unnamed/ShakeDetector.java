/*
 * Registers for accelerometer readings and turns each into a total acceleration in multiples of
 * gravity. It fires the listener when that value passes the threshold for the current sensitivity
 * level, at most once a second. register must be called before any events arrive, and unregister
 * stops them.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Calls the listener when the phone is shaken harder than the level set in AppSettings (0 low, 1 medium, 2 high sensitivity). */
public class ShakeDetector implements SensorEventListener {
    /**
     * Thresholds in g, indexed by level; a higher sensitivity needs a smaller shake.
     */
    public static final float[] THRESHOLDS = {2.7f, 2.2f, 1.8f};
    public interface Listener {
        void onShake();
    }

    public Listener listener;
    public SensorManager sensorManager;
    public long lastShake;

    public ShakeDetector(Listener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Without an accelerometer nothing is registered and no shake is ever reported.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
        int level;
        try {
            // The level is read on every event, clamped to 0..2, and falls back to 1 if it cannot
            // be parsed.
            level = Math.max(0, Math.min(2, Integer.parseInt(AppSettings.getInstance().getShakeLevel())));
        } catch (Exception e) {
            level = 1;
        }
        long now = System.currentTimeMillis();
        // At level 1, a magnitude of 25 m/s² is about 2.55 g, above 2.2, so it fires unless the
        // last shake was within 1000 ms.
        if (g > THRESHOLDS[level] && now - lastShake > 1000) {
            lastShake = now;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
