/*
 * Dialogs that report a priority and a channel bit mask and accept a dismiss listener.
 */
package com.teltetia.qeep.client.android.interfaces;

import android.content.DialogInterface;

public interface QueueableDialog {

    /**
     * Each channel is one bit, so flags combine with OR, e.g. NEARBY | MESSAGES is 5; ALL is ~0
     * with every bit set.
     */
    @interface ChannelFlag {
        int ANY = 0;
        int NEARBY = 1;
        int MATCH = 2;
        int MESSAGES = 4;
        int ACTIVITY_AREA = 8;
        int PROFILE = 16;
        int ALL = ~0;
    }

    /**
     * Levels rise in steps of 10000 from low to immediate.
     */
    @interface Priority {
        int PRIORITY_LOW = 10000;
        int PRIORITY_NORMAL = 20000;
        int PRIORITY_HIGH = 30000;
        int PRIORITY_VERY_HIGH = 40000;
        int PRIORITY_IMMEDIATE = 50000;
    }

    int getPriority();

    int getChannels();

    void setOnDismissListener(final DialogInterface.OnDismissListener dismissListener);
}
