/*
 * A fixed-size thread pool whose threads are named after the pool and numbered from 1, e.g.
 * scan-1, scan-2. Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait
 * in the queue rather than adding threads.
 */
package com.cyroza.engine.util.concurrent;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedExecutor extends ThreadPoolExecutor {
    public NamedExecutor(int threads, long keepAliveMillis, String name) {
        super(threads, threads, keepAliveMillis, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        AtomicInteger count = new AtomicInteger();
        setThreadFactory(r -> new Thread(r, name + "-" + count.incrementAndGet()));
        // Lets idle threads exit after keepAliveMillis; ThreadPoolExecutor throws
        // IllegalArgumentException here when that value is not positive.
        allowCoreThreadTimeOut(true);
    }
}
