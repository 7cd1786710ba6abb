package com.teltetia.qeep.client.android.lib.network;

import com.teltetia.qeep.client.android.lib.core.OfflineMessageService;

/**
 * Connects and starts sending the offline messages in the background.
 */
class OfflineSendingStarter implements Runnable {
	public void run(){
		if(ConnectionService.get() != null){
			boolean connected = ConnectionService.get().connect(null);
			if(connected){
				OfflineMessageService.get().invokeBackgroundSending();
			}
		}
	}
}
