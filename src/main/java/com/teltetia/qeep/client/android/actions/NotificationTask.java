/*
 * Translates one incoming notification message into an ordered list of actions. A popup
 * notification always comes first, then optional vibration, tab-indicator and sound actions
 * depending on which parameters and binary data arrived, and an expire-cache action always comes
 * last. The binary payload is stored at construction and, when non-empty, is treated as sound
 * data. Numeric parameters are parsed in getActions, so a malformed number throws there before any
 * action is built or run.
 */
package com.teltetia.qeep.client.android.actions;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.network.StaticPageCache;
import com.teltetia.qeep.client.android.ui.TabControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NotificationTask extends IncomingTask {
    /**
     * Raw payload delivered with the notification; null or an empty array means no sound action is
     * added.
     */
    private final byte[] binData;

    public NotificationTask(final AbstractActivity qeepActivity, final Map<String, String> params, final byte[] binData) {
        super( qeepActivity, params );
        this.binData = binData;
    }

    @Override
    public List<IncomingAction> getActions() {

        final List<IncomingAction> actions = new ArrayList<>( );
        // Either value is null when its key is absent, and NotificationAction receives it
        // unchanged.
        final String popupText = params.get( ParamKeys.popupText.name() );
        final String url = params.get( ParamKeys.url.name() );
        final NotificationAction notificationAction = new NotificationAction( qeepActivity, popupText, url );
        actions.add( notificationAction );

        if( params.containsKey( ParamKeys.vibrate.name() ) ) {
            // The key is checked under the enum name and read with the literal "vibrate", which is
            // the same string. parseInt turns "500" into 500 and throws NumberFormatException on
            // "" or non-digits.
            final long virationTime = Integer.parseInt( params.get( "vibrate" ) );
            final IncomingAction vibrationAction = new VibrationAction( qeepActivity, virationTime );
            actions.add( vibrationAction );
        }

        if( params.containsKey( ParamKeys.newIndicatorToken.name() ) ) {
            // TabControl maps the incoming tab number to the client's tab index before the
            // indicator action is built.
            int selectedTab = Integer.parseInt( params.get( ParamKeys.newIndicatorToken.name() ) );
            selectedTab = TabControl.getClientTab( selectedTab );
            final IncomingAction action = new IndicatorAction( qeepActivity, selectedTab );
            actions.add( action );
        }

        if( binData != null && binData.length > 0 ) {
            final IncomingAction action = new PlaySoundAction( qeepActivity, binData );
            actions.add( action );
        }

        // Read without a containsKey check, so ExpireStaticPageAction receives null when the
        // parameter is missing.
        final String androidStaticPageCacheExpire = params.get( ParamKeys.androidStaticPageCacheExpire.name() );
        final StaticPageCache staticPageCache = ConnectionService.get().getStaticPageCache();
        final ExpireStaticPageAction expireAction = new ExpireStaticPageAction( androidStaticPageCacheExpire,
                staticPageCache );
        actions.add( expireAction );

        return actions;
    }

}
