// Stand-in for the not-served Consent SDK (com.google.android.ads.consent): the consent status type,
// which the code names only as a parameter type.
package com.google.ads.consent;

public enum ConsentStatus {
}
