/*
 * Wraps the platform's default TLS socket factory and switches each socket it creates to TLSv1,
 * TLSv1.1 and TLSv1.2 before handing it back. Every createSocket overload passes its arguments
 * unchanged to the delegate and then runs enableTLS. The cipher suite queries go straight to the
 * delegate.
 */
package com.teltetia.qeep.client.android.rest.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory that turns on TLS 1.1 and 1.2 on every socket. Android 4.1 to 4.4 support them
 * but leave them off by default.
 */
public class TLSSocketFactoryCompat extends SSLSocketFactory {

	/**
	 * This list replaces whatever protocols the socket had enabled. If a named protocol is unknown
	 * to the platform, setEnabledProtocols throws IllegalArgumentException.
	 */
	private static final String[] TLS_PROTOCOLS = {"TLSv1", "TLSv1.1", "TLSv1.2"};

	private final SSLSocketFactory delegate;

	public TLSSocketFactoryCompat() {
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			// Null key managers, trust managers and random source make the context use the
			// platform defaults, so certificates are still checked the way the system does it.
			context.init(null, null, null);
			delegate = context.getSocketFactory();
		} catch (NoSuchAlgorithmException | KeyManagementException e) {
			throw new IllegalStateException("no TLS available", e);
		}
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		return enableTLS(delegate.createSocket(s, host, port, autoClose));
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return enableTLS(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return enableTLS(delegate.createSocket(host, port, localHost, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return enableTLS(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return enableTLS(delegate.createSocket(address, port, localAddress, localPort));
	}

	private Socket enableTLS(Socket socket) {
		// Sockets that are not an SSLSocket are returned untouched.
		if (socket instanceof SSLSocket) {
			((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
		}
		return socket;
	}
}
