/*
 * Stand-in for com.smaato.soma.ReceivedBannerInterface of the Smaato SOMA SDK (not served).
 */
package com.smaato.soma;

public interface ReceivedBannerInterface {
    ErrorCode getErrorCode();
}
