package com.teltetia.qeep.client.android.lib.network;

import com.teltetia.qeep.client.android.lib.utils.DialogFactory$Type;

/**
 * Hides the swipe hint and forces the web view to redraw and lay out again.
 */
class ConnectionService$19$2 implements Runnable {

    ConnectionService$19$2(final ConnectionService$19 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.connectionService.context.removeDialog(DialogFactory$Type.SWIPE_HINT_DIALOG.ordinal());
        parent.connectionService.currentWebView.invalidate();
        parent.connectionService.currentWebView.forceLayout();
    }

    final ConnectionService$19 parent;
}
