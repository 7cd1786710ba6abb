/*
 * Builds OkHttp client builders for the API, each with certificate pinning on one host, 60-second
 * read and connect timeouts, a 16-connection pool and a user-agent network interceptor. A header
 * interceptor is added only when one is passed in. Callers receive the builder, so they can add
 * settings before building.
 */
package com.teltetia.qeep.client.android.network.http;

import android.content.Context;

import com.teltetia.qeep.client.android.BuildConfig;
import com.teltetia.qeep.client.android.network.interceptor.HttpHeaderInterceptor;
import com.teltetia.qeep.client.android.network.interceptor.UserAgentInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class OkHttpClientFactory {

    public static OkHttpClient.Builder createHttpClientBuilder(Context context) {
        return createHttpClientBuilder(null, context);
    }

    /**
     * A fresh OkHttpClient is created on each call, so each builder starts from OkHttp defaults.
     */
    public static OkHttpClient.Builder createHttpClientBuilder(final HttpHeaderInterceptor headerInterceptor, Context context) {
        final OkHttpClient client = new OkHttpClient();
        final OkHttpClient.Builder okHttpClientBuilder = client.newBuilder();
        okHttpClientBuilder.followSslRedirects(true);

        // Every key listed in the build config is pinned for the same single host; other hosts get
        // no pins.
        CertificatePinner.Builder b = new CertificatePinner.Builder();
        for (int i = 0; i < BuildConfig.CERT_PUB_KEY_INFO_ARRAY.length; i++) {
            b.add("api.chatapp.example", BuildConfig.CERT_PUB_KEY_INFO_ARRAY[i]);
        }
        okHttpClientBuilder.certificatePinner(b.build());

        okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS);
        // The default OkHttp value for ConnectionPool is: 5 keep-alive connections,
        // that can be idle for upto 5 minutes. This has been bumped up to a maximum of 16 connections.
        okHttpClientBuilder.connectionPool(new ConnectionPool(16, 5, TimeUnit.MINUTES));

        // A network interceptor runs for each network request, while the header interceptor below
        // runs once per call at application level.
        okHttpClientBuilder.addNetworkInterceptor(new UserAgentInterceptor());
        if (headerInterceptor != null) {
            okHttpClientBuilder.addInterceptor(headerInterceptor);
        }

        return okHttpClientBuilder;
    }

}
