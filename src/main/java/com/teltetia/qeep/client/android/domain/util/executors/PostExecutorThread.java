package com.teltetia.qeep.client.android.domain.util.executors;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * Implementations supply the Scheduler that results are delivered on.
 */
public interface PostExecutorThread {
    /**
     * Scheduler to be used for executing actions on the UI thread.
     */
    Scheduler getScheduler();
}
