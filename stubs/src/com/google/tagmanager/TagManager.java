/*
 * Stand-in for com.google.tagmanager.TagManager of Google Tag Manager SDK v3 for Android (not
 * served): one data layer per application.
 */
package com.google.tagmanager;

import android.content.Context;

public class TagManager {

    private static TagManager instance;

    private final DataLayer dataLayer = new DataLayer();

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }
}
