/*
 * A singleton that holds one Listener and connects it to FlowManager. Both setters store the
 * listener and start a flow with a ListenerAdapter wrapping it, passing either a parameter map or
 * null. onActivityResult gives an activity result to FlowManager together with a callback bound to
 * the stored listener, and returns false when no listener is set. isEnabled reports the enabled
 * flag of FlowManager's current state, or false when there is no state.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.HashMap;

public class ListenerController {
    public Listener listener;

    public interface Listener {
        @WorkerThread
        void onCancel();

        @WorkerThread
        void onFailure();

        @WorkerThread
        void onFinish();

        @WorkerThread
        void onStart();

        @WorkerThread
        void onSuccess();
    }

    public interface SingletonHolder {
        public static final ListenerController INSTANCE = new ListenerController();
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
        // A null listener still starts the flow; the adapter then drops every event.
        FlowManager.start(new ListenerAdapter(this, listener), null, null);
    }

    public static ListenerController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setListenerWithParams(@Nullable Listener listener, HashMap<String, Object> hashMap) {
        this.listener = listener;
        FlowManager.start(new ListenerAdapter(this, listener), hashMap, null);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        final Listener listener = this.listener;
        if (listener == null) {
            return false;
        }
        // The field is cleared before the hand-off, so the listener serves this one result and a
        // later result returns false until a new listener is set.
        this.listener = null;
        return FlowManager.handleActivityResult(requestCode, resultCode, data, new FlowManager.Callback() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }

            @Override
            public void onFailure(String str) {
                listener.onFailure();
            }
        });
    }

    public boolean isEnabled() {
        FlowState state = FlowManager.getState();
        FeatureStatus status;
        if (state != null) {
            status = new FeatureStatus();
            status.enabled = state.enabled;
        } else {
            status = null;
        }
        // The result is state.enabled, copied through FeatureStatus, or false when getState()
        // returned null.
        return status != null ? status.enabled : false;
    }
}
