package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by all {@link android.support.v4.app.Fragment}s that are managed by the bottom navigation bar
 * to process and show all registered dialogs.
 */
public interface BottomNavigationElement {
	/**
	 * Processes and shows the registered dialogs that are still pending for this element.
	 */
	void processPendingDialogs();
}
