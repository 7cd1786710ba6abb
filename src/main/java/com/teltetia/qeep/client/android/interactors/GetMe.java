/*
 * Use case that only passes its two schedulers on to UseCase and adds nothing else.
 */
package com.teltetia.qeep.client.android.interactors;

import io.reactivex.rxjava3.core.Scheduler;

public class GetMe extends UseCase {

    public GetMe(Scheduler executionThread, Scheduler postExecutionThread) {
        super(executionThread, postExecutionThread);
    }
}
