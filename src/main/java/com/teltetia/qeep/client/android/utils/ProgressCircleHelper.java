/*
 * Shows a progress view only if a request is still open after a one-second delay, and hides it on
 * demand. requestProgressCircle starts a thread that sleeps and then posts to the UI thread. The
 * requestActive flag is read and written under the object's lock, which lets hideProgressCircle
 * cancel a pending show before the view appears.
 */
package com.teltetia.qeep.client.android.utils;

import android.app.Activity;
import android.view.View;

public class ProgressCircleHelper {

	private Activity activity;
	private View progressView;
	private static final int PROGRESS_BAR_WAIT_TIME = 1000;
	private boolean requestActive;

	public ProgressCircleHelper(Activity activity, View progressView) {
		this.progressView = progressView;
		this.activity = activity;
	}

	public synchronized void requestProgressCircle() {
		// A request is ignored while another is pending or while the view is already visible.
		if (!requestActive && progressView.getVisibility() != View.VISIBLE) {

			requestActive = true;

			new Thread(new Runnable() {

				@Override
				public void run() {
					Tools.sleep(PROGRESS_BAR_WAIT_TIME);

					if (isRequestActive()) {
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// The flag is checked again on the UI thread because
								// hideProgressCircle may have run after the first check.
								if (isRequestActive()) {
									progressView.setVisibility(View.VISIBLE);
									bringToFront();
								}
							}
						});
					}
				}
			}).start();
		}
	}

	public void bringToFront() {
		progressView.bringToFront();
	}

	private synchronized boolean isRequestActive() {
		return requestActive;
	}

	public synchronized void hideProgressCircle() {
		requestActive = false;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				progressView.setVisibility(View.GONE);
			}
		});
	}
}
