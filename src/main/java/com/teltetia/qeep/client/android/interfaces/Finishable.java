package com.teltetia.qeep.client.android.interfaces;

/**
 * Lets a fragment decide whether a back press should finish the HomeActivity.
 */
public interface Finishable {
	/**
	 * @return true if the {@link HomeActivity} should be finished when the back button is pressed
	 */
	boolean shouldFinish();
}
