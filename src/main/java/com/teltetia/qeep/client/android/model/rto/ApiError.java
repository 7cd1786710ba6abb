/*
 * Declares what an API error object exposes: request and error details taken from the server's
 * reply, client-side context such as the HTTP status message and headers, and a JSON form of the
 * whole error.
 */
package com.teltetia.qeep.client.android.model.rto;

import java.util.Map;

public interface ApiError {
    String getRequestUrl();

    String getErrorClass();

    String getRawErrorMessage();

    String getOpenUri();

    void setErrorFromClass(final String className);

    String getErrorFromClass();

    void setHttpStatusMessage(final String message);

    void setHttpHeaders(final Map<String, String> headers);

    boolean hasLocalizedMessage();

    String getLocalizedMessage();

    String toJson();
}
