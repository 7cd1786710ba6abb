/*
 * Models an error reply from the server: Gson fills the annotated fields from the response, and
 * callers then attach the source class, HTTP status message and headers through the setters. The
 * object is read through ApiError, summarised in toString, and written back to JSON with the Gson
 * instance that GsonFactory supplies. The dialog field can also be replaced after parsing through
 * setDialog.
 */
package com.teltetia.qeep.client.android.model.rto;

import android.text.TextUtils;

import com.teltetia.qeep.client.android.domain.rto.Exclude;
import com.teltetia.qeep.client.android.domain.rto.dialog.GenericDialogRto;
import com.teltetia.qeep.client.android.network.parser.GsonFactory;
import com.teltetia.qeep.client.android.utils.Strings;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ErrorRto implements ApiError {

    @SerializedName("reason")
    private ErrorReason reason;

    @SerializedName("request_url")
    private String requestUrl;

    @SerializedName("error_class")
    private String errorClass;

    @SerializedName("display_message")
    private String displayMessage;

    @SerializedName("raw_error_message")
    private String rawErrorMessage;

    @SerializedName("open_uri")
    private String openUri;

    @Exclude
    private String errorFromClass;

    private String httpStatusMessage;

    private Map<String, String> httpHeaders;

    private String localizedMessage;

    @SerializedName("dialog")
    private GenericDialogRto dialog;

    public ErrorReason getReason() {
        return reason;
    }

    @Override
    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public String getErrorClass() {
        return errorClass;
    }

    @Override
    public String getRawErrorMessage() {
        return rawErrorMessage;
    }

    @Override
    public String getOpenUri() {
        return openUri;
    }

    @Override
    public void setErrorFromClass(final String errorFromClass) {
        this.errorFromClass = errorFromClass;
    }

    @Override
    public String getErrorFromClass() {
        return errorFromClass;
    }

    @Override
    public void setHttpStatusMessage(final String httpStatusMessage) {
        this.httpStatusMessage = httpStatusMessage;
    }

    @Override
    public void setHttpHeaders(final Map<String, String> httpHeaders) {
        this.httpHeaders = httpHeaders;
    }

    @Override
    public boolean hasLocalizedMessage() {
        // TextUtils.isEmpty is true for both null and zero-length text, and its result is passed
        // through Strings.NOT before being returned.
        return Strings.NOT(TextUtils.isEmpty(localizedMessage));
    }

    @Override
    public String getLocalizedMessage() {
        return localizedMessage;
    }

    public GenericDialogRto getDialog() {
        return dialog;
    }

    public void setDialog(GenericDialogRto dialog) {
        this.dialog = dialog;
    }

    @Override
    public String toJson() {
        // Serialization uses whatever instance GsonFactory.createGsonInstance returns on each
        // call, so that factory's settings decide which fields appear and under which names.
        return GsonFactory.createGsonInstance().toJson(this);
    }

    @Override
    public String toString() {
        // Null values print as "null"; e.g. source class LoginFragment, url /login, class
        // AuthError and message bad give "LoginFragment with call /login produce AuthError
        // Message: bad".
        return String.format("%s with call %s produce %s Message: %s", getErrorFromClass(), getRequestUrl(), getErrorClass(), getRawErrorMessage());
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    /**
     * Reasons the server can send in the reason field; with no SerializedName on the constants,
     * Gson's default enum handling matches them by their exact names.
     */
    public enum ErrorReason {
        PROFILE_FIELD_REQUIRED,
        PROFILE_PHOTO_REQUIRED,
        CONFIRMED_PROFILE_PHOTO_REQUIRED,
        MATCH_REQUIRED,
        CONVERSATION_REQUIRED,
        VERIFICATION_CODE_WAIT_BEFORE_RESEND,
        VERIFIED_EMAIL_REQUIRED,
        BLOCKED,
        BLOCKED_YOU
    }
}
