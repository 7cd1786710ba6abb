/*
 * Base for sign-up steps that take one text value, check it with the server and then hand it to
 * the sign-up activity. Subclasses report edits through setCurrentValue, which clears the
 * validated flag and enables the next button only for a non-empty value. onNext locks the inputs,
 * shows the button's progress bar, then either accepts the value at once (no validation name, or
 * already validated) or sends it to the API. On success the value is stored under
 * getInputFieldName and the activity moves on; on failure the first error message goes to
 * setError.
 */
package com.teltetia.qeep.client.android.fragments.auth;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.fragments.BaseDescriptionButtonFragment;
import com.teltetia.qeep.client.android.fragments.dialog.GenericErrorDialogFragment;
import com.teltetia.qeep.client.android.model.ValidationResult;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.UserInputValidationByHeaderCallback;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

import retrofit2.Call;

public abstract class InputValidationFragment extends BaseDescriptionButtonFragment {

    /**
     * Latest value from the subclass; null or empty means there is no input.
     */
    private String currentValue;
    protected ProgressBar btnProgressBar;
    /**
     * True once the current value has been accepted; any change to the value clears it.
     */
    private boolean validated;
    /**
     * Error to show when the layout is built, taken from the validation_data argument and cleared
     * by clearErrors.
     */
    private String lastError;

    @Override
    protected void setup() {
        super.setup();

        Object unwrapped = Parcels.unwrap(arguments().getParcelable("validation_data"));

        // Any other or missing object leaves lastError unchanged.
        if (unwrapped instanceof ValidationResult) {
            ValidationResult vr = (ValidationResult) unwrapped;
            lastError = vr.getErrorMessage();
        }
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        btnProgressBar = view.findViewById(R.id.sign_up_button_primary_progress);
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();

        if (title != null) {
            title.setText(getDescriptionTitle());
        }

        if (description != null) {
            description.setText(getDescription());
        }

        if (button != null) {
            button.setText(getString(R.string.sign_up_button_next));
        }

        if(btnProgressBar != null) {
            Context context = getContext();
            if (context != null) {
                Drawable drawable = btnProgressBar.getIndeterminateDrawable();
                int color = ContextCompat.getColor(context, android.R.color.white);
                // SRC_IN keeps the spinner's shape but paints it white.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }

        // Shows the error passed in the arguments once the views exist.
        if (!TextUtils.isEmpty(lastError)) {
            setError(lastError);
        }
    }

    protected void setCurrentValue(final String currentValue) {
        // Skips a repeat of the same non-null value, but null always passes, so setting null twice
        // fires two change callbacks; abc followed by abc fires only one.
        if (currentValue != null && currentValue.equals(this.currentValue)) {
            return;
        }

        this.currentValue = currentValue;
        onUserInputChanged();
    }

    protected String getCurrentValue() {
        return currentValue;
    }

    @CallSuper
    protected void onUserInputChanged() {
        // Clearing first means the check below reduces to whether the value is non-empty, as long
        // as isValidated is not overridden.
        setIsValidated(false);
        if (button != null) {
            if (isInputAvailable() && !isValidated()) {
                button.setEnabled(true);
            } else {
                button.setEnabled(false);
            }
        }
    }

    @Override
    protected void onNext() {
        // Does nothing for null or empty input.
        if (isInputAvailable()) {
            clearErrors();
            setInputEnabled(false);
            setButtonProgressing(true);
            validateUserInput(currentValue);
        }
    }

    private boolean isInputAvailable() {
        return !TextUtils.isEmpty(currentValue);
    }

    private void validateUserInput(final String currentValue) {
        final String inputType = getInputFieldValidationName();
        // An empty validation name skips the server, and an already validated value is not sent
        // again; inputs and progress are restored here because no callback will do it.
        if ("".equals(inputType) || isValidated()) {
            onInputValidated(currentValue);
            setInputEnabled(true);
            setButtonProgressing(false);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        // The request is keyed by getInputFieldValidationName(). The field name is used when the
        // value is stored.
        params.put(inputType, currentValue);

        // enqueue runs the request asynchronously, and the callbacks below receive the outcome.
        Call<Void> call = QeepApi.getApi().validateUserInput(params);
        call.enqueue(new UserInputValidationByHeaderCallback<Void>(this) {

            @Override
            public void onSuccess(int pStatusCode, Map<String, String> headers, Void dataOrNull) {
                // Uses the value captured when the request started, not any later edit.
                onInputValidated(currentValue);
            }

            @Override
            public void onFiledValidationFailed(Void dataOrNull, List<ValidationResult> errors,
                String firstErrorMessage) {
                onUserInputValidationFailedWithMessage(firstErrorMessage);
            }

            @Override
            public void onError(Call<Void> call, Throwable t) {
                super.onError(call, t);

                // show a generic error dialog
                GenericErrorDialogFragment errorDialog
                        = GenericErrorDialogFragment.newInstance(getString(R.string.unknown_error_message));
                BaseActivity baseActivity = activity();
                // The dialog is shown only when the host can show dialog fragments.
                if (baseActivity instanceof FragmentManagerActivity) {
                    ((FragmentManagerActivity) baseActivity).showDialogFragment(errorDialog);
                }
            }

            @Override
            public void onLoadingDone() {
                // Inputs and progress are restored before the base class finishes its own
                // handling.
                setInputEnabled(true);
                setButtonProgressing(false);
                super.onLoadingDone();
            }
        });
    }

    protected void onInputValidated(final String currentValue) {
        // Marking the value validated lets a repeat onNext with the same value skip the request.
        setIsValidated(true);

        BaseActivity activity = activity();
        // Only a SignUpActivity host receives the value and is advanced; with any other host only
        // the flag changes.
        if (activity instanceof SignUpActivity) {
            SignUpActivity signUpActivity = (SignUpActivity) activity;
            signUpActivity.getUserRegistrationRto().setValueByKey(getInputFieldName(), currentValue);
            signUpActivity.next();
        }
    }

    protected void onUserInputValidationFailedWithMessage(final String firstErrorMessage) {
        setError(firstErrorMessage);
    }

    protected void setButtonProgressing(boolean isLoading) {
        if (button != null) {
            // Uses clickable rather than enabled, so the enabled state set in onUserInputChanged
            // is left as it is while loading.
            button.setClickable(!isLoading);
        }

        if (btnProgressBar != null) {
            btnProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    protected void clearErrors() {
        // Cleared so that a later setupLayout does not show this error again.
        this.lastError = null;

        List<View> inputFields = getInputFields();
        if (inputFields == null) {
            return;
        }

        // Only TextInputLayout and AppCompatEditText views have their errors cleared; other views
        // and null entries are passed over.
        for (View view : inputFields) {
            if (view instanceof TextInputLayout) {
                TextInputLayout inputView = (TextInputLayout) view;
                inputView.setError(null);
            } else if (view instanceof AppCompatEditText) {
                AppCompatEditText inputView = (AppCompatEditText) view;
                inputView.setError(null);
            }
        }
    }

    private void setInputEnabled(boolean enabled) {
        List<View> inputFields = getInputFields();
        if (inputFields == null) {
            return;
        }

        for (View view : inputFields) {
            // Null entries are skipped.
            if(view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    protected abstract void setError(String error);

    protected abstract int getDescriptionTitle();

    protected abstract int getDescription();

    protected abstract List<View> getInputFields();

    /**
     * Returning an empty string makes validateUserInput accept the value without a request.
     */
    protected abstract String getInputFieldValidationName();

    protected abstract String getInputFieldName();

    public boolean isValidated() {
        return validated;
    }

    public void setIsValidated(boolean isValidated) {
        this.validated = isValidated;

        BaseActivity baseActivity = activity();
        // Each call updates the sign-up progress when the host is a SignUpActivity, even if the
        // flag did not change.
        if (baseActivity instanceof SignUpActivity) {
            ((SignUpActivity) baseActivity).updateProgress();
        }
    }
}
