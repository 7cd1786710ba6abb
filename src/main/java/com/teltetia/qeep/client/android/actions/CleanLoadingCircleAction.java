/*
 * Action that hides the activity's progress circle. The call is posted to the UI thread, so act
 * can be run from whatever thread handles the command.
 */
package com.teltetia.qeep.client.android.actions;

import com.teltetia.qeep.client.android.AbstractActivity;

/**
 * Hides the loading circle once the command's work is done.
 */
public class CleanLoadingCircleAction implements IncomingAction {
    private final AbstractActivity context;

    public CleanLoadingCircleAction(final AbstractActivity context) {
        this.context = context;
    }

    @Override
    public void act() {
        context.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                context.hideProgressCircle();
            }
        } );
    }
}
