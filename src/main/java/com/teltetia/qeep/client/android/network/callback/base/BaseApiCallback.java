/*
 * Base Retrofit Callback that routes each finished call. onResponse ends loading, checks
 * verifyIntegrity, then sends 2xx responses to onSuccess and all other statuses to onFailure, each
 * with a map of lowercased header names. HTTP failures parse the error body into the class from
 * getParserErrorClass and post one EventBus event chosen by status. They then run the extra-work
 * hook and hide the progress circle. Transport errors reach onError only if the call wasn't
 * canceled and the throwable passes isValidThrowable.
 */
package com.teltetia.qeep.client.android.network.callback.base;

import android.view.View;

import com.teltetia.qeep.client.android.domain.rto.dialog.GenericDialogRto;
import com.teltetia.qeep.client.android.events.ApiCallFailureEvent;
import com.teltetia.qeep.client.android.events.LogoutEvent;
import com.teltetia.qeep.client.android.events.ProgressCircleEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.model.rto.ApiError;
import com.teltetia.qeep.client.android.model.rto.ErrorRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.error.MissingAuthorizationException;
import com.teltetia.qeep.client.android.network.http.HttpStatus;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

abstract class BaseApiCallback<T, E extends ApiError> implements Callback<T> {
    protected static final String TAG = "BaseApiCallback";
    protected static final String ERROR_MESSAGE_CANCELED = "Canceled";
    protected static final String ERROR_MESSAGE_SOCKET_CLOSED = "Socket closed";

    /**
     * An override returning null skips error-body parsing, so errorHandling then receives a null
     * apiError and the 401 logout branch can't fire.
     */
    protected Type getParserErrorClass() {
        return ErrorRto.class;
    }

    public abstract void onSuccess(final Call<T> call, final Response<T> response, final Map<String, String> httpHeaders, final T bodyData);

    @Override
    public void onResponse(final Call<T> call, final Response<T> response) {
        // Called before the integrity check so loading state ends even when the result is then
        // dropped.
        onLoadingDone();

        if (verifyIntegrity()) {
            if (response.isSuccessful()) {
                onSuccess(call, response, createHeaderMap(response), response.body());
            } else {
                onFailure(response.code(), response, createHeaderMap(response));
            }
        } else {
            // The result is discarded, but the progress circle is still hidden so the UI doesn't
            // stay busy.
            EventBus.post(new ProgressCircleEvent(View.GONE));
        }
    }

    /**
     * Accepts every result by default; BaseDelegateApiCallback overrides it to require an
     * available delegate.
     */
    protected boolean verifyIntegrity() {
        return true;
    }

    public void onFailure(final int statusCode, final Response<T> response, final Map<String, String> httpHeaders) {
        final ApiError apiError;

        if (getParserErrorClass() != null) {
            apiError = QeepApi.convertResponseToError(response, getParserErrorClass());
            apiError.setHttpHeaders(httpHeaders);
            apiError.setHttpStatusMessage(response.message());
        } else {
            apiError = null;
        }

        // The cast is unchecked because of erasure, so the parser class must produce an instance
        // of E.
        errorHandling(httpHeaders,
                statusCode,
                (E) apiError);

        onFailureDelegateExtraWork();

        EventBus.post(new ProgressCircleEvent(View.GONE));
    }

    protected void onFailureDelegateExtraWork() {
    }

    public void onLoadingDone() {
    }

    @Override
    public void onFailure(final Call<T> call, final Throwable t) {
        onLoadingDone();

        // Canceled calls and rejected integrity checks end silently, after onLoadingDone has
        // already run.
        if (verifyIntegrity() && !call.isCanceled()) {
            if (isValidThrowable(t)) {
                onError(call, t);
            }
        }
    }

    protected boolean isValidThrowable(final Throwable t) {
        // Rejects throwables with no message, with a message exactly "Canceled" or "Socket
        // closed", or of type MissingAuthorizationException.
        return t.getMessage() != null
                && !t.getMessage().equals(BaseApiCallback.ERROR_MESSAGE_CANCELED)
                && !t.getMessage().equals(BaseApiCallback.ERROR_MESSAGE_SOCKET_CLOSED)
                && !(t instanceof MissingAuthorizationException);
    }

    public abstract void onError(final Call<T> call, final Throwable t);

    /**
     * Lowercasing lets lookups such as "content-type" and the "qeep-" prefix match however the
     * server cases names. For a repeated header, OkHttp's get returns the last value, so only that
     * one survives.
     */
    private Map<String, String> createHeaderMap(final Response<T> response) {
        final Headers headers = response.headers();
        if (headers == null) {
            return Collections.emptyMap();
        }

        Map<String, String> headerMap = new HashMap<>(headers.size());
        for (String key : headers.names()) {
            headerMap.put(key.toLowerCase(), headers.get(key));
        }
        return headerMap;
    }

    /**
     * Branches are tested in order and the first match wins. Within 4xx: a 401 whose error has no
     * localized message posts a logout; otherwise a server-sent GenericDialogRto is posted as-is;
     * a 404 served as text/html counts as a server error; anything else is a client error. Outside
     * 4xx: 503 means maintenance, everything else is a server error. Example: a 401 that carries a
     * localized message skips the logout and, without a dialog, posts CLIENT_ERROR.
     */
    protected void errorHandling(Map<String, String> headers, final int statusCode, final E apiError) {
        if (HttpStatus.isClientError(statusCode)) {
            if (statusCode == HttpStatus.HTTP_STATUS_UNAUTHORIZED && apiError != null && !apiError.hasLocalizedMessage()) {
                EventBus.post(new LogoutEvent());
            } else if (apiError instanceof ErrorRto && ((ErrorRto) apiError).getDialog() instanceof GenericDialogRto) {
                EventBus.post(((ErrorRto) apiError).getDialog());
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
