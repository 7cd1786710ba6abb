/*
 * Stand-in for com.smaato.soma.AdDownloaderInterface of the Smaato SOMA SDK (not served).
 */
package com.smaato.soma;

public interface AdDownloaderInterface {
}
