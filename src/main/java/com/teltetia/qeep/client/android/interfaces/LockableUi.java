package com.teltetia.qeep.client.android.interfaces;

/**
 * isUiLocked is expected to return true between a lockUi call and the next unlockUi call.
 */
public interface LockableUi {
    /**
     * Locks the UI so that user interaction won't be possible anymore. Will then be shown as dimmed to show that it's locked.
     */
    void lockUi();

    /**
     * Unlocks the UI and allows user interaction again. Will then not be shown as dimmed anymore.
     */
    void unlockUi();

    /**
     * @return Returns true if the UI is currently locked.
     */
    boolean isUiLocked();

}
