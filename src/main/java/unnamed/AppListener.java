package unnamed;

import com.torsavio.security.clean.memorymodel.RunningAppInfo;

/**
 * Callbacks of AppEventHub's running-app scan and boost, on the main thread. A scan calls onStart,
 * then onAppFound and onAppAdded for each app, then onAppsLoaded and onFinish; a boost calls
 * onBoostStart, onBoostFinished and onBoostReady.
 */
public interface AppListener {
    default void onStart() {
    }

    default void onAppFound(RunningAppInfo app) {
    }

    default void onAppAdded(RunningAppInfo app) {
    }

    default void onAppsLoaded() {
    }

    default void onFinish() {
    }

    default void onBoostStart() {
    }

    default void onBoostFinished() {
    }

    default void onBoostReady() {
    }
}
