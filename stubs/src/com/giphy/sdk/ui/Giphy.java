// Stand-in for the not-served Giphy UI SDK (com.giphy.sdk:ui): holds the API key that the views use
// with the served Giphy core client.
package com.giphy.sdk.ui;

import android.content.Context;

public final class Giphy {

    public static final Giphy INSTANCE = new Giphy();

    private volatile String apiKey;

    private Giphy() {
    }

    public void configure(Context context, String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }
}
