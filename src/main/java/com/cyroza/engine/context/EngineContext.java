/*
 * Context wrapper through which the engine reaches the host application's context.
 */
package com.cyroza.engine.context;

import android.content.Context;
import android.content.ContextWrapper;

public class EngineContext extends ContextWrapper {
    public EngineContext(Context base) {
        super(base);
    }
}
