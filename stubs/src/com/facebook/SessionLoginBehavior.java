/*
 * Stand-in for com.facebook.SessionLoginBehavior of the Facebook SDK 3.x (not in the served SDK 12).
 */
package com.facebook;

public enum SessionLoginBehavior {
    SSO_WITH_FALLBACK, SUPPRESS_SSO
}
