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
     * @param matchId             the id of the match
     * @param conversationOrderId the id of the conversation
     */
    void onChatOpenedSuccessfully(final Long matchId, final String conversationOrderId);
}
