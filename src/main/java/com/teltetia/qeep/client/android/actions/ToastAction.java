/*
 * Shows popup text as a toast whose length is chosen from a duration in milliseconds, but only
 * while the activity reports itself active; otherwise act does nothing.
 */
package com.teltetia.qeep.client.android.actions;

import android.widget.Toast;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.utils.Tools;

public class ToastAction implements IncomingAction {
    private final AbstractActivity context;
    private final String popUpText;
    private final int duration;

    public ToastAction(final AbstractActivity context, final String popUpText, final int duration) {
        this.context = context;
        this.popUpText = popUpText;
        this.duration = duration;
    }

    @Override
    public void act() {
        if( context.isActive() ) {
            // Up to 2000 uses LENGTH_SHORT, up to 3500 uses LENGTH_LONG, and anything longer goes
            // to popupDurationExtended. For example, 3000 gives a long toast and 5000 the extended
            // one, while zero or negative values take the short branch.
            if( duration <= 2000 ) {
                Tools.popup( context, popUpText, Toast.LENGTH_SHORT, false );
            } else if( duration > 2000 && duration <= 3500 ) {
                Tools.popup( context, popUpText, Toast.LENGTH_LONG, false );
            } else {
                Tools.popupDurationExtended( context, popUpText, duration );
            }
        }
    }
}
