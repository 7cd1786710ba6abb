package com.teltetia.qeep.client.android.network;

import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Tools;

import java.io.IOException;
import java.net.Socket;

/**
 * Class implements a thread that connects a socket in the background.
 * 
 * static open function starts the thread and waits a specific period of time to
 * get the connection done. If this fails, an exception is thrown.
 * 
 */
class ConnectorThread implements Runnable 
{
	/**
	 * This is our connection
	 */
	private volatile Socket connection = null;

	/**
	 * set by open() once it no longer waits for the connection
	 */
	private volatile boolean abandoned = false;

	/**
	 * connection details
	 */
	private String server = null;
	private int port = 0;
	private int timeout = 0;

	/**
	 * how often is the try?
	 */
	private static final int CONNECTION_RETRIES = 15;
	/**
	 * the last error while connecting.
	 */
	private volatile IOException ioException;
	
	private static final Logger LOGGER = new Logger(ConnectorThread.class);

	/**
	 * The constructor sets all the details in place.
	 * 
	 * @param server the server address to connect to
	 * @param port the port to connect to
	 * @param timeout
	 *            the time in ms we wait for the connection to succeed
	 */
	private ConnectorThread(String server, int port, int timeout) {
		this.server = server;
		this.port = port;
		this.timeout = timeout;
	}

	/**
	 * Tries to connect the socket, up to CONNECTION_RETRIES times.
	 */
	@Override
	public void run() {
		for (int counter = 0; counter < CONNECTION_RETRIES && this.connection == null && !this.abandoned; counter++) {
			try {
				Socket socket = new Socket(this.server, this.port);
				synchronized (this) {
					if (this.abandoned) {
						socket.close();
						return;
					}
					this.connection = socket;
				}
				
				LOGGER.debug("run() soTimeout is " + this.connection.getSoTimeout() + ", soLinger is " + this.connection.getSoLinger());
			} catch (IOException e) {
				// wait a sec, this didn't connect ...
				Tools.sleep(1000);
				this.ioException = e;
			} catch (Exception e) {
				// wait a sec, this didn't connect ...
				Tools.sleep(1000);
				this.ioException = new IOException(e.getMessage());
			}
		}
	}

	/**
	 * Open and return the connection (or exception in case) Basically this just
	 * sets everything up, starting the thread and waits for a result/timeout.
	 * 
	 * @throws IOException exception if socket cannot be connected within the timeout.
	 * @throws InterruptedException exception if thread is interrupted
	 */
	private Socket open() throws IOException, InterruptedException {
		// start the connection as quick as we can ..
		Thread thisThread = new Thread(this);

		// quick and started
		thisThread.start();

		long timeStamp = System.currentTimeMillis();

		while (this.timeout + timeStamp > System.currentTimeMillis() && thisThread.isAlive() && this.connection == null) {
			Thread.sleep(1000);
		}

		synchronized (this) {
			if (this.connection == null) {
				this.abandoned = true;
			}
		}

		// crap happened
		// the socket connection might be set and of course
		// have an exception set.
		if (this.connection == null && this.ioException != null) {
			throw this.ioException;
		}

		if (this.connection == null) {
			throw new IOException("Connection timeout reached!");
		}
		LOGGER.debug("open(): connection seems to be fine...");
		return this.connection;
	}
	
	public static Socket open(String server, int port, int timeout) throws IOException, InterruptedException {
		ConnectorThread connectorThread = new ConnectorThread(server, port, timeout);
		return connectorThread.open();
	}

}
