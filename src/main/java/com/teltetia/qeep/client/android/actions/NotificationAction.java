/*
 * Shows a heads-up in-app popup notification built from a popup text and a URL. The constructor
 * only stores its values. act packs them into a Bundle under BundleKey names and passes it to
 * Tools.displayRichNotification, so these keys must match the ones that method reads.
 */
package com.teltetia.qeep.client.android.actions;

import android.content.Context;
import android.os.Bundle;

import com.teltetia.qeep.client.android.NotificationFactory;
import com.teltetia.qeep.client.android.utils.BundleKey;
import com.teltetia.qeep.client.android.utils.Tools;

public class NotificationAction implements IncomingAction {

    private final Context context;
    private final String popupText;
    private final String url;

    public NotificationAction(final Context context, final String popupText, final String url) {

        this.context = context;
        this.popupText = popupText;
        this.url = url;
    }

    @Override
    public void act() {
        final Bundle bundle = new Bundle();
        bundle.putString( BundleKey.popup.name(), popupText );
        bundle.putString( BundleKey.url.name(), url );
        // The heads-up flag and the InAppPopup type are fixed, so every notification from this
        // action has the same form and differs only in text and URL.
        bundle.putBoolean( BundleKey.headsUpNotification.name(), true );
        bundle.putString( BundleKey.notificationType.name(), NotificationFactory.NotificationType.InAppPopup.name() );
        Tools.displayRichNotification( context, bundle, true );
    }

}
