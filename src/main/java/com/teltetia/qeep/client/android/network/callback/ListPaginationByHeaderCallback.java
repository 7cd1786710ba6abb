/*
 * Adapts a header-driven API callback to the Paginate library. Successful non-null results go to a
 * PaginateDelegate, along with the list type and last-modified values read from the qeep response
 * headers. An isLoading flag tells Paginate whether a page request is still running. onLoadMore
 * sets it, and it is cleared by delivered data, or by onLoadingDone when no delegate is set.
 */
package com.teltetia.qeep.client.android.network.callback;

import com.teltetia.qeep.client.android.model.rto.ApiError;
import com.teltetia.qeep.client.android.network.callback.base.ApiDelegate;
import com.teltetia.qeep.client.android.network.callback.base.BasePaginationApiCallback;
import com.teltetia.qeep.client.android.pagination.base.PaginateDelegate;
import com.paginate.Paginate;

import java.util.Map;

public abstract class ListPaginationByHeaderCallback<T, E extends ApiError> extends BasePaginationApiCallback<T, E> implements Paginate.Callbacks {

    protected PaginateDelegate<T> delegate;
    /**
     * Starts true, so Paginate asks for no more pages before the first result arrives. It is
     * volatile so changes are seen across threads.
     */
    private volatile boolean isLoading = true;

    public ListPaginationByHeaderCallback(ApiDelegate apiDelegate, int defaultLimit) {
        super(apiDelegate, defaultLimit);
    }

    public ListPaginationByHeaderCallback(ApiDelegate apiDelegate) {
        super(apiDelegate);
    }

    @Override
    public void onSuccess(final int statusCode, final Map<String, String> qeepHeaders, T resultData) {
        // The base handling runs first. A null result never reaches the delegate and leaves
        // isLoading unchanged. With a non-null result, qeepHeaders must be non-null, and a missing
        // header is passed on as null.
        super.onSuccess(statusCode, qeepHeaders, resultData);
        if (resultData != null) {
            onPaginationData(resultData, qeepHeaders.get("qeep-listtype"), qeepHeaders.get("qeep-last-modified"));
        }
    }

    protected void onPaginationData(final T resultSet, final String listType, final String lastModifiedValue) {
        // Without a delegate the page is dropped and isLoading keeps its value.
        if (hasDelegate()) {
            delegate.onPaginationData(resultSet, listType, lastModifiedValue);
            isLoading = false;
        }
    }

    @Override
    public void onLoadMore() {
        // Set before the base class starts the request, so Paginate sees a load in progress at
        // once.
        isLoading = true;
        super.onLoadMore();
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void onLoadingDone() {
        // With a delegate, only onPaginationData clears the flag, so it stays true until data is
        // actually delivered.
        if (!hasDelegate()) {
            isLoading = false;
        }
    }

    public void setDelegate(final PaginateDelegate<T> delegate) {
        this.delegate = delegate;
    }

    protected boolean hasDelegate() {
        return delegate != null;
    }
}
