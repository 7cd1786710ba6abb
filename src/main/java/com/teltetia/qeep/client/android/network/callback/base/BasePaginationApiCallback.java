/*
 * Drives paged loading. loadFirst requests from index 0 with the configured limit, and each
 * successful response's qeep-paging-* headers replace paginationValues. onLoadMore then builds the
 * next request from those values. Subclasses create the Retrofit call in getNextRequestWith;
 * because this callback enqueues itself, results return through the inherited success and failure
 * path. A subclass overriding onSuccess must call super, or paging state never advances.
 */
package com.teltetia.qeep.client.android.network.callback.base;

import com.teltetia.qeep.client.android.model.rto.ApiError;
import com.teltetia.qeep.client.android.utils.Strings;

import java.util.Map;

import retrofit2.Call;

public abstract class BasePaginationApiCallback<T, E extends ApiError> extends ApiHeaderCallback<T, E> {

    /**
     * Replaced whole on each success, never mutated. Its initial hasMore is false, so
     * hasLoadedAllItems reports true before the first load.
     */
    protected volatile PagingHeaders paginationValues = new PagingHeaders();

    private int limit;

    public BasePaginationApiCallback(final ApiDelegate delegate) {
        this(delegate, PagingHeaders.DEFAULT_LIMIT);
    }

    public BasePaginationApiCallback(final ApiDelegate delegate, final int limit) {
        super(delegate);
        this.limit = limit;
    }

    public void loadFirst() {
        getNextRequestWith(String.valueOf(PagingHeaders.START_INDEX), String.valueOf(limit)).enqueue(this);
    }

    public void onLoadMore() {
        // Before any successful load this falls back to start max(0, -1 + -1) = 0 and limit
        // max(-1, 60) = 60.
        getNextRequestWith(paginationValues.getNextStart(), paginationValues.getCurrentLimit()).enqueue(this);
    }

    public abstract Call<T> getNextRequestWith(final String start, final String limit);

    public boolean hasLoadedAllItems() {
        return !paginationValues.hasMore();
    }

    @Override
    public void onSuccess(final int statusCode, final Map<String, String> headers, final T bodyData) {
        // A failed request leaves the previous paging state untouched, so the next onLoadMore
        // repeats the same page.
        paginationValues = createPaginationFromHeaders(headers);
    }

    private PagingHeaders createPaginationFromHeaders(final Map<String, String> headers) {
        // Missing or non-numeric headers become -1 (UNDEFINED), and a missing hasmore becomes
        // false. The keys are already lowercase, matching the map built upstream.
        final int count = intFromHeaders(headers, "qeep-paging-count");
        final boolean hasMore = boolFromHeaders(headers, "qeep-paging-hasmore");
        final int total = intFromHeaders(headers, "qeep-paging-total");
        final long start = longFromHeaders(headers, "qeep-paging-start");
        final int limit = intFromHeaders(headers, "qeep-paging-limit");
        final String next = stringFromHeaders(headers, "qeep-paging-next");
        return new PagingHeaders(count, hasMore, total, start, limit, next);
    }

    private Long longFromHeaders(final Map<String, String> header, final String key) {
        if (header.containsKey(key.toLowerCase())) {
            final String value = header.get(key.toLowerCase());
            if (Strings.isNumber(value)) {
                return Long.valueOf(value);
            }
        }
        return PagingHeaders.UNDEFINED;
    }

    private String stringFromHeaders(final Map<String, String> header, final String key) {
        if (header.containsKey(key.toLowerCase())) {
            return header.get(key.toLowerCase());
        }
        return null;
    }

    private Integer intFromHeaders(final Map<String, String> header, final String key) {
        if (header.containsKey(key.toLowerCase())) {
            final String value = header.get(key.toLowerCase());
            if (Strings.isNumber(value)) {
                return Integer.valueOf(value);
            }
        }
        return (int) PagingHeaders.UNDEFINED;
    }

    private boolean boolFromHeaders(final Map<String, String> header, final String key) {
        if (header.containsKey(key)) {
            // Only a case-insensitive "true" yields true; any other text, including "1", yields
            // false.
            return Boolean.valueOf(header.get(key));
        }
        return false;
    }
}
