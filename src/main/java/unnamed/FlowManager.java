package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/**
 * One flow at a time that ends with an activity result: start() opens it (onStart), the result
 * closes it (onSuccess for RESULT_OK, else onCancel, then onFinish).
 */
public class FlowManager {
    public static FlowState state;
    public static HashMap<String, Object> params;

    public interface Callback {
        void onStart();

        void onCancel();

        void onSuccess();

        void onFinish();

        void onFailure(String message);
    }

    public static void start(Callback callback, HashMap<String, Object> flowParams, Object extra) {
        state = new FlowState();
        state.enabled = true;
        params = flowParams;
        callback.onStart();
    }

    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, Callback callback) {
        if (state == null) return false;
        state = null;
        if (resultCode == Activity.RESULT_OK) callback.onSuccess();
        else callback.onCancel();
        callback.onFinish();
        return true;
    }

    public static FlowState getState() {
        return state;
    }
}
