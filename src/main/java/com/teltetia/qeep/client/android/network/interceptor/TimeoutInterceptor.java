package com.teltetia.qeep.client.android.network.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Application interceptor that lets a single call override the client's timeouts. A call sets
 * them in seconds with the headers CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT (for example
 * {@code @Headers("READ_TIMEOUT: 120")}); the headers are removed before the request is sent.
 * Calls without them use the client's timeouts.
 */
public class TimeoutInterceptor implements Interceptor {

    private static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    private static final String READ_TIMEOUT = "READ_TIMEOUT";
    private static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        int connectTimeout = chain.connectTimeoutMillis();
        int readTimeout = chain.readTimeoutMillis();
        int writeTimeout = chain.writeTimeoutMillis();

        String connect = request.header(CONNECT_TIMEOUT);
        String read = request.header(READ_TIMEOUT);
        String write = request.header(WRITE_TIMEOUT);

        if (!TextUtils.isEmpty(connect)) {
            connectTimeout = (int) TimeUnit.SECONDS.toMillis(Integer.parseInt(connect.trim()));
        }
        if (!TextUtils.isEmpty(read)) {
            readTimeout = (int) TimeUnit.SECONDS.toMillis(Integer.parseInt(read.trim()));
        }
        if (!TextUtils.isEmpty(write)) {
            writeTimeout = (int) TimeUnit.SECONDS.toMillis(Integer.parseInt(write.trim()));
        }

        Request.Builder builder = request.newBuilder()
                .removeHeader(CONNECT_TIMEOUT)
                .removeHeader(READ_TIMEOUT)
                .removeHeader(WRITE_TIMEOUT);

        return chain
                .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .proceed(builder.build());
    }
}
