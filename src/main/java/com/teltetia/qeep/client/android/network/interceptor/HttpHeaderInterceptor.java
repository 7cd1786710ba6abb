package com.teltetia.qeep.client.android.network.interceptor;

import static com.teltetia.qeep.client.android.network.http.QeepHttpHeader.Request.FORMATTED_HEADER_VALUE_BASE;
import static com.teltetia.qeep.client.android.network.http.QeepHttpHeader.Request.HEADER_FILED_AUTHORIZATION;
import static com.teltetia.qeep.client.android.network.http.QeepHttpHeader.Request.HEADER_FILED_LOCALE;
import static com.teltetia.qeep.client.android.network.http.QeepHttpHeader.Request.HEADER_FILED_QEEP_API_VERSION;
import static com.teltetia.qeep.client.android.network.http.QeepHttpHeader.Request.HEADER_FILED_QEEP_CLIENT_BUILD;

import android.text.TextUtils;
import android.util.Base64;

import com.teltetia.qeep.client.android.BuildConfig;
import com.teltetia.qeep.client.android.network.error.MissingAuthorizationException;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.teltetia.qeep.client.android.utils.Storage;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that adds required HTTP headers on Calls.
 */
public class HttpHeaderInterceptor implements Interceptor {

    /**
     * Holds the cached Basic credential. It stays null until the first registration or oauth
     * request builds it. Two concurrent first calls may both build it, and both produce the same
     * string.
     */
    private String httpAuth;

    private final String clientSecret;
    private final String apiVersionOverride;

    /**
     * When apiVersionOverride is null, a version already on the request is kept, or else the build
     * default is used.
     */
    public HttpHeaderInterceptor(final String apiVersionOverride) {
        this.apiVersionOverride = apiVersionOverride;

        // de-obfuscate the client secret: XOR both blobs, then swap the two halves
        final byte[] apiClientSecretArray = Base64.decode("Pa1BEly+BCm08+W6DRml6GsCthVDh/+0b7orKDebtCwEmB==", Base64.DEFAULT);
        final byte[] apiClientSecretCopy = Base64.decode("U80AH5E0O5najcvTeySJzKMggAFTcysheMtZmGAt5B2g4Y==", Base64.DEFAULT);
        // The result is read back from apiClientSecretArray, so the XOR lands in the first
        // argument.
        StaticMethods.xorValues(apiClientSecretArray, apiClientSecretCopy);

        final String apiClientSecret = new String(apiClientSecretArray);

        // The first half rounds up. For example, a length of 7 splits at 4, so "abcdefg" becomes
        // "efgabcd".
        final int halfLengthOfClientSecret = apiClientSecret.length() -
                (apiClientSecret.length() / 2);

        final String toBeAppended = apiClientSecret.substring(0, halfLengthOfClientSecret);
        final String rest = apiClientSecret.substring(halfLengthOfClientSecret);

        // Double quotes are removed after the swap, so the secret can end up shorter than the
        // decoded bytes.
        this.clientSecret = (rest + toBeAppended).replace("\"", "");
    }

    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder builder = original.newBuilder();

        // try to use the overridden API version if set on runtime
        if (apiVersionOverride != null) {
            // header replaces any version already on the request, so only the override is sent.
            // The fallback only adds a version when none is present.
            builder.header(HEADER_FILED_QEEP_API_VERSION, apiVersionOverride);
        } else if (original.header(HEADER_FILED_QEEP_API_VERSION) == null) {
            // otherwise just fallback to the current compiled api version
            builder.addHeader(HEADER_FILED_QEEP_API_VERSION,
                    String.valueOf(BuildConfig.Qeep_Api_Version));
        }

        // add the qeep required Accept-Language header field
        final String language = Locale.getDefault().getLanguage();
        final String country = Locale.getDefault().getCountry();
        // For example, this gives "en-US". A locale without a country gives "en-".
        builder.addHeader(HEADER_FILED_LOCALE, language + "-" + country);

        builder.addHeader(HEADER_FILED_QEEP_CLIENT_BUILD, String.valueOf(2674));

        // The stored token is sent unchanged as the whole Authorization value.
        final String requestBasicAccessToken = Storage.getOAuth2Token();

        final HttpUrl httpUrl = original.url();
        // This is a prefix match on the full URL string. Only these two paths of the API host get the
        // Basic client credential, and any other URL needs the stored token.
        if(!httpUrl.toString().startsWith(BuildConfig.API_BASE_URL + "registration") &&
                !httpUrl.toString().startsWith(BuildConfig.API_BASE_URL + "oauth")) {
            if (TextUtils.isEmpty(requestBasicAccessToken)) {
                // Thrown before proceed, so a request without a token never reaches the network.
                throw new MissingAuthorizationException();
            }
            // if an OAuth token is available then set it if necessary
            builder.addHeader(HEADER_FILED_AUTHORIZATION, requestBasicAccessToken);
        } else {
            builder.addHeader(HEADER_FILED_AUTHORIZATION, createBase64HttpAuthCredentialsIfNeed());
        }

        // Rebuilds the request with the original method and body, so only the headers change.
        builder.method(original.method(), original.body());
        Request request = builder.build();

        return chain.proceed(request);
    }

    /**
     * Returns the cached value when it is non-empty. NO_WRAP matters because a line break in the
     * Base64 would break the header value.
     */
    private String createBase64HttpAuthCredentialsIfNeed() {
        // Basic auth header for the client credentials, built once and then cached
        String base64HttpAuthCredential = getBase64BasicHttpAuth();
        if (!TextUtils.isEmpty(base64HttpAuthCredential)) {
            return base64HttpAuthCredential;
        }

        final StringBuilder credentialCombined = new StringBuilder()
                .append("YOUR_CLIENT_ID").append(':')
                .append(clientSecret);

        final String concatAuthClientCredentials = credentialCombined.toString();
        // getBytes() uses the platform default charset.
        final byte[] credentialData = concatAuthClientCredentials.getBytes();

        final String base64EncodedCredentials = Base64.encodeToString(credentialData,
                Base64.NO_WRAP);

        base64HttpAuthCredential = String.format(FORMATTED_HEADER_VALUE_BASE,
                base64EncodedCredentials);
        setBase64BasicHttpAuth(base64HttpAuthCredential);

        return base64HttpAuthCredential;
    }

    public void setBase64BasicHttpAuth(String base64BasicHttpAuth) {
        httpAuth = base64BasicHttpAuth;
    }

    public String getBase64BasicHttpAuth() {
        return httpAuth;
    }
}
