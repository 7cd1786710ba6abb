/*
 * Vibrates the device for the stored time by passing the activity and that time to
 * VibrationUtil.vibrate when act runs. The value is not checked here, so its unit and range are
 * whatever VibrationUtil expects.
 */
package com.teltetia.qeep.client.android.actions;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.utils.VibrationUtil;

public class VibrationAction implements IncomingAction {
    private final AbstractActivity context;
    private final long vibrationTime;

    public VibrationAction(final AbstractActivity context, final long vibrationTime) {
        this.context = context;
        this.vibrationTime = vibrationTime;
    }

    @Override
    public void act() {
        VibrationUtil.vibrate( context, vibrationTime );
    }
}
