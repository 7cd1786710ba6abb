/*
 * Plays sound data carried by an incoming message by passing the stored byte array to
 * Tools.playSound, with empty strings for its two string arguments.
 */
package com.teltetia.qeep.client.android.actions;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.utils.Tools;

public class PlaySoundAction implements IncomingAction {
    private final AbstractActivity context;
    private final byte[] binData;


    public PlaySoundAction(final AbstractActivity context, final byte[] binData) {
        this.context = context;
        this.binData = binData;
    }

    @Override
    public void act() {
        Tools.playSound( context, "", binData, "" );
    }

}
