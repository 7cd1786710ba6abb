/*
 * Wraps the base callback around an optional ApiDelegate. Results are dropped unless the delegate
 * exists and reports itself available. Failure extra work is forwarded to delegates that implement
 * ApiErrorDelegate. The error dispatch gains a 426 branch that hands the server's open URI to a
 * ClientUpgradeRequiredListener delegate.
 */
package com.teltetia.qeep.client.android.network.callback.base;

import android.content.Context;

import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.domain.rto.dialog.GenericDialogRto;
import com.teltetia.qeep.client.android.events.ApiCallFailureEvent;
import com.teltetia.qeep.client.android.events.LogoutEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.interfaces.ClientUpgradeRequiredListener;
import com.teltetia.qeep.client.android.model.rto.ApiError;
import com.teltetia.qeep.client.android.model.rto.ErrorRto;
import com.teltetia.qeep.client.android.network.http.HttpStatus;

import java.util.Map;

abstract class BaseDelegateApiCallback<T, E extends ApiError> extends BaseApiCallback<T, E> {

    /**
     * May be null; each accessor checks for that and falls back to null or "NOT_SET".
     */
    private final ApiDelegate delegate;

    public BaseDelegateApiCallback(final ApiDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Posts on the activity's UI thread; the event is dropped without notice when there is no
     * delegate or activity.
     */
    protected void sendEventOut(final Object event) {
        if (isDelegateAndActivityNotNull()) {
            final BaseActivity activity = getDelegateActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> EventBus.post(event));
            }
        }
    }

    protected boolean isDelegateAndActivityNotNull() {
        return delegate != null && delegate.activity() != null;
    }

    protected ApiDelegate getDelegate() {
        return delegate;
    }

    String getDelegateTag() {
        return delegate != null ? delegate.tag() : "NOT_SET";
    }

    Context getDelegateContext() {
        return delegate != null ? delegate.getContext() : null;
    }

    BaseActivity getDelegateActivity() {
        return delegate != null ? delegate.activity() : null;
    }

    @Override
    protected boolean verifyIntegrity() {
        // Gates both onResponse and the throwable onFailure, so an unavailable delegate suppresses
        // everything except onLoadingDone and, for responses, the progress-hide.
        return isDelegateAvailable();
    }

    private boolean isDelegateAvailable() {
        return delegate != null && delegate.isAvailable();
    }

    @Override
    protected void onFailureDelegateExtraWork() {
        super.onFailureDelegateExtraWork();
        // Needs a non-null activity too, so the hook is skipped once the delegate no longer has
        // one.
        if (isDelegateAndActivityNotNull() && getDelegate() instanceof BaseApiErrorCallback.ApiErrorDelegate) {
            ((BaseApiErrorCallback.ApiErrorDelegate) getDelegate()).onFailureExtraWork();
        }
    }

    @Override
    protected void errorHandling(Map<String, String> headers, final int statusCode, final E apiError) {
        if (HttpStatus.isClientError(statusCode)) {
            if (statusCode == HttpStatus.HTTP_STATUS_UNAUTHORIZED && apiError != null && !apiError.hasLocalizedMessage()) {
                EventBus.post(new LogoutEvent());
            } else if (apiError instanceof ErrorRto && ((ErrorRto) apiError).getDialog() instanceof GenericDialogRto) {
                EventBus.post(((ErrorRto) apiError).getDialog());
            } else if (statusCode == HttpStatus.HTTP_STATUS_UPGRADE_REQUIRED && apiError != null && !apiError.hasLocalizedMessage()) {
                if (getDelegate() instanceof ClientUpgradeRequiredListener) {
                    ((ClientUpgradeRequiredListener) getDelegate()).onClientUpgradeRequired(apiError.getOpenUri());
                }
            } else if (statusCode == HttpStatus.HTTP_STATUS_NOT_FOUND
                    && headers != null && headers.containsKey("content-type") && headers.get("content-type").startsWith("text/html")) {
                EventBus.post(new ApiCallFailureEvent(ApiCallFailureEvent.Reason.SERVER_ERROR, statusCode, null, apiError));
            } else {
                EventBus.post(new ApiCallFailureEvent(ApiCallFailureEvent.Reason.CLIENT_ERROR, statusCode, null, apiError));
            }
        } else {
            if (statusCode == HttpStatus.HTTP_STATUS_SERVICE_UNAVAILABLE) {
                EventBus.post(new ApiCallFailureEvent(ApiCallFailureEvent.Reason.BACKEND_IN_MAINTENANCE, statusCode, null, apiError));
            } else {
                EventBus.post(new ApiCallFailureEvent(ApiCallFailureEvent.Reason.SERVER_ERROR, statusCode, null, apiError));
            }
        }
    }
}
