package com.teltetia.qeep.client.android.interfaces;

import com.teltetia.qeep.client.android.events.AdAvailableEvent;

/**
 * Implemented by fragments that can show native content ads. Each one checks whether it can
 * display the offered ad.
 */
public interface NativeContentAdHandler {
    /**
     * Implemented by all {@link Fragment}s that can show a native content ad (e.g. {@link EncounterLobbyFragment})
     *
     * @param event the event blueprint that will be checked if the implementing
     *              {@link Fragment} is able to show it
     */
    void handleAdAvailableEvent(final AdAvailableEvent event);
}
