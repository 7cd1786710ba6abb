/*
 * Keeps one client connection to the server open, either as a TCP socket served by a sender thread
 * and a receiver thread, or as an HTTP polling loop on a single thread. Callers queue packets
 * through sendMessage, which builds them, scrambles them when a key is set, and offers them to the
 * shared sendQueue. The running loop drains that queue, writes each packet through sendPacket, and
 * passes every incoming packet to receivePacket, which decodes it and hands it to the
 * MessageHandler. The first failure is stored in exception and reported once, after which
 * sendMessage drops new packets. A client shutdown goes through sendClosePacket, and both loops
 * stop once that exact packet has been written.
 */
package com.teltetia.qeep.client.android.lib.network;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;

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

import org.apache.http.client.RedirectException;

public final class ComHandler {
	/**
	 * Share of the progress scale given to writing the payload, so sendPacket reports from
	 * PROGRESS_SENDING_DATA (10) up to just under PROGRESS_SENT (50).
	 */
	static final int DATA_PERCENT = 40;
	/**
	 * Fast and slow bounds in ms for the HTTP poll interval; minWaitTime and maxWaitTime switch
	 * between the two pairs through setFastPoll or a "fastPoll" property in a received packet.
	 */
	static final int MIN_WAIT_TIME_FAST = 1500;
	static final int MAX_WAIT_TIME_FAST = 30000;
	static final int MIN_WAIT_TIME_SLOW = 4000;
	static final int MAX_WAIT_TIME_SLOW = 60000;
	/**
	 * setPingTimeInterval accepts only values above PING_TIME_GAME and below 700000 ms; anything
	 * else falls back to PING_TIME_DEFAULT.
	 */
	static final int PING_TIME_DEFAULT = 30000;
	static final int PING_TIME_GAME = 2000;
	static final int WAIT_CONNECT_RETRIES = 12;
	public static final String DEFAULT_SOCKET_PORT = "5190";
	public static final String DEFAULT_HTTP_PORT = "80";
	public static final int PROGRESS_WAITING = 0;
	public static final int PROGRESS_SENDING_HEADER = 5;
	public static final int PROGRESS_SENDING_DATA = 10;
	public static final int PROGRESS_RECEIVING_HEADER = 55;
	public static final int PROGRESS_RECEIVING_DATA = 60;
	public static final int PROGRESS_SENT = 50;
	public static final int PROGRESS_RECEIVED = 100;
	static final int CHUNK_SIZE = 8192;
	/**
	 * Both flags are static, so every instance in the process shares them; only
	 * hasReceivedAnythingAtAll is persisted in the Registry, while hasReceivedAnything lifts the
	 * 30-second first-packet deadline in httpLoop.
	 */
	public static boolean hasReceivedAnythingAtAll = false;
	public static boolean hasReceivedAnything = false;

	public static final Logger LOGGER = new Logger(ComHandler.class);
	/**
	 * Package-visible because SocketReceiverThread reads packets directly from this stream.
	 */
	DataInputStream inputStream;
	private DataOutputStream outputStream;
	private HttpThread httpThread;
	private SocketSenderThread socketSenderThread;
	private SocketReceiverThread socketRecevierThread;
	private byte[] scrambleKey;
	private int minWaitTime = MIN_WAIT_TIME_SLOW;
	private int maxWaitTime = MAX_WAIT_TIME_SLOW;
	private Socket socketConnection;
	private String serverUrl = null;
	private String serverName = null;
	/**
	 * Shared between callers of sendMessage and whichever loop drains it, so it must stay a
	 * concurrent queue.
	 */
	private ConcurrentLinkedQueue<byte[]> sendQueue = new ConcurrentLinkedQueue<byte[]>();
	/**
	 * Values below PING_TIME_DEFAULT also turn on the incoming-silence check in socketSendLoop.
	 */
	protected int pingIntervallTime = PING_TIME_DEFAULT;
	/**
	 * Once set, sendMessage returns early, both socket loops stop, and cleanUp and the receiver
	 * report nothing further.
	 */
	public Exception exception;
	/**
	 * Set before the close packet is queued. Once that close packet is written,
	 * terminationRequestSent ends both loops, and cleanUp reports no failure.
	 */
	boolean clientTerminationRequest;
	/**
	 * Compared by reference in sendPacket, so only this exact array ends the connection; volatile
	 * because the caller thread writes it and the sender thread reads it.
	 */
	private volatile byte[] closePacket;
	boolean terminationRequestSent;
	/**
	 * Absolute deadline in ms, set by resetRequestTimeout; httpLoop fails after it only while
	 * nothing has been received.
	 */
	private long connectionTimeout;
	final MessageHandler messageHandler;
	private String userAgent;
	private Context context;

	public ComHandler(MessageHandler messageHandler, String scrambleKey,
			Context context, String userAgent) {
		this.messageHandler = messageHandler;
		hasReceivedAnythingAtAll = "true".equals(Registry.get().get(
				"network.hasReceivedAnything", "false"));
		setScrambleKey(scrambleKey);
		this.context = context;
		this.userAgent = userAgent;
	}

	/**
	 * The flag must be set before queueing so sendMessage records the queued close packet as the
	 * termination.
	 */
	public void sendClosePacket() throws InterruptedException, IOException {
		clientTerminationRequest = true;
		sendMessage(MessageType.CLOSE, "", null, null, true);
	}

	public void closeConnection() throws IOException {
		if (this.socketConnection != null) {
			this.socketConnection.close();
		}
	}

	public String getConnectionURL() {
		return serverName;
	}

	/**
	 * connect to qeep network using http connection
	 */
	public final void httpConnect(String server, int port, int timeout,
			boolean useHttps) throws IOException {
		// Waits for a network for up to WAIT_CONNECT_RETRIES attempts; without one, the else
		// branch throws SocketTimeoutException.
		if (Tools.waitNetworkConnection(context, WAIT_CONNECT_RETRIES)) {

			StringBuilder connectionUrl = new StringBuilder();

			connectionUrl.append(useHttps ? "https://" : "http://");
			connectionUrl.append(server);
			connectionUrl.append(":");
			connectionUrl.append(port);

			String rootUrl = connectionUrl.toString();

			// timeout is given in seconds.
			int timeoutMillis = timeout * 1000;

			try {
				if (!NetworkUtil.httpTestConnection(rootUrl,
						timeoutMillis)) {
					throw new IOException("HTTP connection test to "
							+ rootUrl + " failed");
				}
			} catch (RedirectException e) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("redirect exception, " + e, e);
				}

				// A redirect during the test does not fail the setup: a VIEW intent opens an
				// external page and the connection continues below.
				Intent i = new Intent("android.intent.action.VIEW",
						Uri.parse("http://wap.messenger.example/androidconnection"));
				context.startActivity(i);
			}

			connectionUrl.append("/Joca-JCL-Handler/socketproxy/");
			// The current time in base 36 gives each connection its own URL prefix; httpLoop then
			// adds "/p" or "/s" and a request counter.
			connectionUrl.append(Long.toString(System.currentTimeMillis(), 36));

			LOGGER.error("httpConnect(): connection: "
					+ connectionUrl.toString());

			this.serverUrl = connectionUrl.toString();
			// Starts the 30-second window in which the first packet must arrive.
			resetRequestTimeout();
			this.httpThread = new HttpThread(this);
			this.httpThread.start();
		} else {
			throw new SocketTimeoutException(
					"the qeep connection timed out!");
		}
	}

	public void resetRequestTimeout() {
		this.connectionTimeout = System.currentTimeMillis() + 30000L;
	}

	/**
	 * Runs on the caller's thread and only queues the packet; the active loop sends it later.
	 * Synchronized, so packets are built and queued one at a time. Once a failure is recorded it
	 * returns silently, and a failure while building the packet is logged, not thrown.
	 */
	public synchronized void sendMessage(char type, String path,
			Map<String, String> map, byte[] data, boolean showProgress)
			throws InterruptedException, IOException {
		NetworkUtil.debugDumpSendMessage(type, path, data, map);

		if (exception != null) {
			return;
		}

		if (showProgress) {
			this.messageHandler.notifyProgress(type, PROGRESS_WAITING, 0, 0);
		}

		// Checked again because the handler callback runs in between and the connection threads
		// may set exception meanwhile.
		if (exception != null) {
			return;
		}

		// The check is made before offering, so up to 31 packets can be waiting when the next call
		// throws.
		if (sendQueue.size() > 30) {
			throw new IOException("Couldn't add type " + type + " path=" + path
					+ " to send queue, limit of 30 reached!");
		}

		final ByteArrayOutputStream bytearray = new ByteArrayOutputStream(1024);
		final DataOutputStream out = new DataOutputStream(bytearray);

		try {
			if (showProgress) {
				messageHandler.notifyProgress(type, PROGRESS_SENDING_HEADER, 0,
						0);
			}
			NetworkUtil.writePacket(out, type, path, map, data);

			byte[] packet = bytearray.toByteArray();

			if (LOGGER.isDebugEnabled()) {
				int crc32 = NetworkUtil.crc32(packet);

				LOGGER.debug("Crc32 = " + crc32);
			}

			// OPEN packets are never scrambled; every other type is whenever a key is set.
			if (scrambleKey != null && type != MessageType.OPEN) {
				NetworkUtil.scrambleData(scrambleKey, packet);
			}

			// Only a CLOSE queued through sendClosePacket is remembered; any other CLOSE is sent
			// as an ordinary packet.
			if (clientTerminationRequest && type == MessageType.CLOSE) {
				closePacket = packet;
			}
			sendQueue.offer(packet);
		} catch (IOException exp) {
			LOGGER.error(exp.getMessage(), exp);
			return;
		} finally {
			try {
				bytearray.close();
			} catch (IOException exp) {
				LOGGER.error(exp.getMessage(), exp);
			}
			try {
				out.close();
			} catch (IOException exp) {
				LOGGER.error(exp.getMessage(), exp);
			}
		}
	}

	public void setScrambleKey(String key) {
		// A null key makes httpLoop use "/p" URLs and makes receivePacket read packets without the
		// unscrambling stream.
		this.scrambleKey = NetworkUtil.processScrambleKey(key);
	}

	public void socketConnect(String server, int port, int timeout)
			throws IOException, InterruptedException {
		if (!Tools.waitNetworkConnection(context, WAIT_CONNECT_RETRIES)) {
			throw new SocketTimeoutException(
					"the qeep connection timed out!");
		}

		this.serverName = server;

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("ComHandler::socketConnect(): connection: " + server
					+ ":" + port + " timeout (in ms): " + timeout);
		}

		// timeout is in seconds and is converted to ms here.
		Socket socket = ConnectorThread.open(server, port, timeout * 1000);

		// Disables Nagle's algorithm so small packets and pings leave without delay.
		socket.setTcpNoDelay(true);

		this.socketConnection = socket;

		// Both streams must exist before the threads start, because each loop uses them at once.
		inputStream = new DataInputStream(socketConnection.getInputStream());
		outputStream = new DataOutputStream(socketConnection.getOutputStream());

		socketRecevierThread = new SocketReceiverThread(this);
		socketRecevierThread.start();

		socketSenderThread = new SocketSenderThread(this);
		socketSenderThread.start();
		this.resetRequestTimeout();
	}

	/**
	 * Stays true after the HTTP thread has ended, since httpThread is never reset.
	 */
	public boolean isUsingHttp() {
		return httpThread != null;
	}

	/**
	 * Called by the loops on exit, with null for a normal stop. Each close is tried separately so
	 * one failure does not skip the rest. The failure is reported only if none was recorded before
	 * and the client did not ask to terminate.
	 */
	private void cleanUp(Exception exception) {
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (Exception exp) {
				LOGGER.error("error while closing connection.", exp);
			}
		}
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (Exception exp) {
				LOGGER.error("error while closing connection.", exp);
			}
		}
		if (socketConnection != null) {
			try {
				socketConnection.close();
				// Cleared only when close succeeds.
				socketConnection = null;
			} catch (Exception exp) {
				LOGGER.error("error while closing connection.", exp);
			}
		}

		if (!clientTerminationRequest && this.exception == null
				&& exception != null) {
			this.exception = exception;
			messageHandler.notifyTerminated(exception);
		}
	}

	/**
	 * Wire format is a 4-byte big-endian length followed by the payload in CHUNK_SIZE pieces, with
	 * progress sent before each piece. For example, len 20000 writes at i = 0, 8192 and 16384 with
	 * progress 10, 26 and 42.
	 */
	private void sendPacket(DataOutputStream out, byte[] data)
			throws IOException {
		int len = data.length;

		// Send length header
		out.writeInt(len);

		for (int i = 0; i < len; i += CHUNK_SIZE) {
			int percentage = PROGRESS_SENDING_DATA + (DATA_PERCENT * i / len);

			messageHandler.notifyProgress(null, percentage, i, len);
			out.write(data, i, Math.min(len - i, CHUNK_SIZE));
		}
		// The extra 4 counts the length header.
		NetworkUtil.traffic(len + 4);
		// Sending the recorded close packet ends both loops and reports termination with a null
		// cause instead of PROGRESS_SENT.
		if (clientTerminationRequest && data == closePacket) {
			terminationRequestSent = true;
			messageHandler.notifyTerminated(null);
		} else {
			messageHandler.notifyProgress(null, PROGRESS_SENT, 0, 0);
		}
	}

	/**
	 * Each pass makes one HTTP request: a POST carrying one queued packet, or a GET poll once
	 * waitTime has passed with nothing queued. Either response may bring packets back. Empty polls
	 * stretch the interval by half each time, e.g. 4000, 6000, 9000, 13500, 20250, 30375, 45562,
	 * then capped at 60000 in slow mode; sending or receiving a packet drops it back to
	 * minWaitTime.
	 */
	void httpLoop() {
		HttpURLConnection httpConnection = null;
		try {
			// lastTime 0 makes the first request go out at once.
			long lastTime = 0;
			int postCount = 0;
			long waitTime = MIN_WAIT_TIME_SLOW;
			String url;
			DataOutputStream out;

			while (!terminationRequestSent) {
				if (!sendQueue.isEmpty()
						|| System.currentTimeMillis() - lastTime >= waitTime) {
					// For example, the first request with a key in slow mode ends in
					// "/s0?isFastPoll=false".
					url = serverUrl
							+ (scrambleKey == null ? "/p" : "/s")
							+ (postCount++)
							+ "?isFastPoll="
							+ (maxWaitTime == MAX_WAIT_TIME_FAST ? "true"
									: "false");

					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("ComHandler::httpLoop(): open " + url);
					}

					URL requestUrl = new URL(url);
					httpConnection = (HttpURLConnection) requestUrl
							.openConnection();

					httpConnection.setDoInput(true);

					LOGGER.debug("setting user agent to " + userAgent);

					if (userAgent != null) {
						httpConnection.setRequestProperty("User-Agent", userAgent);
					}

					if (!sendQueue.isEmpty()) {
						byte[] data = sendQueue.poll();

						httpConnection.setRequestMethod("POST");
						httpConnection.setRequestProperty("Content-Type",
								"applicaton/binary");
						httpConnection.setRequestProperty("Content-Length",
								Integer.toString(data.length + 4));

						httpConnection.setDoOutput(true);

						httpConnection.connect();

						out = new DataOutputStream(httpConnection.getOutputStream());

						sendPacket(out, data);
						out.flush();
						waitTime = minWaitTime;
						// POSTs add a fixed 128 to the traffic count on top of the packet bytes;
						// GET polls add 64.
						NetworkUtil.traffic(128);
					} else {
						if (LOGGER.isDebugEnabled()) {
							LOGGER.debug("sending ping to " + url);
						}

						// back off the poll interval up to the maximum wait time
						waitTime = (waitTime * 3 / 2);
						if (waitTime > maxWaitTime) {
							waitTime = maxWaitTime;
						}
						NetworkUtil.traffic(64);

						httpConnection.setRequestMethod("GET");
						httpConnection.connect();
					}

					// Until the first packet arrives, any request finishing after the deadline
					// aborts the loop; since hasReceivedAnything is static, a packet received
					// earlier in the process lifts this.
					if (!hasReceivedAnything
							&& System.currentTimeMillis() > connectionTimeout) {
						throw new IOException("Connection Timeout");
					}

					String type = httpConnection.getHeaderField("Content-Type");

					// A response that is not HTML starts with one byte giving the packet count (0
					// to 255) followed by that many packets; -1 at end of stream reads no packets.
					if (type == null || !type.contains("text/html")) {
						DataInputStream in = new DataInputStream(
								httpConnection.getInputStream());
						int packetCount = in.read();
						LOGGER.debug("reading: " + packetCount + " packets.");
						while (packetCount-- > 0) {
							try {
								receivePacket(in);
							} catch (OutOfMemoryError ex) {
								Tools.sendException("(http-receive)",
										new RuntimeException(ex), null);
								throw ex;
							} catch (ImageTooBigException ex) {
								Tools.sendException("(http-receive)", ex, null);
							}
							waitTime = minWaitTime;
						}

						httpConnection.disconnect();

						if (!hasReceivedAnything
								&& System.currentTimeMillis() > connectionTimeout) {
							throw new IOException("Connection Timeout");
						}
					} else {
						throw new IOException(
								"Received html content, maybe forced proxy?=");
					}
					lastTime = System.currentTimeMillis();
				} else {
					Tools.sleep(100);
				}
			}
			// Normal exit after the close packet has been sent.
			cleanUp(null);
		} catch (Exception exp) {
			LOGGER.error(exp.getMessage(), exp);
			// Any failure ends the loop; the open request is closed and the failure is recorded
			// through cleanUp.
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
			cleanUp(exp);
		}
	}

	public boolean hasScrambleKey() {
		return scrambleKey != null;
	}

	/**
	 * Reads one packet: a type byte, then for data packets a UTF path, properties, a 4-byte size
	 * and the data, all passed to messageHandler. Pings only refresh the incoming timestamp; CLOSE
	 * and MAINTENANCE throw IOException, which the callers turn into termination.
	 */
	final void receivePacket(DataInputStream in) throws IOException,
			ImageTooBigException {
		// read() returns -1 at end of stream, which matches no char type, so without a key the
		// readUTF below then throws EOFException.
		int type = in.read();

		LOGGER.debug("receivePacket() packet type=" + type);
		NetworkUtil.touchIncomingDataTimeStamp();

		if (type == MessageType.PING_INCOMING) {
			// Server sent a nop
		} else if (type == MessageType.CLOSE) {
			// Server sent a disconnect command
			throw new IOException("Server sided Termination");
		} else if (type == MessageType.MAINTENANCE) {
			// Callers see maintenance only as an IOException with the message "M".
			throw new IOException("M");
		} else {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("receivePacket(): type:[" + type + "] "
						+ (char) type);
			}

			DataInputStream dis;

			if (scrambleKey == null) {
				dis = in;
			} else {
				dis = NetworkUtil.getUnzipPlainDataInputStream(type, in,
						scrambleKey, messageHandler);
			}

			// Set before the path is read, and the first receipt ever is written to the Registry
			// so later runs start with hasReceivedAnythingAtAll true.
			hasReceivedAnything = true;
			if (!hasReceivedAnythingAtAll) {
				Registry.get().set("network.hasReceivedAnything", "true");
				hasReceivedAnythingAtAll = true;
			}
			String path = dis.readUTF();

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Received resource: " + path);
			}
			if (scrambleKey == null) {
				// For example, the path "abc" adds 3 + 3 * 2 = 9 to the traffic count.
				NetworkUtil.traffic(3 + path.length() * 2);
			}
			Map<String, String> map = NetworkUtil.readProperties(dis,
					scrambleKey);
			String fastPollValue = map.get("fastPoll");

			// The server can switch poll speed with any packet; a missing or other value leaves it
			// unchanged.
			if ("true".equals(fastPollValue)) {
				minWaitTime = MIN_WAIT_TIME_FAST;
				maxWaitTime = MAX_WAIT_TIME_FAST;
			} else if ("false".equals(fastPollValue)) {
				minWaitTime = MIN_WAIT_TIME_SLOW;
				maxWaitTime = MAX_WAIT_TIME_SLOW;
			}

			int size = dis.readInt();

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Raw uncompressed packet data size: " + size);
			}
			// A negative size is rejected; zero gives empty data.
			if (size < 0) {
				throw new IOException("Invalid packet data size: " + size);
			}
			byte[] data;

			if (scrambleKey == null) {
				data = NetworkUtil.readData(dis, size, messageHandler);
			} else {
				data = readPacketData(dis, size);
			}
			NetworkUtil.touchIncomingDataTimeStamp();
			messageHandler.notifyProgress((char) type, PROGRESS_RECEIVED, 0, 0);
			try {
				// The wrapping stream is closed only when one was created, since closing in would
				// close the connection's own stream.
				if (!(dis.equals(in))) {
					dis.close();
				}
				messageHandler.messageReceived((char) type, path, map, data);
			} catch (Exception exp) {
				LOGGER.error(exp.getMessage(), exp);
			}
		}
	}

	/**
	 * Loops over short reads until exactly size bytes arrive, and throws EOFException if the
	 * stream ends first. The buffer starts at most CHUNK_SIZE bytes, so a large declared size is
	 * not allocated up front. For example, size 10000 reads up to 8192 bytes and then 1808.
	 */
	private static byte[] readPacketData(DataInputStream in, int size)
			throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(
				size, CHUNK_SIZE));
		byte[] chunk = new byte[CHUNK_SIZE];
		int remaining = size;

		while (remaining > 0) {
			int read = in.read(chunk, 0, Math.min(remaining, CHUNK_SIZE));

			if (read < 0) {
				throw new EOFException();
			}
			buffer.write(chunk, 0, read);
			remaining -= read;
		}
		return buffer.toByteArray();
	}

	/**
	 * Each pass either sends one queued packet or sleeps 100 ms. On every fifth empty pass it
	 * pings if more than half the ping interval has passed since the last send or ping, e.g. after
	 * 15000 ms idle with the 30000 default.
	 */
	final void socketSendLoop() {
		try {
			NetworkUtil.resetIncomingDataTimeStamp();
			int emptyCounter = 0;
			long lastPingTime = 0;

			while (!terminationRequestSent && this.exception == null) {
				// Network availability is checked on every pass; if it stays down through the
				// retries, the thrown SocketTimeoutException ends the loop through cleanUp.
				if (Tools.waitNetworkConnection(context, WAIT_CONNECT_RETRIES)) {
					if (sendQueue.isEmpty()) {
						emptyCounter++;
						if (emptyCounter % 5 == 0) {
							long currentTime = System.currentTimeMillis();

							if (currentTime - lastPingTime > pingIntervallTime / 2) {
								lastPingTime = NetworkUtil
										.sendPingToServer(outputStream);
							}
							Thread.sleep(100);
							// Only with a shortened interval is incoming silence checked: data
							// older than the interval sets the timeout flag in NetworkUtil, but
							// the loop keeps running. A timestamp of 0 or less skips the check.
							if (pingIntervallTime < PING_TIME_DEFAULT) {
								long incomingTS = NetworkUtil
										.getIncomingDataTimeStamp();
								if (incomingTS > 0
										&& (currentTime - incomingTS > pingIntervallTime)) {
									if (LOGGER.isDebugEnabled()) {
										LOGGER.debug(" - Hups, lost connection to the server, currentTime="
												+ currentTime
												+ ",incomingTs="
												+ incomingTS
												+ ",pingIntervallTime="
												+ pingIntervallTime);
									}
									NetworkUtil.setIncomingPingTimeout(true);
								}
							}
						} else {
							Thread.sleep(100);
						}
					} else {
						byte[] data = sendQueue.poll();
						sendPacket(outputStream, data);
						outputStream.flush();
						// A sent packet counts as activity and delays the next ping.
						lastPingTime = System.currentTimeMillis();
						emptyCounter = 0;
					}
				} else {
					throw new SocketTimeoutException(
							"The qeep connection timed out!");
				}
			}
			cleanUp(null);
		} catch (Exception exp) {
			LOGGER.info(exp.getMessage(), exp);
			cleanUp(exp);
		}
	}

	public void setPingTimeInterval(int ms) {
		// need:
		// - a faster ping when in a game
		// - min value 2 sec.
		// - max value 700 sec.
		// - else default
		if (ms > PING_TIME_GAME && ms < 700000) {
			LOGGER.debug("set ping time interval to " + ms);
			this.pingIntervallTime = ms;
		} else {
			LOGGER.debug("set ping time interval default " + PING_TIME_DEFAULT);
			this.pingIntervallTime = PING_TIME_DEFAULT;
		}
	}

	public boolean isConnectionAlive() {
		// Read once into a local because cleanUp may set socketConnection to null on another
		// thread.
		final Socket connection = this.socketConnection;

		return (httpThread != null && httpThread.thread.isAlive())
				|| ((connection != null)
						&& (connection.isConnected()) && (!(connection.isClosed())));
	}

	/**
	 * Affects only the HTTP loop's timing and isFastPoll parameter, and a "fastPoll" property in a
	 * later received packet overrides it.
	 */
	public void setFastPoll(boolean b) {
		if (b) {
			minWaitTime = MIN_WAIT_TIME_FAST;
			maxWaitTime = MAX_WAIT_TIME_FAST;
		} else {
			minWaitTime = MIN_WAIT_TIME_SLOW;
			maxWaitTime = MAX_WAIT_TIME_SLOW;
		}
	}
}
