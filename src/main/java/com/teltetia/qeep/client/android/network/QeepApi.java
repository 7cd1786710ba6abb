/*
 * Holds one process-wide Retrofit client for the API. initWithBaseURL must run before getInstance,
 * getApi or convertResponseToError. Each call to it closes the previous instance's HTTP cache and
 * replaces the instance. The OkHttp client gets a header interceptor, a timeout interceptor and a
 * disk cache in the app cache directory. The same Retrofit converter that parses success bodies is
 * reused to parse error bodies.
 */
package com.teltetia.qeep.client.android.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.teltetia.qeep.client.android.domain.network.QeepApiConst;
import com.teltetia.qeep.client.android.model.rto.ApiError;
import com.teltetia.qeep.client.android.model.rto.ErrorRto;
import com.teltetia.qeep.client.android.network.http.OkHttpClientFactory;
import com.teltetia.qeep.client.android.network.interceptor.HttpHeaderInterceptor;
import com.teltetia.qeep.client.android.network.interceptor.TimeoutInterceptor;
import com.teltetia.qeep.client.android.network.interfaces.QeepApiInterface;
import com.teltetia.qeep.client.android.network.parser.GsonFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Iterator;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QeepApi implements QeepApiConst {
    private static final String TAG = "QeepApi";
    /**
     * Replaced each time initWithBaseURL runs; it stays null until the first call.
     */
    private static QeepApi INSTANCE = null;
    /**
     * Maximum cache size in bytes: 10485760 = 10 × 1024 × 1024, which is 10 MiB.
     */
    private static final int CACHE_SIZE = 10485760;

    private final QeepApiInterface api;

    @NonNull
    private final Retrofit retrofit;

    @NonNull
    private final OkHttpClient okHttpClient;

    private QeepApi(final String baseURL, Context context) {
        OkHttpClient.Builder builder = OkHttpClientFactory.createHttpClientBuilder(new HttpHeaderInterceptor(null), context);
        builder.addInterceptor(new TimeoutInterceptor());
        // The cache lives in the app cache directory, which the system may clear when storage runs
        // low.
        builder.cache(new Cache(context.getCacheDir(), CACHE_SIZE));
        okHttpClient = builder.build();
        // Retrofit rejects a base URL that doesn't end in "/". The Gson instance set here also
        // decides how error bodies are parsed in convertResponseToError.
        retrofit = new Retrofit.Builder().baseUrl(baseURL).client(okHttpClient).addConverterFactory(GsonConverterFactory.create(GsonFactory.createGsonInstance())).build();
        api = retrofit.create(QeepApiInterface.class);
    }

    public static void initWithBaseURL(final String baseURL, Context context) {
        // The old cache is closed before a new one opens on the same directory. A failing close is
        // only printed, and initialization still goes on.
        if (INSTANCE != null && INSTANCE.okHttpClient.cache() != null) {
            try {
                INSTANCE.okHttpClient.cache().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        INSTANCE = new QeepApi(baseURL, context);
    }

    public static QeepApi getInstance() {
        if (INSTANCE == null) {
            throw new RuntimeException("init() not called.");
        }
        return INSTANCE;
    }

    public static QeepApiInterface getApi() {
        // Reads INSTANCE without the check that getInstance does, so initWithBaseURL must have run
        // first.
        return INSTANCE.api;
    }

    @NonNull
    private static Retrofit getRetrofit() {
        //noinspection ConstantConditions
        return INSTANCE.retrofit;
    }

    @NonNull
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Human readable API error.
     * Note:
     * * do not log API error responses as they might contain PII.
     * * hides stacktrace in [Retrofit.responseBodyConverter]
     *
     * @return the matching [ApiError] as type [E] or a new [ErrorRto] if unable to convert API error.
     */
    public static <E extends ApiError> E convertResponseToError(final Response<?> response, final Type target) {
        // The error body is parsed with the converter for the target type. Any exception, such as
        // a body that doesn't match the target or no instance yet, yields a new ErrorRto instead.
        // That ErrorRto is cast to E without a check, so a caller whose E isn't an ErrorRto gets a
        // ClassCastException where the result is assigned.
        try {
            @SuppressWarnings("unchecked")
            E error = (E) getRetrofit().responseBodyConverter(target, new Annotation[0]).convert(response.errorBody());
            return error;
        } catch (Exception e) {
            return (E) new ErrorRto();
        }
    }

    public void clearCache() {
        try {
            // evictAll deletes every stored response. Any exception, including one from a missing
            // cache, is caught and printed.
            okHttpClient.cache().evictAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearCacheContaining(String url) {
        try {
            // Removing through the urls() iterator evicts that entry from the cache. Matching is
            // by substring, so "profile" evicts both ".../profile/12" and ".../myprofile".
            Iterator<String> it = okHttpClient.cache().urls();
            while (it.hasNext()) {
                if (it.next().contains(url)) {
                    it.remove();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
