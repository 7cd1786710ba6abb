/*
 * Stand-in for com.smaato.soma.AdListenerInterface of the Smaato SOMA SDK (not served).
 */
package com.smaato.soma;

public interface AdListenerInterface {
    void onReceiveAd(AdDownloaderInterface adDownloader, ReceivedBannerInterface banner);
}
