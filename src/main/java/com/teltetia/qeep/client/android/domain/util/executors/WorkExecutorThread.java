package com.teltetia.qeep.client.android.domain.util.executors;

import java.util.concurrent.Executor;

// Executor for work that runs on a background thread
// instead of the UI thread
public interface WorkExecutorThread extends Executor {

}
