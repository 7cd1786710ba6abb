/*
 * Drives a single-field sign-in screen with a primary button, and serves as the base for concrete
 * fragments. setup creates the clear-icon and keyboard-action listeners and keeps them in fields.
 * bindViews looks up the field, its layout and the button. setupLayout hooks text changes so the
 * clear icon and the button's enabled state follow whether the field holds text. signIn posts a
 * username/password form to the OAuth token endpoint: success hands the token to SignInActivity,
 * and known error codes become titled dialogs through onLoginFailed.
 */
package com.teltetia.qeep.client.android.fragments.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.SignInActivity;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.interfaces.ClientUpgradeRequiredListener;
import com.teltetia.qeep.client.android.model.OauthToken;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.utils.EditTextUtils;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.teltetia.qeep.client.android.view.ClickableDrawableTextInputEditText;
import com.teltetia.qeep.client.android.view.DrawableClickListener;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public abstract class LoginFragment extends BaseBusFragment implements ClientUpgradeRequiredListener {
    protected ClickableDrawableTextInputEditText editText;
    protected PrimaryButton button;
    protected TextInputLayout inputLayout;
    protected DrawableClickListener clickListener;
    protected TextView.OnEditorActionListener actionListener;

    /**
     * Clear icon loaded in bindViews; stays null when no context is attached, and is shown at the
     * field's right end only while the field has text.
     */
    Drawable clear;


    /**
     * Nothing is sent when either value is empty. Button progress is cleared here only by
     * onLoadingDone and onLoginFailed.
     */
    protected void signIn(@NonNull final String username, @NonNull final String password) {
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            final MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("username", username)
                    .addFormDataPart("password", password)
                    .build();
            QeepApi.getApi().fetchOauth2TokenForQeepUser(requestBody).enqueue(new ApiCallback<OauthToken>(this) {

                @Override
                public void onSuccess(final Call<OauthToken> call, final Response<OauthToken> response, final Map<String, String> responseHeaders, final OauthToken result) {
                    // The token is read from the response body and passed on with provider Qeep;
                    // when the hosting activity is not a SignInActivity, the token is dropped.
                    final OauthToken oauthToken = response.body();

                    final BaseActivity activity = LoginFragment.this.activity();
                    if (activity instanceof SignInActivity) {
                        ((SignInActivity) activity).onSignInFinished(oauthToken, UserRegistrationRto.Provider.Qeep);
                    }
                }

                @Override
                public void onFailure(int httpStatusCode, Response<OauthToken> response, Map<String, String> responseHeaders) {
                    try {
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            // The error body is expected to be JSON with "error" and
                            // "error_description"; if either key is missing, getString throws
                            // JSONException and control jumps to the catch, so no dialog is shown.
                            JSONObject jsonObject = new JSONObject(errorBody.string());
                            String errorType = jsonObject.getString("error");
                            String errorMessage = jsonObject.getString("error_description");
                            // Example:
                            // {"error":"unauthorized","error_description":"FORBIDDEN_LOCKOUT"}
                            // shows the too-many-retries dialog. Any other error type, or
                            // invalid_grant with a description other than "Bad credentials", shows
                            // nothing here.
                            switch(errorType) {
                                case "invalid_grant":
                                    switch(errorMessage) {
                                        case "Bad credentials":
                                            onLoginFailed(getString(R.string.sign_in_error_login_failed), getString(R.string.sign_in_error_login_failed_message));
                                            break;
                                    }
                                    break;
                                case "unauthorized":
                                    if(errorMessage.equals("FORBIDDEN_CLOSED")) {
                                        onLoginFailed(getString(R.string.sign_in_error_permanently_banned), getString(R.string.sign_in_error_permanently_banned_message));
                                    } else if(errorMessage.equals("FORBIDDEN_LOCKOUT")){
                                        onLoginFailed(getString(R.string.sign_in_error_too_many_retries),
                                                getString(R.string.sign_in_error_too_many_retries_message));
                                    } else if(errorMessage.startsWith("FORBIDDEN_LOCKOUT")) {
                                        onLoginFailed(getString(R.string.sign_in_error_too_many_retries),
                                                getString(R.string.sign_in_error_too_many_retries_message));
                                    }  else {
                                        // Any other unauthorized description is shown verbatim as
                                        // the message, with no title.
                                        onLoginFailed(null, errorMessage);
                                    }
                                    break;
                            }

                        }
                    } catch (JSONException | IOException e) {
                        // An unreadable error body is left to the default failure handling below
                    }
                    // Runs after every failure, including ones that already showed a dialog above,
                    // so both handlings can take place.
                    super.onFailure(httpStatusCode, response, responseHeaders);
                }

                @Override
                public void onLoadingDone() {
                    setButtonProgressing(false);
                }
            });
        }
    }

    protected void setButtonProgressing(boolean buttonProgressing) {
        if(button != null) {
            button.setProcessingEnabled(buttonProgressing);
        }
    }

    @Override
    protected void setup() {
        super.setup();

        // Reacts only to taps on the right-hand drawable, which is where the clear icon is placed.
        clickListener = position -> {
            if (position == DrawableClickListener.DrawablePosition.RIGHT) {
                drawableClicked();
            }
        };

        // Next deliberately falls through to Done, so it runs onImeActionNext and then
        // onImeActionDone. Returning false leaves the event unconsumed, so the keyboard's default
        // action still happens.
        actionListener = (textView, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_NEXT:
                    onImeActionNext();
                    // falls through
                case EditorInfo.IME_ACTION_DONE:
                    onImeActionDone();
            }
            return false;
        };
    }

    @Override
    protected void bindViews(@NonNull final View view) {
        super.bindViews(view);
        // These ids must exist in the layout; a missing input_edit_text leaves editText null, and
        // setupLayout then throws.
        inputLayout = view.findViewById(R.id.text_input_layout);
        editText = view.findViewById(R.id.input_edit_text);
        button = view.findViewById(R.id.PrimaryButton);

        final Context context = getContext();
        if (context != null)
            clear = ContextCompat.getDrawable(context, R.drawable.ic_close_grey);
    }

    @Override
    protected void setupLayout() {
        // Only onTextChanged does work; it fires on every edit, including the programmatic clear
        // in drawableClicked.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onUserInputChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enables the button exactly when the field is non-empty. Unlike the other helpers, this one
     * does not null-check button.
     */
    protected void onUserInputChanged() {
        setDrawableVisibility();
        final String text = EditTextUtils.getTextFrom(editText);
        if (!TextUtils.isEmpty(text)) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }

    /**
     * Toggles the clear icon: no drawables for empty text, the clear icon on the right otherwise.
     */
    protected void setDrawableVisibility() {
        if (editText == null) return;

        if (TextUtils.isEmpty(editText.getText())) {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, clear, null);
        }
    }

    protected void onImeActionNext() {
    }

    /**
     * Clearing the text fires the text watcher, which hides the icon and disables the button; the
     * layout's error is removed as well. inputLayout is assumed non-null whenever editText is.
     */
    protected void drawableClicked() {
        if (editText != null) {
            editText.setText(null);
            inputLayout.setError(null);
        }
    }

    /**
     * Done acts as a tap on the button when it is enabled; otherwise it just hides the soft
     * keyboard.
     */
    protected void onImeActionDone() {
        if (button != null && button.isEnabled()) {
            button.performClick();
        } else {
            StaticMethods.hideSoftKeyboard(activity());
        }
    }


    /**
     * A null or empty title falls back to the activity's plain alert. A titled dialog cannot be
     * cancelled and is closed only by its OK button. Nothing is shown when the fragment has no
     * activity.
     */
    protected void onLoginFailed(@Nullable String title, @NonNull String message) {
        setButtonProgressing(false);
        final BaseActivity activity = activity();
        if (activity != null) {
            if (TextUtils.isEmpty(title)) {
                activity.showAlertDialog(message);
            } else {
                activity.getDefaultAlertDialogBuilder()
                    .setCancelable(false)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, null)
                    .show();
            }
        }
    }

    @Override
    public void onClientUpgradeRequired(final String upgradeUri) {
        final BaseActivity activity = activity();
        if (activity instanceof FragmentManagerActivity) {
            ((FragmentManagerActivity) activity).forceClientUpgrade(upgradeUri);
        }

        if(button != null) {
            button.setEnabled(false);
        }

        setButtonProgressing(false);
    }

}
