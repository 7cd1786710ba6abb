/*
 * Stand-in for com.vungle.publisher.EventListener of the Vungle publisher SDK 3 (not served).
 */
package com.vungle.publisher;

public interface EventListener {
    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

    void onAdUnavailable(String reason);

    void onAdStart();

    void onAdEnd();

    void onCachedAdAvailable();
}
