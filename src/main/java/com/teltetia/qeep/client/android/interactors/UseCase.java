/*
 * Base for use cases that holds a scheduler for doing work and one for delivering results.
 * Constructors build these from plain Schedulers or from executor wrappers, or default the work
 * scheduler to IO. Setters can replace either one later.
 */
package com.teltetia.qeep.client.android.interactors;

import com.teltetia.qeep.client.android.domain.util.executors.PostExecutorThread;
import com.teltetia.qeep.client.android.domain.util.executors.WorkExecutorThread;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class UseCase {
    protected Scheduler executionThread;
    protected Scheduler  postExecutionThread;

    public UseCase(Scheduler executionThread, Scheduler postExecutionThread) {
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    public UseCase(WorkExecutorThread executionThread, PostExecutorThread postExecutionThread) {
        // Schedulers.from wraps the executor so work runs on its threads.
        this.executionThread = Schedulers.from(executionThread);
        this.postExecutionThread = postExecutionThread.getScheduler();
    }

    public UseCase(PostExecutorThread postExecutionThread) {
        // Only the result scheduler is given; work defaults to RxJava's shared IO pool.
        this.executionThread = Schedulers.io();
        this.postExecutionThread = postExecutionThread.getScheduler();
    }

    public void setExecutionThread(Scheduler executionThread) {
        this.executionThread = executionThread;
    }

    public void setPostExecutionThread(Scheduler postExecutionThread) {
        this.postExecutionThread = postExecutionThread;
    }
}
