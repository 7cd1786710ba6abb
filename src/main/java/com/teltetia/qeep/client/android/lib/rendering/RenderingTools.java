package com.teltetia.qeep.client.android.lib.rendering;

/**
 * Helper methods used for rendering.
 */
public class RenderingTools {

    /**
     * Tab or HR content must not be rendered.
     */
    public static boolean isIgnoreTag(String tagName) {
        return "tab".equals(tagName) || "hr".equals(tagName);
    }

    /**
     * Escape HTML content of given text, dropping a leading '&gt;' first.
     */
    public static String htmlEscape(String data) {
        // Strips one leading '>' before escaping, so ">a<b" becomes "a&lt;b". Null input throws.
        if (data.startsWith(">")) {
            data = data.substring(1);
        }

        data = data.replace("<", "&lt;");
        data = data.replace(">", "&gt;");

        return data;
    }
}
