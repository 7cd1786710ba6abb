/*
 * Page layout styles that JclRenderer picks from the html element's androidClass attribute.
 */
package com.teltetia.qeep.client.android.rendering;

public enum LayoutType {

    AREAEIGHT, DARKVILLE, STANDARD, CHAT, DRAGONTALE, DARK, OPENSOCIAL
}
