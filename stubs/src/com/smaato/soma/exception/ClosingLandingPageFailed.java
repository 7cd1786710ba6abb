/*
 * Stand-in for com.smaato.soma.exception.ClosingLandingPageFailed of the Smaato SOMA SDK (not
 * served).
 */
package com.smaato.soma.exception;

public class ClosingLandingPageFailed extends Exception {
    public ClosingLandingPageFailed(Throwable cause) {
        super(cause);
    }
}
