/*
 * Describes an API error: read accessors for codes, status, params and messages, and setters for
 * source, raw and app-facing messages.
 */
package com.teltetia.qeep.client.android.model.base;

public interface IApiError {

    String getMessageCode();

    String getMoreInfo();

    String getErrorFromApiCall();

    String getRawErrorMessage();

    String getAppMessage();

    Integer getStatus();

    ApiErrorParams getParams();

    void setErrorFromClass(String errorFromClass);

    void setRawErrorMessage(String rawErrorMessage);

    void setAppMessage(String message);
}
