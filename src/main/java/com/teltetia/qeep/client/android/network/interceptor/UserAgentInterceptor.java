package com.teltetia.qeep.client.android.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor that sends the device's http.agent as User-Agent instead of OkHttp's own
 * value, the same agent the web socket request uses.
 */
public class UserAgentInterceptor implements Interceptor {

    private static final String HEADER_USER_AGENT = "User-Agent";

    private final String userAgent;

    public UserAgentInterceptor() {
        this.userAgent = System.getProperty("http.agent");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // Without a system agent the request keeps the agent OkHttp set.
        if (userAgent == null) {
            return chain.proceed(original);
        }
        Request request = original.newBuilder()
                .header(HEADER_USER_AGENT, userAgent)
                .build();
        return chain.proceed(request);
    }
}
