/*
 * Base for fragments that call the API. It enqueues Retrofit calls behind a wrapper that drives
 * the progress circle through EventBus. It also reloads data on every resume through the abstract
 * reloadData.
 */
package com.teltetia.qeep.client.android.fragments.base;

import android.view.View;

import com.teltetia.qeep.client.android.events.ProgressCircleEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseApiFragment extends BaseBusFragment {

  /**
   * Shows the progress circle by default.
   */
  protected <T> void enqueueApiCall(final Call<T> call, final ApiCallback<T> callback) {
    enqueueApiCall(call, callback, true);
  }

  protected <T> void enqueueApiCall(
      final Call<T> call, final ApiCallback<T> callback, boolean showProgressCircle) {
    if (showProgressCircle) {
      EventBus.post(new ProgressCircleEvent(View.VISIBLE));
    }
    call.enqueue(
        new ApiCallback<T>(this) {

          @Override
          public void onSuccess(
              final Call<T> call,
              final Response<T> response,
              final Map<String, String> headers,
              final T result) {
            // The circle is hidden on success even when showProgressCircle was false. The caller's
            // callback may be null, and only success and loading-done are passed on to it.
            EventBus.post(new ProgressCircleEvent(View.GONE));
            if (null != callback) {
              callback.onSuccess(call, response, headers, result);
            }
          }

          @Override
          public void onLoadingDone() {
            super.onLoadingDone();
            if (null != callback) {
              callback.onLoadingDone();
            }
          }
        });
  }

  @Override
  public void onResume() {
    super.onResume();
    reloadData();
  }

  @Override
  public void updateUi() {}

  public abstract void reloadData();
}
