package com.teltetia.qeep.client.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.teltetia.qeep.client.android.chat.OfflineMessageService;
import com.teltetia.qeep.client.android.utils.Logger;

/**
 * Receiver which closes the socket connection if the network gets disconnected
 * and sends offline messages once the network is connected again.
 *
 */
public class ConnectivityReceiver extends BroadcastReceiver {
	
	private static final Logger LOGGER = new Logger(BroadcastReceiver.class);

	@Override
	public void onReceive(final Context context, Intent intent) {
		if (intent != null && intent.getExtras() != null && intent.getExtras().get("networkInfo") != null) {
			final NetworkInfo networkInfo = (NetworkInfo) intent.getExtras().get("networkInfo");
			LOGGER.info("ConnectivityReceiver onReceive:" + networkInfo.getTypeName() + "," + networkInfo.getState().name());
			
			// Close the actual connection if the network got disconnected
			if (networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
				ConnectionService cs = ConnectionService.get();
				if (cs != null) {
					LOGGER.info("closing connection for " + networkInfo.getTypeName());
					cs.closeConnection();
				}
			} else if (networkInfo.getState() == NetworkInfo.State.CONNECTED && OfflineMessageService.get() != null && OfflineMessageService.get().getSize() > 0) {
				// connect in the background and send the pending offline messages
				new Thread(new Runnable() {					
					@Override
					public void run() {
						if (ConnectionService.get() != null && ConnectionService.get().connect(null)) {
							OfflineMessageService.get().invokeBackgroundSending();
						}
					}
				}).start();				
			}	
		}
	}

}
