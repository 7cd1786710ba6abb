package com.teltetia.qeep.client.android.lib.network;

import com.teltetia.qeep.client.android.lib.rendering.RenderedData;

/**
 * Inserts a chat snippet into the page, either above or below the existing content.
 */
class ConnectionService$16 implements Runnable {

    ConnectionService$16(final ConnectionService service, final RenderedData nextPage, final String text, final boolean isSnippetOverload) {
        this.connectionService = service;
        this.nextPage = nextPage;
        this.text = text;
        this.isSnippetOverload = isSnippetOverload;
    }

    @Override
    public void run() {
        // A page snippet of "before" marks content loaded by pulling down. Any other value,
        // including null, is treated as pull-up.
        boolean isPullDown = "before".equals(nextPage.getPageSnippet());
        if (isPullDown) {
            String newPullDownUrl = nextPage.getPullDownToLoadUrl();
            connectionService.getCurrentRenderedData().setPullDownToLoadUrl(newPullDownUrl);
            // No further pull-down URL means the oldest content is reached. The script receives
            // this as the string 'true' or 'false'.
            boolean atTop = (newPullDownUrl == null);
            String pullDownSnippetJS = "javascript:loadPullDownSnippet('" + escapeJsString(text) + "', '" + String.valueOf(atTop) + "')";
            connectionService.loadSnippetJS(connectionService.context.getWebView(), pullDownSnippetJS, isPullDown);
        } else {
            // When the snippet is overloaded, no pull-up script runs, but the new-message hint can
            // still be shown.
            if (!isSnippetOverload) {
                String pullUpSnippetJS = "javascript:loadPullUpSnippet('" + escapeJsString(text) + "');"
                        + (connectionService.getContext().isWebViewOnBottom() ? "scrollToEnd()" : "");
                connectionService.loadSnippetJS(connectionService.context.getWebView(), pullUpSnippetJS, isPullDown);
            }

            // The hint appears only for messages from others, and only when the user is not at the
            // bottom or the snippet is overloaded.
            if (!nextPage.isMyOwnChatMessage()
                    && (!connectionService.context.isWebViewOnBottom() || connectionService.getCurrentRenderedData().isSnippetOverload()))
                connectionService.context.showNewMessageHint();
        }
        connectionService.context.removeDialog(0);
    }

    /**
     * Escapes text for use inside a single-quoted JavaScript literal in a javascript: URL. Null
     * input returns null.
     */
    private static String escapeJsString(final String value) {
        if (value == null)
            return null;
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '\\':
                sb.append("\\\\");
                break;
            // Example: it's becomes it\'s, which keeps the quoted argument from ending early.
            case '\'':
                sb.append("\\'");
                break;
            case '"':
                sb.append("\\\"");
                break;
            case '\n':
                sb.append("\\n");
                break;
            case '\r':
                sb.append("\\r");
                break;
            default:
                if (c == 0x2028 || c == 0x2029)
                    sb.append(String.format("\\u%04x", (int) c));
                else
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    final ConnectionService connectionService;
    final RenderedData nextPage;
    final String text;
    final boolean isSnippetOverload;
}
