/*
 * Builds the Bundle for a select-content log whose item_name is the content name; the enum
 * constructor forwards to the String one through name().
 */
package com.teltetia.qeep.client.android.events;

import android.os.Bundle;

public class FirebaseSelectContentEvent {
    private final String content;
    private Bundle bundle;

    // builds the select_content bundle with the name of the content that got opened
    public FirebaseSelectContentEvent(final CONTENT_NAME content) {
        // A null enum becomes a null string rather than throwing; for CHAT, item_name is the
        // string CHAT.
        this(content == null ? null : content.name());
    }

    public FirebaseSelectContentEvent(String content) {
        this.content = content;

        this.bundle = new Bundle();

        // With null content the Bundle is still created but stays empty, and hasContent returns
        // false.
        if (content != null)
            this.bundle.putString("item_name", content);
    }

    public boolean hasContent() {
        return this.content != null;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public enum CONTENT_NAME {
        ACCOUNT_PREFERENCES, ACTIVITY, BLOCK_USER, CHAT, CREDITS, CREDITS_CELL_PHONE, CREDITS_GOOGLE_PLAY, DISCOVERY_SETTINGS, FAVORITES, MY_FAVORITES, HELP, LIKEDYOU, MATCH, MY_QEEP_PLUS, NEARBY, PROFILE, REPORT_USER, SETTINGS, VISITORS
    }
}
