package com.teltetia.qeep.client.android.network.callback;

import com.teltetia.qeep.client.android.model.rto.ApiError;
import com.teltetia.qeep.client.android.network.callback.base.ApiDelegate;
import com.teltetia.qeep.client.android.network.callback.base.PagingHeaders;

/**
 * A header based pagination callback that allows forcing a single uncached refresh.
 *
 * @param <T> expected API data class
 * @param <E> expected ApiError class
 */
public abstract class RefreshListPaginationByHeaderCallback<T, E extends ApiError> extends ListPaginationByHeaderCallback<T, E> {
    /**
     * Consumed by forceUpdateOnceCacheControlHeader, so each set true makes at most one request
     * bypass the cache.
     */
    protected boolean forceUpdateOnce;

    public RefreshListPaginationByHeaderCallback(ApiDelegate apiDelegate, int defaultLimit) {
        super(apiDelegate, defaultLimit);
    }

    public RefreshListPaginationByHeaderCallback(ApiDelegate apiDelegate) {
        super(apiDelegate);
    }

    /**
     * <p>Enable/disable forced server update.</p>
     *
     * @param value if enabled the next cache control header will ignore the cache and force a network query.
     */
    public void setForceUpdateOnce(boolean value) {
        forceUpdateOnce = value;
    }

    /**
     * Note: single use.
     * Resets the internal force update flag after calling.
     *
     * @return null or "no-cache" if  {@link #setForceUpdateOnce(boolean)} was previously called with true.
     */
    protected String forceUpdateOnceCacheControlHeader() {
        String result = null;
        if (forceUpdateOnce) {
            result = "no-cache";
        }
        // Cleared even when already false, so later calls return null until the flag is set again.
        forceUpdateOnce = false;
        return result;
    }

    /**
     * Returns the base class's paging values directly, not a copy.
     */
    public PagingHeaders getPaginationHeaders() {
        return paginationValues;
    }
}
