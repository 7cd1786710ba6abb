/*
 * Forwards a pet-change notice from the incoming parameters to the friend zoo screen, but only
 * when ConnectionService currently returns that screen. Only the notifyUpdatedData value
 * "petChanged" is handled, and any other value or no value makes act do nothing. The pet's user id
 * and status come from the fixed keys "petUid" and "petChangedStatus".
 */
package com.teltetia.qeep.client.android.actions;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.friendzoo.FriendZooActivity;
import com.teltetia.qeep.client.android.friendzoo.PetStatusListener;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.rest.model.UserIdent;

import java.util.Map;

public class NotifyUpdatedDataAction implements IncomingAction {
    private final AbstractActivity context;
    private Map<String, String> params;

    public NotifyUpdatedDataAction(final AbstractActivity context, final Map<String, String> params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void act() {
        final String type = params.get( ParamKeys.notifyUpdatedData.name() );
        if("petChanged".equals( type )) {
            final FriendZooActivity activity = ConnectionService.get().getFriendZooActivity();
            if( activity != null ) {
                // Long.parseLong throws on a missing or non-numeric petUid, and the exception
                // propagates out of act.
                final UserIdent userIdent = new UserIdent( Long.parseLong( params.get( "petUid" ) ) );
                final String sStatus = params.get( "petChangedStatus" );
                final PetStatusListener.Status status;
                // The incoming "Bought" maps to BoughtFromOther. Any other string must match a
                // Status constant exactly; otherwise valueOf throws IllegalArgumentException, or
                // NullPointerException if the key is missing.
                if( "Bought".equals( sStatus ) ) {
                    status = PetStatusListener.Status.BoughtFromOther;
                } else {
                    status = PetStatusListener.Status.valueOf( sStatus );
                }
                activity.notifyUpdatedPet( status, userIdent );
            }
        }
    }
}
