package com.teltetia.qeep.client.android.network;

import com.teltetia.qeep.client.android.lib.network.ImageTooBigException;
import android.os.Build;

import com.teltetia.qeep.client.android.rest.util.TLSSocketFactoryCompat;
import com.teltetia.qeep.client.android.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * Collection of static functions, useful if networking something...
 *
 */
public final class NetworkUtil
{
	private static final Logger LOGGER = new Logger(NetworkUtil.class);

	public static int trafficCounter = 0;

	private static final int MAX_INCOMING_PACKET_SIZE = 3 * 1024 * 1024; // 3MB
	private static final int MAX_PROPERTIES_SIZE = 1024;

	private static long incomingDataTimeStamp = 0;

	/**
	 * Flag marking that no incoming data arrived in time
	 */
	private static boolean incomingPingTimeout = false;

	/**
	 * writes binary data of qmp-packages to stream
	 *
	 * @param dos
	 * @param messageType
	 * @param path
	 * @param properties
	 * @param binData
	 * @throws IOException
	 */
	static void writePacket(final DataOutputStream dos, final char messageType, final String path, final Map<String, String> properties, final byte binData[]) throws IOException
	{
		dos.write(messageType);
		dos.writeUTF(path);

		if (properties == null)
		{
			dos.writeInt(0);
		}
		else
		{
			dos.writeInt(properties.size());
			for (final String key : properties.keySet())
			{
				final String val = properties.get(key);
				dos.writeUTF(key);
				dos.writeUTF(val);
			}
		}
		if (binData == null)
		{
			dos.writeInt(0);
		}
		else
		{
			dos.writeInt(binData.length);
			dos.write(binData);
		}
		dos.flush();
	}

	/**
	 * logs an outgoing message if debug logging is enabled
	 *
	 * @param messageType
	 * @param path
	 * @param binData
	 * @param properties
	 */
	static void debugDumpSendMessage(final char messageType, final String path, final byte binData[], final Map<String, String> properties)
	{
		if (LOGGER.isDebugEnabled())
		{
			final StringBuilder sb = new StringBuilder();
			sb.append("ComHandler::sendMessage()\n");
			sb.append("-----------------------------------------\n");
			sb.append(" Type: ").append(messageType).append("\n");
			sb.append(" Path: ").append(path).append("\n");
			if (properties == null)
			{
				sb.append(" Param: null\n");
			}
			else
			{
				sb.append(" Param: \n");
				sb.append(" ---------- \n");
				for (final Object key : properties.keySet())
				{
					sb.append("  Key: ").append(key).append(", Value: ").append(properties.get(key));
					sb.append("\n");
				}
			}
			sb.append(" Bindata: ").append(binData == null ? "0" : String.valueOf(binData.length));
			sb.append("\n");
			sb.append("---\n");
			LOGGER.debug(sb.toString());
		}
	}

	/**
	 * xor data with key
	 *
	 * @param scrambleKey
	 * @param data
	 */
	static void scrambleData(byte scrambleKey[], byte data[])
	{
		int n = 0;
		for (int a = 0, j = data.length; a < j; a++)
		{
			data[a] ^= scrambleKey[n++];
			n %= scrambleKey.length;
		}
	}

	/**
	 * send ping to server
	 *
	 * @param dos
	 * @return current millis
	 * @throws IOException
	 */
	public static long sendPingToServer(final DataOutputStream dos) throws IOException
	{
		LOGGER.debug("Sending unified ping.");
		NetworkUtil.traffic(4);
		dos.writeInt(0); // content length
		dos.flush();
		return (System.currentTimeMillis());
	}

	/**
	 * Profane traffic counter
	 *
	 * @param addValue adds addValue onto the counter
	 */
	public static void traffic(int addValue)
	{
		NetworkUtil.trafficCounter += addValue;
	}

	/**
	 * helper for decoding key
	 *
	 * @param key
	 * @return
	 */
	public static byte[] processScrambleKey(final String key)
	{
		// decode key hex string
		LOGGER.debug("processscrambleKey() key:" + key);
		byte[] scrambleKey;
		if (key == null || key.length() == 0 || key.equals("-1") || key.equals("f0e7951c1fc47ee10d4e638d0c3bd0d7bad3b2f757890c82f131f21b35e5b489"))
		{
			scrambleKey = null;
		}
		else
		{
			LOGGER.debug("Key for use: " + key);
			final int keyLen = key.length() / 2;
			scrambleKey = new byte[keyLen];
			for (int a = 0; a < keyLen; a++)
				scrambleKey[a] = (byte) ((Character.digit(key.charAt(a << 1), 16) << 4) | Character.digit(key.charAt((a << 1) + 1), 16));
		}
		return scrambleKey;
	}

	/**
	 * receives a String-Hashmap
	 *
	 * @param dis
	 * @return
	 * @throws IOException
	 */
	static Map<String, String> readProperties(final DataInputStream dis, final byte scrambleKey[]) throws IOException
	{
		final int propertyCount = dis.readInt();

		if (propertyCount > MAX_PROPERTIES_SIZE)
		{
			throw new IOException(propertyCount + "> then " + MAX_PROPERTIES_SIZE);
		}
		// data still in process
		NetworkUtil.touchIncomingDataTimeStamp();

		final Map<String, String> properties = new HashMap<>(propertyCount);
		for (int a = 0; a < propertyCount; a++)
		{
			final String key = dis.readUTF();
			final String value = dis.readUTF();
			properties.put(key, value);
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug("key:" + key + " value: " + value);
			}
			if (scrambleKey == null)
			{
				NetworkUtil.traffic(2 + key.length() + value.length() * 2);
			}
		}

		return properties;
	}

	/**
	 * @param host
	 * @param timeout
	 * @return
	 */
	static boolean httpTestConnection(final String host, final int timeout)
	{
		final String destUrl = host + "/Joca-JCL-Handler/";
		boolean result = false;

		LOGGER.debug("httpTestConnection(): " + destUrl + " timeout " + timeout);

		HttpURLConnection httpCon = null;
		try
		{
			final URL url = new URL(destUrl);
			httpCon = (HttpURLConnection) url.openConnection();
			if (httpCon instanceof HttpsURLConnection && Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			{
				((HttpsURLConnection) httpCon).setSSLSocketFactory(new TLSSocketFactoryCompat());
			}
			httpCon.setReadTimeout(10000);
			httpCon.setConnectTimeout(10000);
			httpCon.setRequestMethod("GET");
			httpCon.setRequestProperty("User-Agent", "Mozilla/5.0 (X11; Linux x86_64; rv:2.0.1) Gecko/20100101 Firefox/4.0.1");
			httpCon.setInstanceFollowRedirects(false);
			httpCon.connect();
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug("response is " + httpCon.getResponseCode() + " / " + httpCon.getResponseMessage());
			}

			if (httpCon.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP)
			{
				throw new RuntimeException("Redirect not allowed for connection test!");
			}
			final int responseCode = httpCon.getResponseCode();

			httpCon.disconnect();

			result = (responseCode == HttpURLConnection.HTTP_OK);

		}
		catch (Exception e)
		{
			LOGGER.error(e.getMessage(), e);
		}
		finally
		{
			if (httpCon != null)
			{
				httpCon.disconnect();
			}
		}

		return result;
	}

	/**
	 * receives a binary packet, must be descrambled before reading
	 *
	 * @param dis
	 * @return
	 * @throws IOException
	 * @throws ImageTooBigException
	 */
	protected static DataInputStream getUnzipPlainDataInputStream(int qmpMessageType, final DataInputStream dis, final byte[] scrambleKey, final MessageHandler messageHandler) throws IOException, ImageTooBigException
	{
		LOGGER.debug("getUnzipPlainDataInputStream(): i think this packet is encrypted, try to decrypt...");
		final int packetLength = dis.readInt();
		if (packetLength > MAX_INCOMING_PACKET_SIZE)
		{
			if (qmpMessageType == MessageType.IMAGE)
			{
				throw new ImageTooBigException(packetLength + "> then " + MAX_INCOMING_PACKET_SIZE);
			}
			throw new IOException(packetLength + "> then " + MAX_INCOMING_PACKET_SIZE);
		}

		byte[] buffer = readData(dis, packetLength, messageHandler);

		// bring buffer back to transmitted data
		descrambleData(buffer, packetLength, scrambleKey);

		// wrap stream
		InputStream is = new ByteArrayInputStream(buffer);
		if (qmpMessageType == MessageType.PAGE)
		{ // create unzip stream
			is = new GZIPInputStream(is);
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug("zipped data size: " + buffer.length);
			}
		}
		return new DataInputStream(is);
	}

	/**
	 * reads data from stream
	 *
	 * @param dis
	 * @param length
	 * @param messageHandler
	 * @return
	 * @throws IOException
	 */
	static byte[] readData(DataInputStream dis, int length, MessageHandler messageHandler) throws IOException
	{
		int stored = 0;
		byte[] data = new byte[length];

		// receive data
		while (stored < length)
		{
			int rn = 8192;
			rn = Math.min(length - stored, rn);

			final int r = dis.read(data, stored, rn);
			if (r <= 0)
			{
				throw new IOException("EOF");
			}

			stored += r;
			NetworkUtil.traffic(r);
			// data still in process
			NetworkUtil.touchIncomingDataTimeStamp();

		} // end while not received all data
		return data;
	}

	/**
	 * data descrambling
	 *
	 * @param crypetData
	 * @param dataLen
	 * @param scrambleKey
	 */
	static void descrambleData(byte[] crypetData, int dataLen, byte[] scrambleKey)
	{
		int j = 0;
		for (int a = 0; a < dataLen; a++)
		{
			crypetData[a] ^= scrambleKey[j++];
			j %= scrambleKey.length;
		}
	}

	/**
	 * Touches milliseconds timestamp of latest incoming data.
	 */
	public static void touchIncomingDataTimeStamp()
	{
		incomingDataTimeStamp = System.currentTimeMillis();
		LOGGER.debug("Incoming data timestamp = " + incomingDataTimeStamp);
	}

	/**
	 * Returns timestamp of latest incoming data.
	 *
	 * @return incomingDataTimeStamp counter
	 */
	public static long getIncomingDataTimeStamp()
	{
		return NetworkUtil.incomingDataTimeStamp;
	}

	/**
	 * Resets the {@link #incomingDataTimeStamp}.
	 */
	public static void resetIncomingDataTimeStamp()
	{
		NetworkUtil.incomingDataTimeStamp = 0;
		NetworkUtil.setIncomingPingTimeout(false);
	}

	/**
	 * Sets the {@link #incomingPingTimeout} flag.
	 *
	 * @param timeout the new flag value
	 */
	public static void setIncomingPingTimeout(final boolean timeout)
	{
		NetworkUtil.incomingPingTimeout = timeout;
	}

	/**
	 * Returns the {@link #incomingPingTimeout} flag.
	 *
	 * @return the {@link #incomingPingTimeout}
	 */
	public static boolean isIncomingPingTimeout()
	{
		return NetworkUtil.incomingPingTimeout;
	}

	private static final int CRC_32_POLYREV = 0xEDB88320;

	public static int crc32(byte[] data)
	{
		int crc32Rev = -1; // preset 0xffffffff (= hex -1 !!)

		long len = data.length;

		for (int i = 0; i < len; i++)
		{
			crc32Rev ^= data[i] & 0xff;
			for (int b = 0; b < 8; b++)
			{
				if ((crc32Rev & 1) == 0)
				{
					crc32Rev >>>= 1;
				}
				else
				{
					crc32Rev = (crc32Rev >>> 1) ^ CRC_32_POLYREV;
				}
			}
		}
		return ~crc32Rev;
	}
}
