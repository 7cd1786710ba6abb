/*
 * Runs ComHandler.httpLoop on a new thread made by start; thread stays null until start, and
 * isConnectionAlive checks whether it is alive.
 */
package com.teltetia.qeep.client.android.lib.network;

class HttpThread implements Runnable {
	final ComHandler comHandler;
	Thread thread;

	HttpThread(ComHandler comHandler) {
		this.comHandler = comHandler;
		thread = null;
	}

	@Override
	public void run() {
		ComHandler.LOGGER.debug("starting http loop");
		comHandler.httpLoop();
		ComHandler.LOGGER.debug("finishing http loop");
	}

	public void start() {
		thread = new Thread(this);
		thread.start();
	}
}
