package com.teltetia.qeep.client.android.interfaces;

/**
 * Lets an activity check whether a fragment can be closed and request a close prompt for it.
 */
public interface Closable {
    /**
     * @return true if the implementing {@link android.support.v4.app.Fragment} is closable
     */
    boolean isClosable();

    /**
     * Used to ask the {@link android.support.v4.app.FragmentActivity} if the {@link android.support.v4.app.Fragment} loosing focus should be closed
     */
    void promtForClose();
}
