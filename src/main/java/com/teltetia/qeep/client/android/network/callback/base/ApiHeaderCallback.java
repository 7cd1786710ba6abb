/*
 * Narrows the callback chain to response headers whose names start with "qeep-", decoding
 * charset-prefixed values before handing them to subclass hooks. Successful responses go to the
 * abstract onSuccess with their status code. Failures first run the inherited error handling,
 * which posts events, runs the delegate's extra work and hides the progress circle. Then, for 4xx
 * statuses only, they reach onClientError, which does nothing unless overridden.
 */
package com.teltetia.qeep.client.android.network.callback.base;

import com.teltetia.qeep.client.android.model.rto.ApiError;
import com.teltetia.qeep.client.android.network.http.HttpStatus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ApiHeaderCallback<T, E extends ApiError> extends BaseApiErrorCallback<T, E> {

    private static final String TAG = "ApiHeaderCallback";

    public ApiHeaderCallback(final ApiDelegate delegate) {
        super(delegate);
    }

    @Override
    public void onSuccess(final Call<T> call, final Response<T> response, final Map<String, String> httpHeaders, final T bodyData) {
        final Map<String, String> qeepHeader = fetchQeepHeader(httpHeaders);
        onSuccess(response.code(), qeepHeader, bodyData);
    }

    @Override
    public void onFailure(final int statusCode, final Response<T> response, final Map<String, String> httpHeaders) {
        // Runs first, so the shared failure events and the progress-hide have already happened
        // before the subclass sees the client error.
        super.onFailure(statusCode, response, httpHeaders);

        final Map<String, String> qeepHeader = fetchQeepHeader(httpHeaders);
        if (HttpStatus.isClientError(statusCode)) {
            // Retrofit leaves body() null for unsuccessful responses, so bodyData is normally null
            // here; the parsed error travels through errorHandling instead.
            onClientError(statusCode, qeepHeader, response.body());
        }
    }

    /**
     * Returns a new map, or an immutable empty one for null input. Null values of matching keys
     * are kept, unlike RepositoryApiCallback.
     */
    private Map<String, String> fetchQeepHeader(final Map<String, String> headers) {
        if (headers == null) {
            return Collections.emptyMap();
        }

        Map<String, String> qeepHeaders = new HashMap<>(headers.size());
        for (String key : headers.keySet()) {
            // The match is case-sensitive, which works because createHeaderMap has already
            // lowercased every name.
            if (key.startsWith("qeep-")) {
                String value = headers.get(key);
                // values of the form charset''encoded are URL-decoded with the given charset
                if (value != null && value.toUpperCase().startsWith("UTF-8")) {
                    try {
                        final String[] split = value.split("''");
                        if (split.length == 2) {
                            // For example, "UTF-8''a%20b" splits into "UTF-8" and "a%20b" and
                            // becomes "a b". A value with a second '' yields three parts and is
                            // stored undecoded, as is one with an unsupported charset.
                            value = URLDecoder.decode(split[1], split[0]);
                        }
                    } catch (UnsupportedEncodingException ignored) {
                    }
                }
                qeepHeaders.put(key, value);
            }
        }
        return qeepHeaders;
    }

    public abstract void onSuccess(final int statusCode, final Map<String, String> headers, final T bodyData);

    protected void onClientError(final int statusCode, final Map<String, String> headers, final T bodyData) {

    }
}
