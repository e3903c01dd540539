package com.cyroza.engine.core;

import android.content.Context;

import com.cyroza.engine.context.AppContext;

public class EngineContext2 extends AppContext {
    public EngineContext2(Context context) {
        super(context);
    }
}
