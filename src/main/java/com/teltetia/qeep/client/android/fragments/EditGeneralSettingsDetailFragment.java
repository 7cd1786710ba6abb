/*
 * Forms an abstract base for screens that edit one general account field, named by key, value and
 * title arguments. setup reads the arguments and gets the activity-scoped MeRtoViewModel and
 * UserRegistrationViewModel, and setupLayout wires the save and cancel buttons. Save runs
 * onPrimaryButtonClicked, then processUserInput, which builds a UserRegistrationRto holding only
 * the edited field and enqueues updateUserRegistrationData. On success the change is mirrored into
 * the registration view model, follow-up work chosen by key is done, and the screen goes back. A
 * validation failure or call failure ends the button's progress state. Subclasses can override the
 * protected hooks.
 */
package com.teltetia.qeep.client.android.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.OnGenderChangedListener;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.ValidationResult;
import com.teltetia.qeep.client.android.model.viewmodel.MeRtoViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.UserRegistrationViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.UserInputValidationByHeaderCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

abstract public class EditGeneralSettingsDetailFragment extends BaseBusFragment implements NoBottomNavigation, UpNavigatable, BackStackEntry
{

    /**
     * Argument key naming the field being edited; processUserInput and the success handler switch
     * on this value.
     */
    public final static String BUNDLE_KEY_OPTION_KEY = "option_key";
    /**
     * Argument key for the initial value to save; processUserInput does nothing while it is null
     * or empty.
     */
    public final static String BUNDLE_KEY_OPTION_VALUE = "option_value";
    /**
     * Argument key for the text shown as the toolbar title.
     */
    public final static String BUNDLE_KEY_OPTION_TITLE = "option_title";

    protected TextView cancelBtnText;
    protected Button primaryButton;
    protected ProgressBar btnProgressBar;
    protected String optionKey;
    protected String optionValue;
    protected String optionTitle;
    protected MeRtoViewModel meViewModel;
    private UserRegistrationViewModel userRegistrationViewModel;

    @Override
    protected void setup()
    {
        super.setup();

        // A missing argument yields null. optionKey must be non-null by the time processUserInput
        // runs, because a switch on a null String throws NullPointerException.
        optionKey = arguments().getString(BUNDLE_KEY_OPTION_KEY, null);
        optionTitle = arguments().getString(BUNDLE_KEY_OPTION_TITLE, null);
        optionValue = arguments().getString(BUNDLE_KEY_OPTION_VALUE, null);

        BaseActivity activity = activity();
        // Without an activity both view models stay null; the success handler checks them, while
        // updateUserRegistration uses userRegistrationViewModel directly.
        if (activity == null) {
            return;
        }

        ViewModelProvider provider = new ViewModelProvider(activity);
        meViewModel = provider.get(MeRtoViewModel.class);
        // Observed with this fragment as owner, so updates stop once this fragment is destroyed.
        meViewModel
                .getMe()
                .observe(this, this::onMeRtoAvailable);

        userRegistrationViewModel = provider.get(UserRegistrationViewModel.class);
    }

    /**
     * Hook that does nothing by default; subclasses override it to react to the current user data.
     */
    protected void onMeRtoAvailable(final MeRto meRto)
    {
    }

    @Override
    protected void bindViews(final View v)
    {
        super.bindViews(v);
        primaryButton = v.findViewById(R.id.PrimaryButton);
        cancelBtnText = v.findViewById(R.id.CancelButton);
        btnProgressBar = v.findViewById(R.id.sign_up_button_primary_progress);
    }

    @Override
    protected void setupLayout()
    {

        if (btnProgressBar != null) {
            Context context = getContext();
            if (context != null) {
                // The spinner is tinted white with SRC_IN, replacing the drawable's own color, and
                // only while a Context is attached.
                btnProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, android.R.color.white), PorterDuff.Mode.SRC_IN);
            }
        }

        this.setToolbarTitle(optionTitle);

        primaryButton.setText(R.string.settings_general_save);
        primaryButton.setOnClickListener(view -> onPrimaryButtonClicked());

        if (cancelBtnText != null) {
            cancelBtnText.setText(R.string.cancel);
            cancelBtnText.setOnClickListener(view -> onCancelClicked());
        }
    }

    /**
     * Turning off clickability blocks a second save while a request is in flight; the progress bar
     * is optional in the layout.
     */
    protected void setButtonProgressing(boolean progressing)
    {
        primaryButton.setClickable(!progressing);
        if (btnProgressBar != null) {
            btnProgressBar.setVisibility(progressing ? View.VISIBLE : View.GONE);
        }
    }

    protected void onPrimaryButtonClicked()
    {
        // Leaves a Crashlytics breadcrumb that names the concrete subclass.
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onPrimaryButtonClicked");
        processUserInput();
    }

    /**
     * Cancel only navigates back, so nothing is sent and no view model is changed.
     */
    protected void onCancelClicked()
    {
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onCancelClicked");
        BaseActivity act = activity();
        if (act != null) {
            act.onBackPressed();
        }
    }

    @Override
    public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent()
    {
        return FirebaseSelectContentEvent.CONTENT_NAME.ACCOUNT_PREFERENCES;
    }

    /**
     * The request runs asynchronously, and exactly one of the three callbacks below ends the flow.
     */
    private void validateAndUpdateUserInput(final UserRegistrationRto userRegistration)
    {
        QeepApi
                .getApi()
                .updateUserRegistrationData(userRegistration)
                .enqueue(new UserInputValidationByHeaderCallback<Void>(this) {
                    @Override
                    public void onSuccess(final int statusCode, final Map<String, String> headers, final Void resultData)
                    {
                        // The cached registration is updated from the optionKey and optionValue
                        // fields as they are when the response arrives, not from the object that
                        // was sent.
                        updateUserRegistration(optionKey, optionValue);
                        if (userRegistrationViewModel != null) {
                            userRegistrationViewModel.updateHeaders(headers);
                        }

                        BaseActivity act = EditGeneralSettingsDetailFragment.this.activity();
                        if (act != null) {
                            // Example: "name" or "birthdate" reloads the user data, "gender"
                            // clears the activity caches and notifies an OnGenderChangedListener
                            // host, and "password" goes straight back. The progress state is not
                            // reset here because the screen is left.
                            if ("name".equals(optionKey) || "birthdate".equals(optionKey)) { // NON-NLS
                                if (meViewModel != null) {
                                    meViewModel.loadMe(); // reload cause data has changed
                                }
                            } else if ("gender".equals(optionKey)) { // NON-NLS
                                act.clearCaches();
                                if (act instanceof OnGenderChangedListener) {
                                    ((OnGenderChangedListener) act).onGenderChanged();
                                }
                            }
                            act.onBackPressed();
                        }
                    }

                    @Override
                    public void onFiledValidationFailed(final Void dataOrVoid, final List<ValidationResult> validationResults, final String errorMessage)
                    {
                        // Field validation errors are handed to the overridable hook with the
                        // server's message.
                        onUserInputValidationFailedWithMessage(errorMessage);
                    }

                    @Override
                    public void onFailure(final Call<Void> call, final Throwable t)
                    {
                        // Re-enables the button so that the user can try again after a network or
                        // call failure.
                        setButtonProgressing(false);
                    }
                });
    }


    /**
     * Mirrors a saved field into the cached registration data. Nothing happens when no
     * registration value is cached yet. Keys other than name, birthdate, gender and email return
     * early without writing anything back, so "password" is never stored here.
     */
    protected void updateUserRegistration(String optionKey, String optionValue)
    {
        LiveData<UserRegistrationRto> userRegistration = userRegistrationViewModel.getUserRegistrationData();
        UserRegistrationRto userRegistrationRto = userRegistration.getValue();

        if (userRegistrationRto != null) {
            switch (optionKey) {
                case "name":
                    userRegistrationRto.setDisplayName(optionValue);
                    break;
                case "birthdate":
                    userRegistrationRto.setBirthdate(optionValue);
                    break;
                case "gender":
                    userRegistrationRto.setGender(optionValue);
                    break;
                case "email":
                    userRegistrationRto.setEmail(optionValue);
                    break;
                default:
                    return;
            }
            // The edited object is written back through the view model after the matching setter
            // has run.
            userRegistrationViewModel.setUserRegistration(userRegistrationRto);
        }
    }

    protected void processUserInput()
    {
        // TextUtils.isEmpty already returns true for null, so an absent or empty value ends here
        // without a request and without progress.
        if (optionValue == null || TextUtils.isEmpty(optionValue)) {
            return;
        }
        // Progress starts before the key is checked.
        setButtonProgressing(true);

        UserRegistrationRto userRegistrationRto = new UserRegistrationRto();

        // Each handled key (name, birthdate, gender, password) sends a fresh object with only that
        // one field set.
        switch (optionKey) {
            case "name":
                userRegistrationRto.setDisplayName(optionValue);

                validateAndUpdateUserInput(userRegistrationRto);
                break;
            case "birthdate":
                userRegistrationRto.setBirthdate(optionValue);

                validateAndUpdateUserInput(userRegistrationRto);
                break;
            case "gender":
                userRegistrationRto.setGender(optionValue);

                validateAndUpdateUserInput(userRegistrationRto);
                break;
            case "password":
                userRegistrationRto.setPassword(optionValue);

                validateAndUpdateUserInput(userRegistrationRto);
                break;
            default:
                break;
        }
    }

    /**
     * The base implementation ignores the message and only ends the progress state; subclasses
     * override it to show the error.
     */
    protected void onUserInputValidationFailedWithMessage(String errorMessage)
    {
        setButtonProgressing(false);
    }

}
