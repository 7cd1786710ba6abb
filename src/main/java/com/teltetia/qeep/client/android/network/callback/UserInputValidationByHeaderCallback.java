package com.teltetia.qeep.client.android.network.callback;

import com.teltetia.qeep.client.android.events.DialogFragmentEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.model.ValidationResult;
import com.teltetia.qeep.client.android.model.rto.ErrorRto;
import com.teltetia.qeep.client.android.network.callback.base.ApiDelegate;
import com.teltetia.qeep.client.android.network.callback.base.ApiHeaderCallback;
import com.teltetia.qeep.client.android.network.http.HttpStatus;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class UserInputValidationByHeaderCallback<T> extends ApiHeaderCallback<T, ErrorRto> {
    @SuppressWarnings("unused")
    private static final String TAG = "UserInputValidation";

    public UserInputValidationByHeaderCallback(ApiDelegate apiDelegate) {
        super(apiDelegate);
    }

    @Override
    protected void onClientError(final int statusCode, final Map<String, String> qeepHeaders, final T dataOrNull) {
        // Fields and message are computed for every client error, including codes the switch below
        // ignores.
        List<ValidationResult> resultList = ValidationResult.createAllFromMap(getErrorFiledNames(qeepHeaders));
        String errorMessage = ValidationResult.getMessageByErrorWeight(resultList);
        // Only 401, 403 and 406 reach a callback; any other client error code is dropped silently.
        switch (statusCode) {
            case HttpStatus.HTTP_STATUS_UNAUTHORIZED:
            case HttpStatus.HTTP_STATUS_FORBIDDEN:
                onAuthorizedFailed(statusCode, dataOrNull, resultList, errorMessage);
                break;
            case HttpStatus.HTTP_STATUS_NOT_ACCEPTABLE:
                onFiledValidationFailed(dataOrNull, resultList, errorMessage);
                break;
        }
    }

    /**
     * Authorization failed event, called for 401 and 403 responses.
     * By default posts an authorization failed dialog event.
     *
     * @param dataOrNull     the parsed response data, if any.
     * @param resultList     all error fields that were found in the response headers.
     * @param errorMessage   the message of the element with the highest error weight.
     */
    public void onAuthorizedFailed(int statusCode, final T dataOrNull, final List<ValidationResult> resultList, final String errorMessage) {
        // The default ignores all arguments and only posts the dialog event; subclasses override
        // it to use them.
        EventBus.post(new DialogFragmentEvent(DialogFragmentEvent.DialogType.DIALOG_AUTHORIZATION_FAILED, null));
    }

    /**
     * Called by {@link #onClientError(int, Map, Object)} for 406 responses.
     *
     * @param dataOrNull     the parsed response data, if any.
     * @param resultList     all error fields that were found in the response headers.
     * @param errorMessage   the message of the element with the highest error weight.
     */
    public abstract void onFiledValidationFailed(final T dataOrNull, final List<ValidationResult> resultList, final String errorMessage);

    /**
     * Helper to catch all fields by the qeep-validation-error-field- prefix
     *
     * @param allQeepHeader a map of all headers starting with qeep-
     * @return empty map or all filed names that triggered the error
     */
    protected Map<String, String> getErrorFiledNames(final Map<String, String> allQeepHeader) {
        // A null or empty header map yields an immutable empty map.
        if (allQeepHeader == null || allQeepHeader.isEmpty()) {
            return Collections.emptyMap();
        }

        // Initial capacity only; more fields are still accepted.
        Map<String, String> fails = new HashMap<>(9);
        Set<String> errKeys = allQeepHeader.keySet();
        for (String key : errKeys) {
            // Matching is case-insensitive and the stored field name is lowercased, so
            // "Qeep-Validation-Error-Field-Email" becomes "email". Keys differing only in case
            // collapse to one entry, and the last one iterated wins.
            if (key.toLowerCase().startsWith("qeep-validation-error-field-".toLowerCase())) {
                fails.put(key.toLowerCase().replaceFirst("qeep-validation-error-field-".toLowerCase(), ""), allQeepHeader.get(key));
            }
        }
        return fails;
    }
}
