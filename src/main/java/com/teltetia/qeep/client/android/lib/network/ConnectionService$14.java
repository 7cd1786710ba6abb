package com.teltetia.qeep.client.android.lib.network;

/**
 * Renders the current page again in the current web view.
 */
class ConnectionService$14 implements Runnable {

    ConnectionService$14(final ConnectionService service) {
        this.connectionService = service;
    }

    @Override
    public void run() {
        connectionService.currentWebView.setInitialScale(100);
        // This call uses an empty base URL, unlike the page rendering in ConnectionService$18.
        connectionService.currentWebView.loadDataWithBaseURL("", connectionService.getCurrentRenderedData().getCurrentPage(), "text/html", "UTF-8", null);
    }

    final ConnectionService connectionService;
}
