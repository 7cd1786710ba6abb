package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by all {@link android.support.v4.app.FragmentActivity}s that support the dialog queue
 */
public interface DialogQueueListener {

    /**
     * Channel flags of this activity. ChannelFlag values are distinct bits, so several can be
     * OR-combined.
     */
    int getChannelFlag();

}
