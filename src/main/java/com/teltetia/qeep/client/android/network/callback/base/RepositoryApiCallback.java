/*
 * Delegate-free variant of the base callback. It hides the progress circle whenever loading
 * finishes and passes successes on with a filtered header map. For transport errors it only runs
 * the extra-work hook, which does nothing unless overridden. It keeps BaseApiCallback's default
 * integrity check and error dispatch, so HTTP failures still post events.
 */
package com.teltetia.qeep.client.android.network.callback.base;

import android.view.View;

import com.teltetia.qeep.client.android.events.ProgressCircleEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.model.rto.ErrorRto;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public abstract class RepositoryApiCallback<T> extends BaseApiCallback<T, ErrorRto> {

    protected static final String TAG = "ApiCallback";

    public RepositoryApiCallback() {
    }

    @Override
    public void onSuccess(final Call<T> call, final Response<T> response, final Map<String, String> httpHeaders, final T bodyData) {
        onSuccess(response, fetchQeepHeader(httpHeaders), bodyData);
    }

    private Map<String, String> fetchQeepHeader(final Map<String, String> headers) {
        if (headers == null) {
            return Collections.emptyMap();
        }

        Map<String, String> qeepHeaders = new HashMap<>();
        for (String key : headers.keySet()) {
            // Unlike ApiHeaderCallback, this also keeps the lowercased "date" header and drops
            // entries whose value is null.
            if (key.startsWith("qeep-") || key.equals("date")) {
                String value = headers.get(key);
                // values of the form charset''encoded are URL-decoded with the given charset
                if (value != null && value.toUpperCase().startsWith("UTF-8")) {
                    try {
                        final String[] split = value.split("''");
                        if (split.length == 2) {
                            value = URLDecoder.decode(split[1], split[0]);
                        }
                    } catch (UnsupportedEncodingException ignored) {
                    }
                }

                if (value != null) {
                    qeepHeaders.put(key, value);
                }
            }
        }
        return qeepHeaders;
    }

    @Override
    public void onError(final Call<T> call, final Throwable t) {
        // No failure event is posted here, unlike BaseApiErrorCallback, so the UI hears nothing
        // about unreachable hosts.
        onFailureDelegateExtraWork();
    }

    @Override
    public void onLoadingDone() {
        super.onLoadingDone();

        // onLoadingDone runs first on both the response and throwable paths, so the circle is
        // hidden even for canceled or filtered calls.
        EventBus.post(new ProgressCircleEvent(View.GONE));
    }

    public abstract void onSuccess(final Response<T> response, final Map<String, String> headers, final T bodyData);
}
