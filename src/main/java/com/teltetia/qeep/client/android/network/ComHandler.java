package com.teltetia.qeep.client.android.network;

import com.teltetia.qeep.client.android.lib.network.ImageTooBigException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.teltetia.qeep.client.android.rest.util.TLSSocketFactoryCompat;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.net.ssl.HttpsURLConnection;

/**
 * ComHandler Thread(s). This class talks to the server either over a socket or by HTTP polling.
 * For the socket there is one thread for sending and one for receiving; for HTTP a single
 * polling thread does both. Packets are scrambled here with the "String key" before they
 * are queued for sending.
 *
 */
public final class ComHandler {

	boolean clientTerminationRequest;
	private volatile byte[] closePacket;
	public Exception exception;
	boolean terminationRequestSent;
	public static final Logger LOGGER = new Logger(ComHandler.class);
	DataInputStream inputStream;
	private DataOutputStream outputStream;
	private Socket socketConnection;
	private ConcurrentLinkedQueue<byte[]> sendQueue;
	private SocketSenderThread socketSenderThread;
	private SocketRecevierThread socketRecevierThread;
	private HttpThread httpThread;
	final MessageHandler messageHandler;
	private String serverName;
	private String serverUrl;
	private byte[] scrambleKey;
	private long connectionTimeout;
	public static boolean hasReceivedAnything;
	public static boolean hasReceivedAnythingAtAll;
	public static final String DEFAULT_HTTP_PORT = "80";
	public static final String DEFAULT_SOCKET_PORT = "5190";
	private Context context; // app context
	private String userAgent;
	

	/**
	 * Defaults (aka initial values) for the HTTP poll wait times.
	 * PING_TIME_DEFAULT is used by default, can be changed by setPingTimeInterval
	 */
	private int minWaitTime = MIN_WAIT_TIME_SLOW;
	private int maxWaitTime = MAX_WAIT_TIME_SLOW;
	static final int MIN_WAIT_TIME_FAST = 1500;
	static final int MAX_WAIT_TIME_FAST = 30000;
	static final int MIN_WAIT_TIME_SLOW = 4000;
	static final int MAX_WAIT_TIME_SLOW = 60000;
	static final int PING_TIME_DEFAULT = MAX_WAIT_TIME_FAST;
	
	/**
	 * PING_TIME_GAME is the lower bound for a value set by setPingTimeInterval.
	 * A ping interval below the default is used to detect a half open socket connection
	 */
	protected int pingIntervallTime = PING_TIME_DEFAULT;
	static final int PING_TIME_GAME = 2000;
	

	/**
	 * This percentage represents the part (in percent) that is used for
	 * actually copying data. It may NOT exceed 100-PROGRESS_SENDING_DATA (see consts below)
	 */
	static final int DATA_PERCENT = 40;

	/**
	 * size of the chunks a packet is written in.
	 */
	static final int CHUNK_SIZE = 8192;
	
	
	/**
	 * number of retries when waiting for a network connection.
	 * if we keep trying until the server allows connection we risk to flood
	 * the server since this is a permanent poll thingie!
	 */
	static final int WAIT_CONNECT_RETRIES = 12;


	/**
	 * Progress bar defines - types in frontend used to draw different progress bar bitmaps
	 */
	public static final int PROGRESS_WAITING = 0;//progressbar disappear
	public static final int PROGRESS_SENDING_HEADER = 5;
	public static final int PROGRESS_SENDING_DATA = 10;
	public static final int PROGRESS_SENT = 50;
	public static final int PROGRESS_RECEIVING_HEADER = 55;
	public static final int PROGRESS_RECEIVING_DATA = 60;
	public static final int PROGRESS_RECEIVED = 100;//progressbar disappear
	

	/**
	 * Thread which is used only by processes which want to receive packets from server
	 */
	class SocketRecevierThread implements Runnable {
		Thread thread = null;

		@Override
		public void run() {
			socketReceiveLoop();
		}

		final void socketReceiveLoop() {
			try {
				while (exception == null && !terminationRequestSent) {
					// keep receiving
					receivePacket(inputStream);
				}
			} catch (OutOfMemoryError oom) {
				// Inform about this..
				Tools.sendException("(socket-receive)", new RuntimeException(oom), null, context);
				
				// We throw this here to save the app
				throw oom;
			} catch (ImageTooBigException ie) {
				Tools.sendException("(socket-receive)", ie, null, context);
				if (exception == null && !clientTerminationRequest) {
					exception = ie;
					messageHandler.notifyTerminated(ie);
				}
			} catch (EOFException e) {
				if (exception == null && !clientTerminationRequest) {
					exception = e;
					messageHandler.notifyTerminated(e);
					return;
				}
			} catch (SocketTimeoutException e) {
				if (exception == null && !clientTerminationRequest) {					
					exception = e;
					messageHandler.notifyTerminated(e, true);
					return;
				}
			} catch (Exception e) {
				if (exception == null && !clientTerminationRequest) {
					exception = e;
					messageHandler.notifyTerminated(e);
					return;
				}
			}
		}

		public void start() {
			thread = new Thread(this);
			thread.start();
		}
	}

	/**
	 * this runs as long as we have something todo...
	 */
	class SocketSenderThread implements Runnable {
		Thread thread = null;

		@Override
		public void run() {
			socketSendLoop();
		}

		public void start() {
			thread = new Thread(this);
			thread.start();
		}
	}

	/**
	 * this runs as long as we have something todo...
	 */
	class HttpThread implements Runnable {
		Thread thread = null;

		@Override
		public void run() {
			LOGGER.debug("starting http loop");
			httpLoop();
			LOGGER.debug("finishing http loop");
		}

		public void start() {
			thread = new Thread(this);
			thread.start();
		}
	}

	/**
	 * Create the handler. Hook up the message handler, this we need to know. The string key
	 * is needed as we know.
	 *
	 * @param messageHandler the processing class that handles all messages from the server
	 * @param scrambleKey the key used for communication between client and server for encrypting/decrypting datas. An authentication process gain a shared key over the network. 
	 * 					  Leave this parameter null for plain text communication
	 * @param context the android app context
	 */
	public ComHandler(MessageHandler messageHandler, String scrambleKey, Context context, String userAgent) {
		sendQueue = new ConcurrentLinkedQueue<byte[]>();
		this.messageHandler = messageHandler;
		ComHandler.hasReceivedAnythingAtAll = "true".equals(Registry.get().get("network.hasReceivedAnything", "false"));
		setScrambleKey(scrambleKey);
		this.context = context;
		this.userAgent = userAgent;
	}

	/**
	 * queue the packet, let sender thread process it
	 * 
	 * @throws IOException
	 *             exception if socket could not be opened
	 * @throws InterruptedException
	 *             exception if the send thread has been interrupted
	 */
	public void sendClosePacket() throws InterruptedException, IOException {
		clientTerminationRequest = true;
		sendMessage(MessageType.CLOSE, "", null, null, true);
	}

	// === connection =========================================================

	/**
	 * Close the socket connection, cannot use this for receiving afterwards.
	 * 
	 * @throws IOException
	 *             exception if connection cannot be closed
	 */
	public void closeConnection() throws IOException {
		if (socketConnection != null) {
			socketConnection.close();
		}
	}
	
	public String getConnectionURL() {
		// the address as given to socketConnect
		return serverName;
	}
	
	/**
	 * do the http connect stuff (non permanent) - this is an alternative, which should be used
	 * in environments where we have to deal with proxies everywhere. The method basically makes
	 * us poll the server every few seconds.
	 * @throws IOException if connection cannot be established
	 */
	public final void httpConnect(String connectionHost, int port, int timeout, boolean https) throws IOException {
		// Make sure we can actually do the connection!
		if (!Tools.waitNetworkConnection(context, WAIT_CONNECT_RETRIES)) {
			throw new SocketTimeoutException("the qeep connection timed out!");
		}
		
		String rootUrl = (https ? "https://" : "http://") + connectionHost + ":" + port;
		
		// Test URL!
		try {
			if (!NetworkUtil.httpTestConnection(rootUrl, timeout*1000)) {
				throw new IOException("HTTP connection test to " + rootUrl + " failed");
			}
		} catch (RuntimeException ex) {
			// In case of wap application/proxy we receive redirect exceptions if they are not handled by the default redirect handling of HttpUrlConnection
			if(ex.getMessage() != null && ex.getMessage().contains("Redirect not allowed")) {
				LOGGER.debug("redirect exception, " + ex, ex);
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://wap.portal.example/androidconnection"));
				myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(myIntent);
			} else {
				throw ex;
			}
		}

		String connection = rootUrl + "/Joca-JCL-Handler/socketproxy/"
			+ Long.toString(System.currentTimeMillis(), 36);
		LOGGER.debug("httpConnect(): connection: " + connection);

		this.serverUrl = connection;

		resetRequestTimeout();
		httpThread = new HttpThread();
		httpThread.start();
	}

	public void resetRequestTimeout() {
		connectionTimeout = System.currentTimeMillis() + PING_TIME_DEFAULT;
	}

	/**
	 * Send a message. This just adds the message to the send queue, so there are no
	 * guarantees that it will indeed be sent. We'll try our best though.
	 * Performance impact (potential): It's sync'd, which it really ain't supposed to.
	 * @param packetType packet type
	 * @param name 
	 * @param params
	 * @param data
	 * @param waitscreen 
	 * @throws InterruptedException
	 * @throws IOException
	 */
	public synchronized void sendMessage(char packetType, String name, Map<String, String> params, byte[] data, boolean waitscreen) throws InterruptedException, IOException {
		
		// First debug - only in case we have switched on debug mode the data goes wild ...
		NetworkUtil.debugDumpSendMessage(packetType, name, data, params);
		
		if (exception != null) {
			// can't send anything, we know that there is an exception
			return;
		}
		
		if (waitscreen) {
			messageHandler.notifyProgress(packetType, PROGRESS_WAITING, 0, 0);
		}
		
		// We want to handle this in any case.
		if (exception == null) {
			// Limit this executions queue. Cannot add more to queue, improves performance as we have worst
			// case scenario outta memory termination
			if (sendQueue.size() > 30) {
				throw new IOException("Couldn't add type " + packetType + " path=" + name + " to send queue, limit of 30 reached!");
			}
			
			// It is important not to create BIG queues, otherwise all
			// starts getting sluggish ...
			ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
			DataOutputStream dos = new DataOutputStream(baos);

			try {
				if (waitscreen) {
					messageHandler.notifyProgress(packetType, PROGRESS_SENDING_HEADER, 0, 0);
				}
				
				// Write out the packet, nice old, standard stuff ...
				NetworkUtil.writePacket(dos, packetType, name, params, data);

				// This is the entire packet as byte array.
				byte packet[] = baos.toByteArray();

				if (LOGGER.isDebugEnabled()) {
					int crc = NetworkUtil.crc32(packet);
					LOGGER.debug("Crc32 = " + crc);
				}
				
				// Some messages are NOT scrambled. For all the rest, do the scrambling thingie. It is easiest to 
				// do this right here ... scramble the entire packet, then send it off to queue.
				if (scrambleKey != null && packetType != MessageType.OPEN) {
					NetworkUtil.scrambleData(scrambleKey, packet);
				}

				if (clientTerminationRequest && packetType == MessageType.CLOSE) {
					closePacket = packet;
				}
				sendQueue.offer(packet);

			} catch (IOException e) {
				LOGGER.error(e.getMessage(), e);

			} finally {
				try {	
					baos.close();
				} catch (IOException e) {
					LOGGER.error(e.getMessage(), e);
				}
				try {
					dos.close();
				} catch (IOException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
		}
	}
	
	/**
	 * the scrambleKey is used for communication between client and server for encrypting/decrypting datas. 
	 * An authentication process gain a shared key over the network. 
     * Leave this parameter null for plain text communication
	 * @param scrambleKey
	 */
	public void setScrambleKey(String scrambleKey) {
		this.scrambleKey = NetworkUtil.processScrambleKey(scrambleKey);
	}


	/**
	 * Opens a socket connection to the server and starts the receiver and sender threads.
	 * 
	 * @param ipAddressToConnectTo IP address or domain name of the server to connect to, cannot be null
	 * @param port which should be connected to
	 * @param timeout in seconds for the established connection
	 * @throws IOException if connection cannot be established
	 * @throws InterruptedException 
	 */
	public void socketConnect(String ipAddressToConnectTo, int port, int timeout) throws IOException, InterruptedException {
		
		// Make sure we can actually do the connection!
		if (!Tools.waitNetworkConnection(context, WAIT_CONNECT_RETRIES)) {
			throw new SocketTimeoutException("the qeep connection timed out!");
		}

		this.serverName = ipAddressToConnectTo;
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("ComHandler::socketConnect(): connection: " + ipAddressToConnectTo + ":" + port
					+ " timeout (in ms): " + timeout);
		}

		//
		// start the connector thread du jour
		// 
		Socket soConnection = ConnectorThread.open(ipAddressToConnectTo, port, timeout * 1000);

		soConnection.setTcpNoDelay(true);
		
		// assign this variable only *after* initialization
		socketConnection = soConnection;
		inputStream = new DataInputStream(socketConnection.getInputStream());
		outputStream = new DataOutputStream(socketConnection.getOutputStream());

		// start the threads. this is the last step, only
		// ever done AFTER the precursors went all right.
		socketRecevierThread = new SocketRecevierThread();
		socketRecevierThread.start();

		socketSenderThread = new SocketSenderThread();
		socketSenderThread.start();

		// Make sure the connection timeout will be valid for the same
		// amount of time.
		resetRequestTimeout();
	}


	/**
	 * Is this ComHandler using HTTP as the protocol?
	 */
	public boolean isUsingHttp()
	{
		return this.httpThread != null;
	}

	/**
	 * clean up the connection, closes the connector and receive stream.
	 */
	private void cleanUp(Exception e) {
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (Exception ee) {
				LOGGER.error("error while closing connection.", ee);
			}
		}
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (Exception ee) {
				LOGGER.error("error while closing connection.", ee);
			}
		}
		if (socketConnection != null) {
			try {
				socketConnection.close();
				socketConnection = null;
			} catch (Exception ee) {
				LOGGER.error("error while closing connection.", ee);
			}
		}
		if (!clientTerminationRequest && exception == null && e != null) {
			exception = e;
			messageHandler.notifyTerminated(e);
		}
	}

	/**
	 * Helper function, which splits one "big" packet into many little ones of CHUNK_SIZE to send across
	 * the line. It is also pretty cool for indicating the progress.
	 * @param dataOutStream
	 *            the stream to write the packet to
	 * @param sendData the thing to send. Has to be valid (not null!)
	 * @throws IOException exception if data could not be written to stream
	 */
	private void sendPacket(DataOutputStream dataOutStream, byte[] sendData) throws IOException {
		int packetSize = sendData.length;

		// send the size
		dataOutStream.writeInt(packetSize);

		for (int c = 0; c < packetSize; c += CHUNK_SIZE) {
			// don't quite hit 100 for sending a message (server might do stuff)
			messageHandler.notifyProgress(null, PROGRESS_SENDING_DATA + ((c * DATA_PERCENT) / packetSize), c, packetSize);
			int amountToWrite = Math.min(packetSize - c, CHUNK_SIZE);
			dataOutStream.write(sendData, c, amountToWrite);
		}

		NetworkUtil.traffic(packetSize + 4);

		// send a progress message of send value 50 for "sent"
		// (if this is a t message ~ wait screen we won't get
		//  a receive return value ... sorry)
		if (this.clientTerminationRequest && sendData == closePacket) {
			terminationRequestSent = true;
			messageHandler.notifyTerminated(null);
		} else {
			messageHandler.notifyProgress(null, PROGRESS_SENT, 0, 0);
		}
	}

	/**
	 * Execute an HTTP connection, what we do here is polling
	 * every x seconds. Might need some tweaking though ...
	 */
	void httpLoop() {
		HttpURLConnection httpCon = null;
		try {
			int connNo = 0;
			// sleep at least..	
			long waitTime = MIN_WAIT_TIME_SLOW;

			long lastRequestMillis = 0;

			// go on until the termination request has been sent
			while (!this.terminationRequestSent) {
				if (this.sendQueue.isEmpty() && System.currentTimeMillis() - lastRequestMillis < waitTime) {
					// nothing to send and not yet time to poll, sleep a bit and repeat
					Tools.sleep(100);
					continue;
				}

				URL senduRL;
				byte[] sendData;
				
				// build url
				String httpUrlString =
					this.serverUrl + (this.scrambleKey != null ? "/s" : "/p")
					+ connNo++ + "?isFastPoll=" + (maxWaitTime == MAX_WAIT_TIME_FAST ? "true" : "false");
				
				if (ComHandler.LOGGER.isDebugEnabled()) {
					ComHandler.LOGGER.debug("ComHandler::httpLoop(): open " + httpUrlString);
				}
				
				senduRL = new URL(httpUrlString);
				httpCon = (HttpURLConnection) senduRL.openConnection();
				
				if(httpCon instanceof HttpsURLConnection && Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1  && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					((HttpsURLConnection) httpCon).setSSLSocketFactory(new TLSSocketFactoryCompat());
				}
				
				httpCon.setDoInput(true);
				LOGGER.debug("setting user agent to " + userAgent);
				if(userAgent != null) {
					httpCon.setRequestProperty("User-Agent",userAgent);
				}
				
				if (!this.sendQueue.isEmpty()) {
					sendData = this.sendQueue.poll();
					
					httpCon.setRequestMethod("POST");
					httpCon.setRequestProperty("Content-Type", "applicaton/binary");

					// Tell the size of the packet we want to send (the packet
					// itself is of sendData.length + 4 !)
					httpCon.setRequestProperty("Content-Length", Integer.toString(sendData.length + 4));
					
					// Now send away
					httpCon.setDoOutput(true);
					httpCon.connect();
					DataOutputStream dos = new DataOutputStream(httpCon.getOutputStream());
					sendPacket(dos, sendData);
					dos.flush();
					
					// Always do "quick" for sending data around ...
					waitTime = minWaitTime;
					
					NetworkUtil.traffic(32 * 4);
				} else {
					if (ComHandler.LOGGER.isDebugEnabled()) {
						ComHandler.LOGGER.debug("sending ping to " + httpUrlString);
					}
					
					// Nothing to send, wait a wee bit more until trying another get
					waitTime = (long)(waitTime * 1.5);
					if (waitTime > maxWaitTime) {
						waitTime = maxWaitTime;
					}						
					
					NetworkUtil.traffic(32 * 2);
					
					httpCon.setRequestMethod("GET");
					httpCon.connect();
				}
				
				// Timeout means "exception", do this AFTER evaluating errors!
				if (!ComHandler.hasReceivedAnything &&
					System.currentTimeMillis() > connectionTimeout) {
					throw new IOException("Connection Timeout");
				}
				
				String connectionTypeHeaderResponse = httpCon.getHeaderField("Content-Type");
				if (connectionTypeHeaderResponse != null && connectionTypeHeaderResponse.contains("text/html")) {
					throw new IOException("Received html content, maybe forced proxy?=");
				}
				
				// At this point there is only the packet itself, the
				//  HTTP header is completely processed here.
				DataInputStream dis = new DataInputStream(httpCon.getInputStream());

				// There may be several packets wrapped up in this one
				//  (~ see the Joca Protocol Handler)
				int nr = dis.read();
				LOGGER.debug("reading: " + nr + " packets.");
				while (nr-- > 0) {
					try {
						receivePacket(dis);
					} catch (OutOfMemoryError oom) {
						// Inform about this..
						Tools.sendException("(http-receive)", new RuntimeException(oom), null, context);
						
						// We throw this here to save the app
						throw oom;
					} catch (ImageTooBigException ie) {
						Tools.sendException("(http-receive)", ie, null, context);
					}
					
					waitTime = minWaitTime;
				}

				// done, release connection, that's what it's for!
				httpCon.disconnect();

				// Timeout means "exception", do this AFTER evaluating errors!
				if (!ComHandler.hasReceivedAnything &&
					System.currentTimeMillis() > connectionTimeout) {
					throw new IOException("Connection Timeout");
				}
				
				lastRequestMillis = System.currentTimeMillis();
			}

			// Make sure we close down
			this.cleanUp(null);

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			if (httpCon != null) {
				httpCon.disconnect();
			}
			this.cleanUp(e);
			return;
		}

	}
	
	public boolean hasScrambleKey() {
		return this.scrambleKey != null;
	}

	/**
	 * Receive a packet from the server, keep in mind, we do this synchron/sequential..
	 * This is the opposite function of the message sending stuff, means likely length,
	 * scrambleKey, the "Z" vs. "O", etc..
	 * @param dataInputStream the stream to read data from, this is basically the socket connection's
	 * 				input stream. It is abstracted so HTTP connections can use it as well.
	 * @throws IOException exception if connection cannot be read
	 */
	final void receivePacket(DataInputStream dataInputStream) throws IOException, ImageTooBigException {
		int receivedPacketType = dataInputStream.read();
		LOGGER.debug("receivePacket() packet type=" + receivedPacketType);

		// we're definitely having some sort of data receiving here, else
		// we holler the watchdog ...
		NetworkUtil.touchIncomingDataTimeStamp();

		if (receivedPacketType == MessageType.PING_INCOMING) {
			// Caution to the peeps, it's been a ping!
			return;
		}

		/**
		*  on receiving termination, spawn a dialogue as with any other amputed data connection.
		*/
		if (receivedPacketType == MessageType.CLOSE) {
			throw new IOException("Server sided Termination");
		}

		if (receivedPacketType == MessageType.MAINTENANCE) {
			throw new IOException("M");
		} else {
			// build up a stream to read from, if this is our normal message processing/receiving
			//  this is the incoming UTF name, which is followed by the properties and the
			//  data (be it plain, secure or zipped).

			//
			//  Create the stream to read from
			//

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("receivePacket(): type:[" + receivedPacketType + "] " + ((char) receivedPacketType));
			}

			// without a scrambleKey the packet is read as it is
			boolean unscrambled = scrambleKey == null;

			DataInputStream dataInputStreamUncompressed = unscrambled ? dataInputStream :
				NetworkUtil.getUnzipPlainDataInputStream(receivedPacketType, dataInputStream, scrambleKey, messageHandler);

			ComHandler.hasReceivedAnything = true;

			if (!ComHandler.hasReceivedAnythingAtAll) {
				// Remember this once more!
				Registry.get().set("network.hasReceivedAnything", "true");
				ComHandler.hasReceivedAnythingAtAll = true;
			}

			// ==========================================================================================
			// the read-rest-of-server-ding
			
			String path = dataInputStreamUncompressed.readUTF();
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Received resource: " + path);
			}

			// There is no encryption for these values, so the traffic is plain != unscrambled ...
			if (unscrambled) {
				NetworkUtil.traffic(3 + path.length() * 2);
			}

			
			/**
			 * if scrambleKey is set into readProperties, qeep packet will be decrypted
			 */
			Map<String, String> params = NetworkUtil.readProperties(dataInputStreamUncompressed, scrambleKey);
			
			if ("true".equals(params.get("fastPoll"))) {
				minWaitTime = MIN_WAIT_TIME_FAST;
				maxWaitTime = MAX_WAIT_TIME_FAST;
			} else if ("false".equals(params.get("fastPoll"))) {
				minWaitTime = MIN_WAIT_TIME_SLOW;
				maxWaitTime = MAX_WAIT_TIME_SLOW;
			}			
			
			int uncompressedSize = dataInputStreamUncompressed.readInt();
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Raw uncompressed packet data size: " + uncompressedSize);
			}
			
			if (uncompressedSize < 0) {
				throw new IOException("Invalid packet data size: " + uncompressedSize);
			}
			
			byte data[];
			
			
			if (unscrambled) {
				data = NetworkUtil.readData(dataInputStreamUncompressed, uncompressedSize, messageHandler);
			} else {
				data = readBytes(dataInputStreamUncompressed, uncompressedSize);
			}

			NetworkUtil.touchIncomingDataTimeStamp();

			// notify the message handler that the wait screen is over :-)
			messageHandler.notifyProgress(
				(char) receivedPacketType, PROGRESS_RECEIVED, 0, 0);

			try {
				if (!(dataInputStreamUncompressed.equals(dataInputStream))) {
					dataInputStreamUncompressed.close();
				}
				
				messageHandler.messageReceived(
					(char) receivedPacketType, path, params, data);	
			} catch (Exception e) { //never interrupt receiving of more messages
				LOGGER.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Reads exactly size bytes in chunks, so memory grows only with the data actually received.
	 */
	private static byte[] readBytes(DataInputStream in, int size) throws IOException {
		byte[] buffer = new byte[Math.min(size, CHUNK_SIZE)];
		ByteArrayOutputStream out = new ByteArrayOutputStream(buffer.length);
		int remaining = size;
		while (remaining > 0) {
			int n = in.read(buffer, 0, Math.min(remaining, buffer.length));
			if (n < 0) {
				throw new EOFException();
			}
			out.write(buffer, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	/**
	 * Run sending as synchron loop - just like we do for the receiving stuff, that keeps
	 * things simple.
	 */
	final void socketSendLoop() {
		try {
			// Initialize to have a timestamp
			NetworkUtil.resetIncomingDataTimeStamp();
			
			long lastPing = 0;
			int pingCounter = 0; // we can ping only while "idle" - for efficiency, don't do other timer shit or so ..
			
			while (!terminationRequestSent && exception == null) {
				// individual error handling!
				if (!Tools.waitNetworkConnection(context, WAIT_CONNECT_RETRIES)) {
					// can't send this message, something has timed out here
					throw new SocketTimeoutException("The qeep connection timed out!");
				}
				
				if (sendQueue.isEmpty()) {
					pingCounter++;
					
					// Reduce pinging checks to every 500 ms
					if (pingCounter % 5 == 0) {
						long currentTime = System.currentTimeMillis();

						// Send a shorty to server if we're approaching
						// ping timeout
						if (currentTime - lastPing > this.pingIntervallTime / 2) {
							// Execute it
							lastPing = NetworkUtil.sendPingToServer(this.outputStream);
						}
						
						// sleep for 100 ms - remember, we're in sequential mode here
						Thread.sleep(100);

						if (pingIntervallTime < PING_TIME_DEFAULT) {
							// Some processes want to ensure we have an end to end connection. In order to do so,
							//  the receivePacket method touches a timestamp here. If the timestamp gets too old,
							//  the connection has definitely timed out.
							long incomingTS = NetworkUtil.getIncomingDataTimeStamp();
							if (incomingTS > 0 && currentTime - incomingTS > this.pingIntervallTime) {
								if (LOGGER.isDebugEnabled()) {
									LOGGER.debug(" - Hups, lost connection to the server, currentTime="
										+ currentTime + ",incomingTs=" + incomingTS + ",pingIntervallTime=" +
											pingIntervallTime);
								}
								
								NetworkUtil.setIncomingPingTimeout(true);
							}
						}
					} else {						
						Thread.sleep(100);
					}
					
					continue;
				} else {
					pingCounter = 0;
				}
				
				byte sendData[] = sendQueue.poll();
				sendPacket(outputStream, sendData);
				outputStream.flush();
				lastPing = System.currentTimeMillis(); // Notice this, sending is basically "ping", too
			}

			// Make sure we close down
			this.cleanUp(null);
		} catch (Exception e) {
			LOGGER.info(e.getMessage(), e);
			this.cleanUp(e);
			return;
		}
	}

	/**
	 * setter for pingIntervall
	 * @param nPingTimeInterval
	 */
	public void setPingTimeInterval(int nPingTimeInterval) {
		if ( (nPingTimeInterval > PING_TIME_GAME) && (nPingTimeInterval < 700000) ) {
			LOGGER.debug("set ping time interval to "+nPingTimeInterval);
			pingIntervallTime = nPingTimeInterval;
		} else {
			LOGGER.debug("set ping time interval default " + PING_TIME_DEFAULT);
			pingIntervallTime = PING_TIME_DEFAULT;
		}
	}
	
	
	/**
	 * Checks if the connection to the server is alive or not
	 */
	public boolean isConnectionAlive() {
		Socket currentSocketConnection = this.socketConnection;
		return (this.httpThread != null && this.httpThread.thread.isAlive()) ||
			(currentSocketConnection != null &&
				currentSocketConnection.isConnected() &&
				!currentSocketConnection.isClosed());
	}
	
	public void setFastPoll(boolean isFastPoll) {
		if (isFastPoll) {
			minWaitTime = MIN_WAIT_TIME_FAST;
			maxWaitTime = MAX_WAIT_TIME_FAST;
		} else {
			minWaitTime = MIN_WAIT_TIME_SLOW;
			maxWaitTime = MAX_WAIT_TIME_SLOW;
		}
	}
	
}
