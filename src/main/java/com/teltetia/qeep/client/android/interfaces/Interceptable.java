package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by every {@link Fragment} that wants that touch events should be forwarded to {@link HomeActivity#onInterceptTouchEvent(MotionEvent, Fragment)}
 */
public interface Interceptable {
}
