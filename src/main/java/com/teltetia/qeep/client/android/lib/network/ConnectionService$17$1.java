package com.teltetia.qeep.client.android.lib.network;

/**
 * Nudges the web view to redraw.
 */
class ConnectionService$17$1 implements Runnable {

    ConnectionService$17$1(final ConnectionService$17 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Scrolls up 500 pixels and back down, so the net scroll is zero.
        parent.webView.scrollBy(0, -500);
        parent.webView.invalidate();
        parent.webView.scrollBy(0, 500);
    }

    final ConnectionService$17 parent;
}
