package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by every {@link Fragment} that displays an image reaching up behind the status bar.
 */
public interface TransparentStatusBar {
}
