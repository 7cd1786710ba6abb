package com.google.ads.mediation.vserv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the interstitial listener that the Vserv overlay is on screen.
 */
final class PresentScreenNotifier extends BroadcastReceiver {

	private final VservAdapter adapter;

	PresentScreenNotifier(VservAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (adapter.interstitialListener != null) {
			adapter.interstitialListener.onPresentScreen(adapter);
		}
	}
}
