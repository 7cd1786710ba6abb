/*
 * Runs ComHandler.socketSendLoop on a new thread made by start, next to the receiver thread that
 * socketConnect also starts.
 */
package com.teltetia.qeep.client.android.lib.network;

class SocketSenderThread implements Runnable {
	final ComHandler comHandler;
	Thread thread;

	SocketSenderThread(ComHandler refe) {
		this.comHandler = refe;
		this.thread = null;
	}

	public void run() {
		this.comHandler.socketSendLoop();
	}

	public void start() {
		thread = new Thread(this);
		thread.start();
	}
}
