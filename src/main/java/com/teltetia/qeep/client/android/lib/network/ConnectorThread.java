/*
 * Opens a TCP socket within an overall time limit. The static open creates an instance, and the
 * instance's open starts run on a new thread. It then polls once per second until a socket exists,
 * the thread ends, or the timeout passes. run retries up to CONNECTION_RETRIES times, sleeping a
 * second after each failure and keeping the last exception. The volatile fields are shared between
 * the two threads. The synchronized blocks make the hand-off atomic, so a socket created after the
 * caller has given up is closed instead of being returned.
 */
package com.teltetia.qeep.client.android.lib.network;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Tools;

import java.io.IOException;
import java.net.Socket;

class ConnectorThread implements Runnable {

	private final static Logger LOGGER = new Logger(ConnectorThread.class);
	
	private static final int CONNECTION_RETRIES = 15;
	private volatile Socket connection = null;
	private String server = null;
	private int port = 0;
	/**
	 * Milliseconds, compared against System.currentTimeMillis in open.
	 */
	private int timeout = 0;
	private volatile IOException ioException;
	/**
	 * Set by open under the lock once it gives up; run then stops retrying.
	 */
	private volatile boolean abandoned = false;
	
	private ConnectorThread(String server, int port, int timeout) {
		this.server = server;
		this.port = port;
		this.timeout = timeout;
	}
	
	public void run() {
		int retryAttempts = 0;
		while (connection == null && !abandoned && retryAttempts < CONNECTION_RETRIES) {
			try {
				retryAttempts += 1;
				Socket socket = new Socket(server, port);
				// Pairs with open's synchronized block: either open sees the connection, or run
				// sees abandoned and closes the new socket.
				synchronized (this) {
					if (abandoned) {
						socket.close();
						return;
					}
					connection = socket;
				}
				LOGGER.debug("run() soTimeout is " + connection.getSoTimeout() + ", soLinger is " + connection.getSoLinger());
			} catch (IOException e) {
				// The saved exception is what open rethrows if no socket arrives in time.
				Tools.sleep(1000);
				ioException = e;
			} catch (Exception e) {
				Tools.sleep(1000);
				ioException = new IOException(e.getMessage());
			}
		}
	}

	private Socket open() throws IOException, InterruptedException {
		Thread t = new Thread(this);
		t.start();
		long now = System.currentTimeMillis();
		// One-second polling lets open return up to a second past the timeout. For example, with
		// timeout 2500 the checks happen at 0, 1000 and 2000 ms, and it wakes at about 3000.
		while (now + timeout > System.currentTimeMillis() && t.isAlive() && connection == null) {
			Thread.sleep(1000);
		}
		synchronized (this) {
			// This also covers run ending after all retries failed; with timeout 0 the loop is
			// skipped and this check runs at once.
			if (connection == null) {
				abandoned = true;
				if (ioException != null) {
					throw ioException;
				}
				throw new IOException("Connection timeout reached!");
			}
		}
		LOGGER.debug("open(): connection seems to be fine...");
		return connection;
	}
	
	/**
	 * Opens a connection. 
	 * 
	 * @param server
	 * @param port
	 * @param timeout
	 * @return socket if the connection could be established in timeout
	 * @throws IOException if the connection failed or the timeout was reached
	 * @throws InterruptedException if the thread was interrupted while waiting for the connection
	 */
	public static Socket open(String server, int port, int timeout) throws IOException, InterruptedException {
		ConnectorThread ct = new ConnectorThread(server, port, timeout);
		return ct.open();
	}

}
