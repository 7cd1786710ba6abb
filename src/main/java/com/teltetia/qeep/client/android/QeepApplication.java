package com.teltetia.qeep.client.android;

import com.teltetia.qeep.client.android.chat.OfflineMessageService;
import com.teltetia.qeep.client.android.utils.Registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Application of the web view screens: keeps state for the running session and the unsent chat
 * input, and restores the queue of offline chat messages.
 */
public class QeepApplication extends WebSocketApplication {

	/**
	 * Keys of the values kept for the running session only.
	 */
	public enum SessionKeys {
		FB_EVENT_APP_ACTIVED, SUPERSONIC_OW_STARTED
	}

	private final Map<String, String> state = new HashMap<String, String>();

	private String lastChatInput;

	@Override
	public void onCreate() {
		super.onCreate();

		Registry.init(this);

		// The queue exists at once; the stored messages are read off the main thread.
		OfflineMessageService.init(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				OfflineMessageService.get().loadOfflineMessages();
			}
		}).start();
	}

	public synchronized String getState(String key) {
		return state.get(key);
	}

	public synchronized void putState(String key, String value) {
		state.put(key, value);
	}

	public String getLastChatInput() {
		return lastChatInput;
	}

	public void setLastChatInput(String lastChatInput) {
		this.lastChatInput = lastChatInput;
	}
}
