package com.teltetia.qeep.client.android.lib.network;

/**
 * Sets the new content indicator on the given tab.
 */
class TabUpdater implements Runnable {
    private final ConnectionService service;
    private final int selectedTab;

    TabUpdater(ConnectionService service, int selectedTab) {
        this.service = service;
        this.selectedTab = selectedTab;
    }

    public void run() {
        service.context.getTabControlInterface().setNewContentIndicator(selectedTab);
    }
}
