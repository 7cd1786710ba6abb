/*
 * Shows the email page of the sign-up flow, built on TextInputValidationFragment. In the
 * validation-only flow SignUpActivity creates this page through newInstance, passing the failed
 * ValidationResult as a Parcels-wrapped argument. setupLayout prefills the field from the shared
 * UserRegistrationRto. It then watches the activity-scoped RegistrationOptionsViewModel that
 * SignUpActivity fills and shows or hides the subtext depending on whether the Qeep option
 * requires a verification code.
 */
package com.teltetia.qeep.client.android.fragments.auth;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.model.ValidationResult;
import com.teltetia.qeep.client.android.model.rto.RegistrationOptionRto;
import com.teltetia.qeep.client.android.model.rto.RegistrationProvider;
import com.teltetia.qeep.client.android.model.viewmodel.RegistrationOptionsViewModel;

import org.parceler.Parcels;

public class SignUpEmailFragment extends TextInputValidationFragment {

    TextView buttonSubtext;

    public static SignUpEmailFragment newInstance(final ValidationResult result) {
        final Bundle arguments = new Bundle();
        // Stored under the validation_data key; the default constructor, used by the full flow,
        // sets no arguments.
        arguments.putParcelable("validation_data", Parcels.wrap(result));
        final SignUpEmailFragment fragment = new SignUpEmailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_text_input_mail;
    }

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);

        buttonSubtext = root.findViewById(R.id.subtext);
    }

    @Override
    protected void setupLayout() {

        // layout the email field w/subtext
        inputLayout.setHint(getString(R.string.sign_up_email_hint));

        final BaseActivity activity = activity();
        if (activity instanceof SignUpActivity) {
            UserRegistrationRto userRegistrationRto = ((SignUpActivity) activity).getUserRegistrationRto();

            // The same stored value, null included, goes to both the current value and the text
            // field.
            final String email = userRegistrationRto.getEmail();
            setCurrentValue(email);
            editText.setText(email);

            // email keyboard without suggestions
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }

        super.setupLayout();

        if (activity != null) {

            // observe the available registration options
            final RegistrationOptionsViewModel optionsViewModel = new ViewModelProvider(activity).get(RegistrationOptionsViewModel.class);
            // Observation is bound to the view's lifecycle owner, so updates stop reaching this
            // page once its view is destroyed.
            optionsViewModel.getData().observe(getViewLifecycleOwner(), (options) -> {

                // Only the first Qeep option decides the subtext; with no data or no Qeep option
                // the subtext keeps its layout visibility.
                if (options != null) {
                    for (RegistrationOptionRto option : options) {
                        if (option.getProvider() == RegistrationProvider.Qeep) {

                            if (buttonSubtext != null) {
                                buttonSubtext.setVisibility(option.isVerificationCodeRequired() ? View.VISIBLE : View.GONE);
                            }
                            break;
                        }
                    }
                }
            });
        }
    }

    @Override
    protected int getDescriptionTitle() {
        return R.string.sign_up_email_description_title;
    }

    @Override
    protected int getDescription() {
        return (R.string.sign_up_email_description);
    }

    @Override
    public
    int getFragmentTitle() {
        return R.string.sign_up_email_title;
    }

    @Override
    protected void onNext() {
        super.onNext();

        final BaseActivity activity = activity();
        if (activity instanceof SignUpActivity) {
            UserRegistrationRto.Provider provider = UserRegistrationRto.Provider.valueOf(
                    ((SignUpActivity) activity).getUserRegistrationRto().getProvider());
        }
    }

    @Override
    protected String getInputFieldName() {
        // Matches the email key SignUpActivity switches on when it rebuilds pages from validation
        // results.
        return "email";
    }

    @Override
    protected String getInputFieldValidationName() {
        return "email";
    }
}
