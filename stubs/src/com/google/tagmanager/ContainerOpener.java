/*
 * Stand-in for com.google.tagmanager.ContainerOpener of Google Tag Manager SDK v3 for Android (not
 * served): opens the (default, empty) container at once and tells the notifier.
 */
package com.google.tagmanager;

public class ContainerOpener {

    public enum OpenType { PREFER_NON_DEFAULT, PREFER_FRESH }

    public interface Notifier {
        void containerAvailable(Container container);
    }

    public static void openContainer(TagManager tagManager, String containerId, OpenType openType, Long timeoutMillis,
            Notifier notifier) {
        Container container = new Container(containerId, tagManager.getDataLayer());
        if (notifier != null) {
            notifier.containerAvailable(container);
        }
    }
}
