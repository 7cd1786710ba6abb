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
   * @param listType the list type sent in the qeep-listtype header
   * @param lastModified the last-modified value sent in the qeep-last-modified header
   */
  void onPaginationData(final T data, final String listType, final String lastModified);
}
