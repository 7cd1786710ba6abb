/*
 * Reads packets from the ComHandler input stream on its own thread until a failure is recorded or
 * the close packet has been sent.
 */
package com.teltetia.qeep.client.android.lib.network;

import com.teltetia.qeep.client.android.lib.utils.Tools;

import java.io.EOFException;
import java.net.SocketTimeoutException;

class SocketReceiverThread implements Runnable {
	final ComHandler comHandler;
	Thread thread;

	SocketReceiverThread(ComHandler refe) {
		this.comHandler = refe;
		this.thread = null;
	}

	public void run() {
		this.socketReceiveLoop();
	}

	final 
	void socketReceiveLoop() {
		try {
			while ((this.comHandler.exception == null)
					&& (!this.comHandler.terminationRequestSent)) {
				this.comHandler.receivePacket(comHandler.inputStream);
			}
		} catch (OutOfMemoryError ex) {
			Tools.sendException("(socket-receive)", new RuntimeException(ex),
					null);

			throw ex;
		} catch (ImageTooBigException ex) {
			Tools.sendException("(socket-receive)", ex, null);
			// Each failure is stored and reported once, only if no failure was recorded before and
			// the client did not ask to terminate.
			if ((this.comHandler.exception == null)
					&& (!this.comHandler.clientTerminationRequest)) {
				this.comHandler.exception = ex;
				comHandler.messageHandler.notifyTerminated(ex);
			}
		} catch (EOFException ex) {
			if ((this.comHandler.exception == null)
					&& (!this.comHandler.clientTerminationRequest)) {
				this.comHandler.exception = ex;
				comHandler.messageHandler.notifyTerminated(ex);
			}
		} catch (SocketTimeoutException ex) {
			if ((this.comHandler.exception == null)
					&& (!this.comHandler.clientTerminationRequest)) {
				this.comHandler.exception = ex;
				// A read timeout is reported through the two-argument notifyTerminated with true;
				// every other failure uses the one-argument form.
				comHandler.messageHandler.notifyTerminated(ex, true);
			}
		} catch (Exception exp) {
			if ((this.comHandler.exception == null)
					&& (!this.comHandler.clientTerminationRequest)) {
				this.comHandler.exception = exp;
				comHandler.messageHandler.notifyTerminated(exp);
			}
		}
	}

	public void start() {
		thread = new Thread(this);
		thread.start();
	}

}
