/*
 * Stand-in for com.mopub.mobileads.MoPubErrorCode of the MoPub SDK (the served 5.17.0 needs
 * androidx media2 1.1.3, which is not served).
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
