/*
 * Runs one update check on the calling thread. It marks the throttle CHECKING, tells the target it
 * has started, and lets the host check while progress passes through a CheckProgressHandler; the
 * task state is reset before the target receives the result.
 */
package com.cyroza.engine.update;

import com.cyroza.engine.AVLCheckUpdate;

final class CheckTask implements Runnable {
    private final UpdateManager manager;
    private final UpdateRequest request;

    CheckTask(UpdateManager manager, UpdateRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void run() {
        Throttle throttle = UpdateManager.getThrottle(manager);
        throttle.setState(Throttle.CHECKING);
        request.target.onStart();
        AVLCheckUpdate result;
        try {
            result = manager.host.check(new CheckProgressHandler(throttle, request.target));
        } finally {
            throttle.setState(Throttle.IDLE);
            UpdateManager.clearCheckTask(manager);
            UpdateManager.getCheckingFlag(manager).set(false);
        }
        request.target.onCheckEnd(result);
    }
}
