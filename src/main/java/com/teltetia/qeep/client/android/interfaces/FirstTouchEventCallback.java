package com.teltetia.qeep.client.android.interfaces;

import android.view.MotionEvent;

/**
 * Implemented by all {@link Fragment}s that need to distinguish between the first {@link Activity#dispatchTouchEvent(MotionEvent)}
 * that happened after {@link Activity#onPause()} was called and other '{@link Activity#dispatchTouchEvent(MotionEvent)}'s
 */
public interface FirstTouchEventCallback {
	/**
	 * Receives only the first touch event dispatched after the activity was paused, not the later
	 * ones.
	 */
	void firstTouchEvent(MotionEvent ev);
}
