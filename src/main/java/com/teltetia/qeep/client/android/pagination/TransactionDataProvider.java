/*
 * Pagination callback for the transaction list. It overrides getNextRequestWith to build a
 * Retrofit call for the page at the given start index and limit, and attaches the header from
 * forceUpdateOnceCacheControlHeader().
 */
package com.teltetia.qeep.client.android.pagination;

import com.teltetia.qeep.client.android.model.rto.ErrorRto;
import com.teltetia.qeep.client.android.model.rto.TransactionRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.RefreshListPaginationByHeaderCallback;
import com.teltetia.qeep.client.android.network.callback.base.ApiDelegate;

import java.util.List;

import retrofit2.Call;

public class TransactionDataProvider extends RefreshListPaginationByHeaderCallback<List<TransactionRto>, ErrorRto> {


  /**
   * Instantiates a new Transaction data provider
   * by given ApiDelegate
   *
   * @param delegate the delegate
   */
  public TransactionDataProvider(final ApiDelegate delegate) {
    // Passes the delegate to the base pagination callback unchanged.
    super(delegate);
  }

  @Override
  public Call<List<TransactionRto>> getNextRequestWith(final String startIndex, final String limit) {
    return QeepApi.getApi().getTransactionList(startIndex, startIndex, limit, forceUpdateOnceCacheControlHeader());
  }
}
