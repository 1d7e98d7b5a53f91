/*
 * Holds one process-wide thread pool for short background jobs.
 */
package com.welvalia.android.framework.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for short jobs.
 */
public class ThreadManager {
    /**
     * A cached pool starts a new thread when none is idle and reuses idle threads, so submitted
     * jobs do not wait in a queue.
     */
    private static final ExecutorService shortPool = Executors.newCachedThreadPool();

    public static ExecutorService getShortPool() {
        return shortPool;
    }
}
