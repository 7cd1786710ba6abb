/*
 * Callback receiving a new ads ConsentStatus after it has been updated.
 */
package com.teltetia.qeep.client.android.interfaces;

import com.google.ads.consent.ConsentStatus;

public interface ConsentStatusUpdatedListener {

    void onConsentStatusUpdated(ConsentStatus consentStatus);

}
