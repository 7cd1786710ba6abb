/*
 * Receives a FacebookApi result: parsed user data with a null error, or null data with the Graph
 * request error.
 */
package com.teltetia.qeep.client.android.facebook;

import com.teltetia.qeep.client.android.domain.rto.register.FacebookUserData;
import com.facebook.FacebookRequestError;

public interface FacebookApiCallback {
    void onFacebookUserFieldsCompleted(final FacebookUserData fbUserData, final FacebookRequestError error);
}
