package com.teltetia.qeep.client.android.actions;

import com.teltetia.qeep.client.android.AbstractActivity;

/**
 * Marks a tab as having new content.
 */
public class IndicatorAction implements IncomingAction {
    private final AbstractActivity context;
    private final int selectedTab;

    public IndicatorAction(final AbstractActivity context, final int selectedTab) {
        this.context = context;
        this.selectedTab = selectedTab;
    }

    @Override
    public void act() {
        // The indicator is a view, so it is set on the UI thread.
        context.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                context.showNotificationIndicator( selectedTab );
            }
        } );
    }
}
