package com.teltetia.qeep.client.android.events;

/**
 * Asks the visible activity to show a toast with this message and Toast duration.
 */
public class ToastEvent {

    private final String message;
    private final int duration;

    public ToastEvent(final String message, final int duration) {
        this.message = message;
        this.duration = duration;
    }

    public String getMessage() {
        return message;
    }

    public int getDuration() {
        return duration;
    }
}
