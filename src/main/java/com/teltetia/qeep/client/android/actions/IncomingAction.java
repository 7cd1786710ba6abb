package com.teltetia.qeep.client.android.actions;

/**
 * One step a server command asks for, run when the command is handled.
 */
public interface IncomingAction {
    void act();
}
