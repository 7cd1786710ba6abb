package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by all {@link android.app.Fragment}s that call {@code EventBus.getDefault().register(this)} in
 * {@link android.app.Fragment#onResume()}. If a {@link android.app.Fragment} implements this Interface the {@link EventBus}
 * subscription will not cancelled in {@link android.app.Fragment#onPause()}.
 */
public interface KeepEventBusOnPause {
}
