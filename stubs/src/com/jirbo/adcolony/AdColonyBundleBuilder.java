// Stand-in for the AdColony AdMob mediation adapter (com.jirbo.adcolony), which no Maven
// repository serves: builds the extras bundle for AdColony requests.
package com.jirbo.adcolony;

import android.os.Bundle;

public final class AdColonyBundleBuilder {

    private AdColonyBundleBuilder() {
    }

    /** No AdColony option is set in this app, so the bundle carries none. */
    public static Bundle build() {
        return new Bundle();
    }
}
