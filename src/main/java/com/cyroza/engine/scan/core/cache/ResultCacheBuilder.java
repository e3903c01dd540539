/*
 * Sets the two versions on one ResultCacheAdapter and hands it out. build returns the same
 * instance every time, so setter calls made after build still change it.
 */
package com.cyroza.engine.scan.core.cache;

import android.content.Context;

public final class ResultCacheBuilder {
    private final ResultCacheAdapter cache = new ResultCacheAdapter();

    public ResultCacheBuilder(Context context) {
    }

    public ResultCacheBuilder setEngineVersion(String version) {
        cache.setEngineVersion(version);
        return this;
    }

    public ResultCacheBuilder setSigLibVersion(String version) {
        cache.setSigLibVersion(version);
        return this;
    }

    public ResultCacheAdapter build() {
        return cache;
    }
}
