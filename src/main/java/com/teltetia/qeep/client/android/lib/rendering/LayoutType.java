/*
 * Page layouts that the renderer picks from androidClass or chatUserName.
 */
package com.teltetia.qeep.client.android.lib.rendering;

public enum LayoutType {
    AREAEIGHT,
    DARKVILLE,
    QEEP_STANDARD,
    CHAT,
    DRAGONTALE,
    QEEP_GAME
}
