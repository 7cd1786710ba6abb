package com.teltetia.qeep.client.android.lib.network;

/**
 * Sets a new-content indicator for each tab index token.
 */
class ConnectionService$22 implements Runnable {

    ConnectionService$22(final ConnectionService service, final String[] tokens) {
        this.connectionService = service;
        this.tokens = tokens;
    }

    @Override
    public void run() {
        // A non-numeric token throws NumberFormatException. Indicators from earlier tokens are
        // already set.
        for (int i = 0; i < tokens.length; i++)
            connectionService.getContext().getTabControlInterface().setNewContentIndicator(Integer.parseInt(tokens[i]));
    }

    final ConnectionService connectionService;
    final String[] tokens;
}
