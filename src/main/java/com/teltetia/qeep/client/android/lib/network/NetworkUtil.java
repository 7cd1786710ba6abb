package com.teltetia.qeep.client.android.lib.network;

import com.teltetia.qeep.client.android.lib.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.RedirectException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Static class holding utility/low-level network methods used by {@link ConnectionService}.
 */
public final class NetworkUtil {

    private final static Logger LOGGER = new Logger(NetworkUtil.class);
    
    /** reversed CRC-32 polynome */
    private static final int CRC_32_POLYREV = 0xEDB88320;

    /**  for statistics - size data send over network in byte.  */
    public static int trafficCounter = 0;

    private static final int MAX_PROPERTIES_SIZE = 1024;

    /**
     * Timestamp of the last incoming data, used to determine if the connection has silently timed out.
     */
    private static long incomingDataTimeStamp = 0L;

    /**
     * If the last active connection timed out due to incoming data timestamp.  
     */
    private static boolean incomingPingTimeout = false;

    /**
     * Max number of bytes read for data per entity (image / page / sound). 
     */
    private static final int MAX_INCOMING_PACKET_SIZE = 1024 * 1024 * 3;
    
    /* C O M M A N D S   T O   S E R V E R */

    /**
     * Sending a request to the server.
     * 
     * @param qqxStream stream information.
     * @param type the message type
     * @param url url from magic request context
     */
    static void writePacket(DataOutputStream qqxStream, char type, String url, Map<String, String> properties, byte[] data) throws IOException {

        qqxStream.write(type);
        qqxStream.writeUTF(url);

        if (properties == null) {
            qqxStream.writeInt(0);
        } else {
            qqxStream.writeInt(properties.size());

            for (String s : properties.keySet()) {
                String v = properties.get(s);
                qqxStream.writeUTF(s);
                qqxStream.writeUTF(v);
            }
        }

        if (data == null) {
            qqxStream.writeInt(0);
        } else {
            qqxStream.writeInt(data.length);
            qqxStream.write(data);
        }

        qqxStream.flush();
    }

    /**
     * Shows send date on logger
     * 
     * @param type the message type
     * @param url url from magic request context
     * @param data byte array of data
     * @param properties from magic request context
     */
    static void debugDumpSendMessage(char type, String url, byte[] data, Map<String, String> properties) {
        if (LOGGER.isDebugEnabled()) {
            StringBuilder outputBuffer = new StringBuilder();

            outputBuffer.append("ComHandler::sendMessage()\n");
            outputBuffer.append("-----------------------------------------\n");
            outputBuffer.append(" Type: ").append(type).append("\n");
            outputBuffer.append(" Path: ").append(url).append("\n");
            if (properties == null) {
                outputBuffer.append(" Param: null\n");
            } else {
                outputBuffer.append(" Param: \n");
                outputBuffer.append(" ---------- \n");
                for (Object s : properties.keySet()) {
                    outputBuffer.append("  Key: ").append(s).append(", Value: ").append(properties.get(s));
                    outputBuffer.append("\n");
                }
            }
            outputBuffer.append(" Bindata: ").append(data == null ? "0" : String.valueOf(data.length));
            outputBuffer.append("\n").append("---\n");

            LOGGER.debug(outputBuffer.toString());
        }
    }

    /**
     * 
     * @param key security key from server
     * @param data data
     */
    static void scrambleData(byte[] key, byte[] data) {
        int length = data.length;
        int scramblerPosition = 0;
        for (int i = 0; i < length; i++) {
            byte scrambler = key[scramblerPosition];
            byte b = data[i];
            data[i] = (byte) (b ^ scrambler);
            scramblerPosition = (scramblerPosition + 1) % key.length;
        }
    }

    /**
     * Sending a ping to server, its important to get this send anytime, so qeep knows this client is alive.
     * Otherwise iptables or special intelligent networking deviced, firewalls from isps would cut faster inactive connections especially on slow networks.
     * 
     * @param qqxStream stream information
     * @return the time the ping was sent
     * @throws IOException
     */
    public static long sendPingToServer(DataOutputStream qqxStream) throws IOException {

        LOGGER.debug("Sending unified ping.");
        traffic(4);
        qqxStream.writeInt(0);
        qqxStream.flush();

        return System.currentTimeMillis();
    }

    /**
     * called for bandwith requests
     * 
     * @param bytes the trafficCounter to be increased.
     * 
     */
    public static void traffic(int bytes) {
        trafficCounter += bytes;
    }

    /**
     * Converts & returns the given hex string key to a byte array for processing in streams.
     * 
     * @param key the key to be processed.
     * @return the byte array, or null if no key is to be used.
     */
    public static byte[] processScrambleKey(String key) {
        LOGGER.debug("processscrambleKey()");
        byte[] scrambleKey = null;

        if ((key != null) && (key.length() != 0) && !key.equals("-1") && !key.equals("f0e7951c1fc47ee10d4e638d0c3bd0d7bad3b2f757890c82f131f21b35e5b489")) {
            LOGGER.debug("Using scramble key of length " + key.length());

            scrambleKey = new byte[key.length() / 2];

            for (int i = 0; i < scrambleKey.length; i++) {
                scrambleKey[i] = (byte) ((Character.digit(key.charAt(i << 1), 16) << 4) | Character.digit(key.charAt((i << 1) + 1), 16));
            }
        } 

        return scrambleKey;
    }

    /**
     * Reading a plain properties-datainputstream extracted from the input stream.
     * 
     * @param dataInputStreamNotCompressed
     * @param scrambleKey plain scramble key for next compressed package
     * @return properties map of all properties from server
     */
     static Map<String, String> readProperties(DataInputStream dataInputStreamNotCompressed, byte[] scrambleKey) throws IOException {

        final int propertyCount = dataInputStreamNotCompressed.readInt();

        if (propertyCount > MAX_PROPERTIES_SIZE) {
            throw new IOException(propertyCount + "> then " + MAX_PROPERTIES_SIZE);
        }
        
        touchIncomingDataTimeStamp();

        Map<String, String> properties = new HashMap<>(propertyCount);
        for (int propertyNumber = 0; propertyNumber < propertyCount; propertyNumber++) {

            String propertyKey = dataInputStreamNotCompressed.readUTF();
            String propertyValue = dataInputStreamNotCompressed.readUTF();
            properties.put(propertyKey, propertyValue);

            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("key:" + propertyKey + " value: " + propertyValue);
            }

            if (scrambleKey == null) {
                traffic(propertyKey.length() + propertyValue.length() * 2 + 2);
            }

        }
        return properties;
    }

    /**
     * Http-Test if connection is working.
     * 
     * @param rootUrl  qeep backend root url
     * @param timeout timeout, only logged
     * @throws RedirectException if connection is not working, because of redirection, in case of not using cookies in proxy
     */
     static boolean httpTestConnection(String rootUrl, int timeout) throws RedirectException {
        boolean connected = false;

        String url = rootUrl + "/Joca-JCL-Handler/";

        LOGGER.debug("httpTestConnection(): " + url + " timeout " + timeout);

        HttpClient httpClient = null;
        try {
            HttpGet httpRequest = new HttpGet(url);
            BasicHttpParams httpParameters = new BasicHttpParams();

            int timeoutConnection = 10000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 10000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            httpClient = new DefaultHttpClient(httpParameters);
            HttpParams params = httpClient.getParams();

            httpRequest.setHeader("User-Agent", "Mozilla/5.0 (X11; Linux x86_64; rv:2.0.1) Gecko/20100101 Firefox/4.0.1");
            HttpClientParams.setRedirecting(params, false);

            HttpResponse response = httpClient.execute(httpRequest);

            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("response is " + response.getStatusLine());
            }

            // Check for Redirect
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_MOVED_TEMPORARILY) {
                throw new RedirectException("Redirect not allowed for connection test!");
            }

            if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                connected = true;
            }
       
        }  catch (RedirectException e) {
        	 throw e;
        }catch (Exception ex) {
        	LOGGER.error(ex.getMessage(),ex);
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        return connected;
    }
     
     /**
      * Check Content of response header. 
      * 
      * in case of squid , auth response is still status 200 without binary packet
      * 
      * @return  true if response is binary packet
      */
     private static boolean checkContent(HttpResponse response){
    	 Header[] headers = response.getHeaders("Content-Type");
    	 if (headers.length > 0) {
    		 LOGGER.error("header is "+headers[0]);
    	 }
     	
    	 return headers.length == 0 || !headers[0].getValue().contains("text/html");
     }

    /**
     * Method containing the main part reading of a zipped stream gzipped
     * 
     * @param type
     * @param dataInputStreamCompressed
     * @param scrambleKey
     * @param handler
     * @throws IOException
     */
    protected static DataInputStream getUnzipPlainDataInputStream(int type, DataInputStream dataInputStreamCompressed, byte[] scrambleKey, MessageHandler handler) throws IOException,
            ImageTooBigException {
        LOGGER.debug("getUnzipPlainDataInputStream(): i think this packet is encrypted, try to decrypt...");

        final int zippedLen = dataInputStreamCompressed.readInt();

        if (zippedLen > MAX_INCOMING_PACKET_SIZE) {
            if (type == MessageType.IMAGE) {
                throw new ImageTooBigException(zippedLen + "> then " + MAX_INCOMING_PACKET_SIZE);
            }
            throw new IOException(zippedLen + "> then " + MAX_INCOMING_PACKET_SIZE);
        }
        byte[] data = readData(dataInputStreamCompressed, zippedLen, handler);
        descrambleData(data, zippedLen, scrambleKey);

        // produce an input stream of the data
        InputStream istream = null;

        ByteArrayInputStream baistream = new ByteArrayInputStream(data);

        // pages are gzipped
        if (type == MessageType.PAGE) {
            istream = new GZIPInputStream(baistream);
            if (LOGGER.isDebugEnabled()) {

                LOGGER.debug("zipped data size: " + data.length);
            }
        } else {
            istream = baistream;
        }

        // produce a plain data stream from
        DataInputStream dataInputStreamNotCompressed = new DataInputStream(istream);
        return dataInputStreamNotCompressed;
    }

    /**
     * Reading data from blocking stream.
     * 
     * @param in
     * @param length
     * @param handler
     * @return data
     * @throws IOException
     */
    static byte[] readData(DataInputStream in, int length, MessageHandler handler) throws IOException {

        byte data[] = new byte[length];

        int stored = 0;
        int read = 0;
        final int maxReadBlock = 8192;
        final int toRead = length;

        while (stored < toRead) {

            read = in.read(data, stored, Math.min(toRead - stored, maxReadBlock));

            // EOF
            if (read <= 0)
                throw new IOException("EOF");

            stored += read;
            traffic(read);

            touchIncomingDataTimeStamp();
        }
        return data;
    }

    /**
     * Data descrambling logic
     * 
     * @param data the data to descramble in place
     * @param length byte length
     * @param scrambleKey scramble key bytes
     */
    static void descrambleData(byte data[], int length, byte scrambleKey[]) {
        int scramblerPosition = 0;
        for (int i = 0; i < length; i++) {
            byte scrambler = scrambleKey[scramblerPosition];
            data[i] ^= scrambler;
            scramblerPosition++;
            scramblerPosition %= scrambleKey.length;
        }
    }

    /**
     * Touches an timestamp in memory, so other methods of this class can see that there is data incoming, timeouts are reset e.g..
     */
    public static void touchIncomingDataTimeStamp() {
        NetworkUtil.incomingDataTimeStamp = System.currentTimeMillis();
        LOGGER.debug("Incoming data timestamp = " + incomingDataTimeStamp);
    }

    /**
     * Returns the absolute long value of the last incoming timestamp.
     * @return  The timestamp.
     */
    public static long getIncomingDataTimeStamp() {
        return incomingDataTimeStamp;
    }

    /**
     * Resets the data timeouts to their unsuccessful state.
     */
    public static void resetIncomingDataTimeStamp() {
        NetworkUtil.incomingDataTimeStamp = 0;
        setIncomingPingTimeout(false);
    }

    /**
     * Sets the ping timeout true or false.
     * 
     * @param toggle    The toggle.
     */
    public static void setIncomingPingTimeout(boolean toggle) {
        NetworkUtil.incomingPingTimeout = toggle;
    }
    
    /**
     * Gets the ping timeout true or false.
     * 
     * @return  The ping timeout state.
     */
    public static boolean isIncomingPingTimeout() {
        return NetworkUtil.incomingPingTimeout;
    }
    
    /**
     * Calculates the polynome checksum.
     * 
     * @param bytes the byte data to calculate from for checksum generation.
     * @return  The checksum.
     */
    public static int crc32(byte[] bytes){
        
        int crc = 0xFFFFFFFF;

        for (int i = 0; i < bytes.length; i++) {
            crc ^= bytes[i] & 0xFF;
            for (int j = 0; j < 8; j++) {
                if ((crc & 0x01) == 0) {
                    crc = crc >>> 1;
                }
                else{
                    crc = ((crc >>> 1) ^ CRC_32_POLYREV);
                }
            }
        }

        return ~crc;
    }
}
