package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by all {@link android.support.v4.app.FragmentActivity}s that want to
 * react to the start of the opening process of a chat by the {@link MainApplication}
 */
public interface OpenChatListener {
    /**
     * Gets called when the server has successfully initiated a new or returned the id of an
     * existing conversation
     *
     * @param userId       the id of the chat partner
     * @param openChatFrom the access-from flag the chat was opened with
     */
    void onChatOpenedSuccessfully(final Long userId, final String openChatFrom);
}
