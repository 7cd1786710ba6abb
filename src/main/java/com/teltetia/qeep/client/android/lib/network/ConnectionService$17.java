package com.teltetia.qeep.client.android.lib.network;

import android.webkit.WebView;

import com.teltetia.qeep.client.android.lib.utils.Tools;

/**
 * Polls until the web view's content height changes from the value recorded before the refresh.
 */
class ConnectionService$17 implements Runnable {

    ConnectionService$17(final ConnectionService service, final WebView webView, final int oldContentHeight) {
        this.connectionService = service;
        this.webView = webView;
        this.oldContentHeight = oldContentHeight;
    }

    @Override
    public void run() {
        int count = 0;
        // Stops after at most 500 tries at 100 ms each, about 50 seconds. getContentHeight is read
        // on the thread running this Runnable.
        while ((webView.getContentHeight() == oldContentHeight) && (count < 500)) {
            connectionService.getContext().runOnUiThread(new ConnectionService$17$1(this));
            Tools.sleep(100L);
            count++;
        }
        // Reports a slow refresh once more than 100 tries, about 10 seconds, were needed. This
        // includes the case where the 500-try limit is reached.
        if (count > 100)
            Tools.sendException("(chat-page-refresh)", new Exception("page refresh took too long, " + count + " retries!"),
                    "/im/chat");
    }

    final ConnectionService connectionService;
    final WebView webView;
    final int oldContentHeight;
}
