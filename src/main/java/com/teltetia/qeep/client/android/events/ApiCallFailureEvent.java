/*
 * Gathers the details of a failed api call into public final fields: a coarse Reason category, the
 * HTTP status code, the underlying Throwable and the parsed ApiError body. Nothing is checked, so
 * cause and content may be null and the code may be zero.
 */
package com.teltetia.qeep.client.android.events;

import com.teltetia.qeep.client.android.model.rto.ApiError;

/**
 * gets sent if an api call failed.
 */
public class ApiCallFailureEvent {
    public final Reason reason;
    public final int httpErrorCode;
    public final Throwable cause;
    public final ApiError content;

    public ApiCallFailureEvent(Reason reason, int httpErrorCode, Throwable cause, ApiError content) {
        this.reason = reason;
        this.httpErrorCode = httpErrorCode;
        this.cause = cause;
        this.content = content;
    }

    public enum Reason {
        DISCONNECTED_FROM_NETWORK,
        HOST_COULD_NOT_BE_REACHED,
        BACKEND_IN_MAINTENANCE,
        SERVER_ERROR,
        CLIENT_ERROR,
    }


}
