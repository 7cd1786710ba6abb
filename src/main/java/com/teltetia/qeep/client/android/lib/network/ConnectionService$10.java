package com.teltetia.qeep.client.android.lib.network;

import com.teltetia.qeep.client.android.lib.core.BadgeStory;
import com.teltetia.qeep.client.android.lib.utils.DialogFactory;
import com.teltetia.qeep.client.android.lib.utils.LogTag;
import com.teltetia.qeep.client.android.lib.utils.Tools;

/**
 * Shows the dialog for one badge story.
 */
class ConnectionService$10 implements Runnable {

    ConnectionService$10(final ConnectionService service, final BadgeStory story) {
        this.connectionService = service;
        this.story = story;
    }

    @Override
    public void run() {
        // Any failure is logged under the FACEBOOK tag and reported, never rethrown, so a dialog
        // error cannot escape run().
        try {
            DialogFactory.get().createBadgeStoryDialog(connectionService.context, story).show();
        } catch (Exception e) {
            ConnectionService.LOGGER.error(LogTag.FACEBOOK, "cannot show badge story", e);
            Tools.sendException("cannot show badge story", e, "");
        }
    }

    final ConnectionService connectionService;
    final BadgeStory story;
}
