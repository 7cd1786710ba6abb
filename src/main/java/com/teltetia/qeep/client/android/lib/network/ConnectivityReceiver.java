/*
 * Reacts to network connectivity broadcasts by reading the attached network info. On DISCONNECTED
 * it closes the current ConnectionService connection, if a service exists. On CONNECTED, if
 * offline messages are queued, it starts a new thread that reconnects and then starts background
 * sending. Broadcasts without an intent, extras or network info are ignored.
 */
package com.teltetia.qeep.client.android.lib.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.teltetia.qeep.client.android.lib.core.OfflineMessageService;
import com.teltetia.qeep.client.android.lib.utils.Logger;

/**
 * Broadcast receiver.
 *
 * when network becomes disconnected, we immediately disconnect
 */
public class ConnectivityReceiver extends BroadcastReceiver{
	private static final Logger LOGGER = new Logger(BroadcastReceiver.class);

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent !=null && intent.getExtras()!=null){
			if(intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO)!=null){
				NetworkInfo info = (NetworkInfo)intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
				LOGGER.info("ConnectivityReceiver onReceive:"+info.getTypeName()+","+info.getState().name());	

				if(info.getState() == NetworkInfo.State.DISCONNECTED ){
					ConnectionService cs = ConnectionService.get();
					if(cs != null){
						LOGGER.info("closing connection for "+info.getTypeName());	
						cs.closeConnection();
					}
				}else if(info.getState() == NetworkInfo.State.CONNECTED ){
					// A new thread is started only when a service exists and its queue is
					// non-empty, so reconnecting with nothing queued is avoided.
					if(OfflineMessageService.get() != null && OfflineMessageService.get().getSize()>0){
						// Connecting and sending run on their own thread instead of the thread
						// that delivers the broadcast.
						new Thread(new OfflineSendingStarter()).start();
					}
				}
			}
		}
	}

	/**
	 * Connects and starts sending the offline messages in the background.
	 */
	static class OfflineSendingStarter implements Runnable {
		public void run(){
			if(ConnectionService.get() != null){
				boolean connected = ConnectionService.get().connect(null);
				// Background sending starts only after connect reports success; on failure the
				// queued messages stay where they are.
				if(connected){
					OfflineMessageService.get().invokeBackgroundSending();
				}
			}
		}
	}
}
