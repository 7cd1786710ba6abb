/*
 * Single-method callback with a no-argument, no-result onIntercepted hook.
 */
package com.teltetia.qeep.client.android.utils;

public interface InterceptListener {
    void onIntercepted();
}
