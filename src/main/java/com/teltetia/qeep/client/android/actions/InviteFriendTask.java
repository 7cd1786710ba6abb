/*
 * Turns an incoming invite request into one action that reads an app type from the parameter map
 * and launches the matching invite app. getActions builds a new one-element list on each call. The
 * inner action reads params and qeepActivity from the enclosing task only when act runs, so the
 * map's contents at that moment decide what is launched. A failure inside act, including a missing
 * or unknown app type, is reported and logged rather than thrown.
 */
package com.teltetia.qeep.client.android.actions;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.utils.InviteFriendAppLauncher;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InviteFriendTask extends IncomingTask {
    private static final Logger LOGGER = new Logger( InviteFriendTask.class );

    public InviteFriendTask(final AbstractActivity qeepActivity, final Map<String, String> params) {
        super( qeepActivity, params );
    }

    @Override
    public List<IncomingAction> getActions() {
        final List<IncomingAction> actions = new ArrayList<>( );

        final InviteAction action = new InviteAction(  );

        actions.add( action );

        return actions;
    }


    private class InviteAction implements IncomingAction {
        private static final String EXCEPTION_MESSAGE = "cannot launch app to invite new friend";

        @Override
        public void act() {
            try {
                // A missing key yields null, and valueOf then throws NullPointerException, which
                // the catch below handles like an unknown name.
                final String appTypeString = params.get( "friend-invite-apptype" );

                final InviteFriendAppLauncher.AppType apptype = InviteFriendAppLauncher.AppType.valueOf( appTypeString );

                InviteFriendAppLauncher.launch(
                        qeepActivity,
                        apptype,
                        params
                );

            } catch (final Exception ex) {
                // The exception goes first to Tools.sendException and then to the log, and it is
                // not rethrown here.
                Tools.sendException( EXCEPTION_MESSAGE, ex, "", qeepActivity );
                LOGGER.error( EXCEPTION_MESSAGE, ex );
            }
        }
    }
}
