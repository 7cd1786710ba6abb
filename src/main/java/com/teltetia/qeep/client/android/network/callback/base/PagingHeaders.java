/*
 * Immutable snapshot of one response's paging headers. The no-argument form means nothing has
 * loaded yet, with -1 fields and no further pages.
 */
package com.teltetia.qeep.client.android.network.callback.base;

public class PagingHeaders {

    public final static int START_INDEX = 0;
    public final static int DEFAULT_LIMIT = 60;

    static final long UNDEFINED = -1;

    private final int requestLimit;
    private final int count;
    private final boolean hasMore;
    private final int total;
    private final long requestStart;
    private final String nextStart;

    PagingHeaders() {
        this(-1, false, -1, -1, -1, null);
    }

    PagingHeaders(final int count, final boolean hasMore, final int total, final long requestStart, final int requestLimit,
                  final String nextStart) {
        this.count = count;
        this.hasMore = hasMore;
        this.total = total;
        this.requestStart = requestStart;
        this.requestLimit = requestLimit;
        this.nextStart = nextStart;
    }

    public long getRequestStart() {
        return requestStart;
    }

    String getNextStart() {
        // Prefers the server's explicit next value. Otherwise it uses start plus limit, e.g. 60 +
        // 60 = 120, clamped to at least 0.
        return nextStart != null ? nextStart : String.valueOf(Math.max(START_INDEX, requestStart + requestLimit));
    }

    String getCurrentLimit() {
        // Never below 60: a server limit of 20 still asks for 60 items next time.
        return String.valueOf(Math.max(requestLimit, DEFAULT_LIMIT));
    }

    boolean hasMore() {
        return hasMore;
    }
}
