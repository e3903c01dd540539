/*
 * Receives the start and outcome of a library version check.
 */
package com.cyroza.engine;

public interface AVLUpdateCheckCallBack {
    void updateCheckStart();

    void updateCheckEnd(AVLCheckUpdate update);
}
