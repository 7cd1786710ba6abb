package com.teltetia.qeep.client.android.pagination.base;

/**
 * The interface Paginate delegate.
 *
 * @param <T> type of pagination data
 */
public interface PaginateDelegate<T> {

  /**
   * Receives the data of a paginated response together with its pagination values.
   *
   * @param data the data of the response
   * @param cursor the cursor value of the response
   * @param next the next value sent from the server
   */
  void onPaginationData(final T data, final String cursor, final String next);
}
