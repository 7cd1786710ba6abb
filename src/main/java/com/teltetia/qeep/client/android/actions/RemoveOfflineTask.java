/*
 * Builds the actions for a message that clears queued offline messages. It adds a removal action
 * when a receiver user name is present and a toast when popup text is present, so the list may
 * hold none, either or both, in that order. The removal action deletes all offline messages for
 * that user through OfflineMessageService and then refreshes the activity's sending views on the
 * UI thread.
 */
package com.teltetia.qeep.client.android.actions;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.chat.OfflineMessageService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemoveOfflineTask extends IncomingTask {
    public RemoveOfflineTask(final AbstractActivity qeepActivity, final Map<String, String> params) {
        super( qeepActivity, params );
    }

    @Override
    public List<IncomingAction> getActions() {
        final List<IncomingAction> actions = new ArrayList<>( );

        if( params.containsKey( ParamKeys.receiverUserName.name() ) ) {
            final String receiverUserName = params.get( ParamKeys.receiverUserName.name() );
            final IncomingAction action = new RemoveOfflineAction( receiverUserName );
            actions.add( action );
        }

        if( params.containsKey( ParamKeys.popupText.name() ) ) {
            // createToastAction comes from IncomingTask and builds the toast from the same
            // parameter map.
            actions.add( createToastAction( params, qeepActivity ) );
        }

        return actions;
    }

    private class RemoveOfflineAction implements IncomingAction {
        private final String receiverUserName;

        public RemoveOfflineAction(final String receiverUserName) {
            this.receiverUserName = receiverUserName;
        }

        @Override
        public void act() {
            OfflineMessageService.get().removeAllPerUsername( receiverUserName );

            // Removal runs on the calling thread. The view refresh is posted with runOnUiThread so
            // that updateSendingUIs touches views only on the UI thread; if already on that
            // thread, it runs at once.
            qeepActivity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    qeepActivity.updateSendingUIs();
                }
            } );
        }
    }
}
