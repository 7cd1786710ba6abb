package com.teltetia.qeep.client.android.model.base;

/**
 * The params part of an API error (IApiError.getParams). No field of it is read by the app.
 */
public class ApiErrorParams {
}
