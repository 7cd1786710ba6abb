/*
 * Supplies the transport-error path for delegate-based callbacks. onError posts
 * HOST_COULD_NOT_BE_REACHED with status -1 and the throwable, but only when the delegate has a
 * context; it then runs the delegate's extra failure work and hides the progress circle. The
 * nested interface lets a delegate opt into that extra work.
 */
package com.teltetia.qeep.client.android.network.callback.base;

import android.view.View;

import com.teltetia.qeep.client.android.events.ApiCallFailureEvent;
import com.teltetia.qeep.client.android.events.ProgressCircleEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.model.rto.ApiError;

import retrofit2.Call;

public abstract class BaseApiErrorCallback<T, E extends ApiError> extends BaseDelegateApiCallback<T, E> {
    private static final String TAG = "ApiErrorCallback";

    public BaseApiErrorCallback(final ApiDelegate delegate) {
        super(delegate);
    }

    @Override
    public void onError(final Call<T> call, final Throwable t) {
        if (getDelegateContext() != null) {
            EventBus.post(new ApiCallFailureEvent(ApiCallFailureEvent.Reason.HOST_COULD_NOT_BE_REACHED, -1, t, null));
        }

        onFailureDelegateExtraWork();

        EventBus.post(new ProgressCircleEvent(View.GONE));
    }

    public interface ApiErrorDelegate extends ApiDelegate {
        void onFailureExtraWork();
    }
}
