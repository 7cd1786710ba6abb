package com.teltetia.qeep.client.android;

/**
 * Build constants (Gradle would generate this class; the Maven build keeps it as source).
 */
public final class BuildConfig {

    /** Sent as the api version header with every request. */
    public static final int Qeep_Api_Version = 1;

    /** Public key pins of the API host; none are known to this build, so nothing is pinned. */
    public static final String[] CERT_PUB_KEY_INFO_ARRAY = {};

    /**
     * The backend: the system property qeep.backend (e.g. http://127.0.0.1:8080) points the REST
     * API and the websocket at another host; without it the app's own hosts are used.
     */
    public static final String BACKEND = System.getProperty("qeep.backend");

    public static final String API_BASE_URL = BACKEND == null
            ? "https://api.chatapp.example/restapi/api/" : BACKEND + "/restapi/api/";

    public static final String WEBSOCKET_URL = BACKEND == null
            ? "wss://api.messenger.example:443/restapi/ws" : BACKEND.replaceFirst("^http", "ws") + "/restapi/ws";
}
