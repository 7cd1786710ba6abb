/*
 * Lists the registration providers and maps a provider name to one of them.
 */
package com.teltetia.qeep.client.android.model.rto;

public enum RegistrationProvider {
    Facebook,
    Google,
    Qeep,
    AccountKit;

    /**
     * Matching ignores case; null or unmatched names fall back to Qeep, so "google" gives Google
     * and "twitter" gives Qeep.
     */
    public static RegistrationProvider valueByName(final String name) {
        if (name != null) {
            if (name.equalsIgnoreCase(Facebook.name())) {
                return Facebook;
            } else if (name.equalsIgnoreCase(Google.name())) {
                return Google;
            } else if (name.equalsIgnoreCase(AccountKit.name())) {
                return AccountKit;
            }
        }
        return Qeep;
    }
}
