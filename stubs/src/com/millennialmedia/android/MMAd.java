/*
 * Stand-in for com.millennialmedia.android.MMAd of the Millennial Media SDK 5 (not served).
 */
package com.millennialmedia.android;

public interface MMAd {
}
