/*
 * Shows the gender page of the sign-up flow: two radio buttons tagged with Gender.MALE and
 * Gender.FEMALE, each also checkable through a surrounding container. Their checked-change
 * listener enables the next button, stores the gender's name as the current value and recolours
 * the two icons. setupLayout registers the listeners before applying the gender from the shared
 * UserRegistrationRto, so a prefilled choice goes through the same listener path. There is no text
 * error display: getInputFields returns null and setError does nothing.
 */
package com.teltetia.qeep.client.android.fragments.auth;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;

import java.util.List;

public class SignUpGenderFragment extends InputValidationFragment {

    ImageView imageViewMale, imageViewFemale;
    View radioButtonContainer;
    RadioButton radioOptMale, radioOptFemale;
    private View containerOptMale;
    private View containerOptFemale;

    @Override
    protected int layoutRes() {
        return R.layout.fragment_sign_up_gender;
    }

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);

        imageViewMale = root.findViewById(R.id.sign_up_icon_male);
        imageViewFemale = root.findViewById(R.id.sign_up_icon_female);
        radioButtonContainer = root.findViewById(R.id.sign_up_radio_button_container);

        radioOptMale = root.findViewById(R.id.sign_up_radio_button_opt_male);
        radioOptFemale = root.findViewById(R.id.sign_up_radio_button_opt_female);
        containerOptMale = root.findViewById(R.id.sign_up_gender_container_male);
        containerOptFemale = root.findViewById(R.id.sign_up_gender_container_female);
    }

    @Override
    protected void setupLayout() {

        // layout the gender selection

        if (button != null) {
            button.setText(getString(R.string.sign_up_button_next));
        }

        // The listeners go on before the prefill below, so checking a stored gender also sets the
        // current value and icon colours.
        radioOptMale.setOnCheckedChangeListener(this::onUserInputToggleChanged);
        radioOptFemale.setOnCheckedChangeListener(this::onUserInputToggleChanged);
        // The tags are what the shared listener reads to know which gender a button stands for.
        radioOptMale.setTag(Gender.MALE);
        radioOptFemale.setTag(Gender.FEMALE);
        containerOptMale.setOnClickListener(v -> onMaleSelectContainerClicked());
        containerOptFemale.setOnClickListener(v -> onFemaleSelectContainerClicked());

        final BaseActivity activity = activity();
        if (activity instanceof SignUpActivity) {
            UserRegistrationRto userRegistrationRto = ((SignUpActivity) activity).getUserRegistrationRto();

            final Gender gender = userRegistrationRto.getGender();
            // A stored MALE or FEMALE checks its button and enables next; any other value clears
            // both buttons and disables next until the user chooses.
            switch (gender) {
                case MALE:
                    radioOptMale.setChecked(true);
                    button.setEnabled(true);
                    setCurrentValue(gender.name());
                    break;
                case FEMALE:
                    radioOptFemale.setChecked(true);
                    button.setEnabled(true);
                    setCurrentValue(gender.name());
                    break;
                default:
                    radioOptFemale.setChecked(false);
                    radioOptMale.setChecked(false);
                    button.setEnabled(false);
                    break;
            }
        }

        // click and receive changes occurs on the radio buttons
        radioButtonContainer.setVisibility(View.VISIBLE);

        super.setupLayout();
    }

    void onUserInputToggleChanged(final CompoundButton control, final boolean completedLoading) {
        // The listener also fires when a button is unchecked; only the checked call with a Gender
        // tag acts, so choosing FEMALE stores FEMALE as the current value.
        if (completedLoading && control.getTag() instanceof Gender) {

            if (button != null) {
                button.setEnabled(true);
            }

            setCurrentValue(((Gender) control.getTag()).name());
            updateGenderIconColor();
        }
    }

    private void updateGenderIconColor() {
        // Called only from the listener, right after the tag's Gender name was stored as the
        // current value; the selected gender's icon turns orange and the other grey.
        Gender gender = Gender.valueOf(getCurrentValue());
        if (gender != Gender.MALE && gender != Gender.FEMALE) return;

        switch (gender) {
            case MALE:
                imageViewMale.setImageResource(R.drawable.ic_male_orange);
                imageViewFemale.setImageResource(R.drawable.ic_female_grey);
                break;
            case FEMALE:
                imageViewMale.setImageResource(R.drawable.ic_male_grey);
                imageViewFemale.setImageResource(R.drawable.ic_female_orange);
                break;
            default:
                imageViewMale.setImageResource(R.drawable.ic_male_grey);
                imageViewFemale.setImageResource(R.drawable.ic_female_grey);
        }
    }

    public void onMaleSelectContainerClicked() {
        // Checking the button triggers the same listener as a direct tap on it.
        radioOptMale.setChecked(true);
    }

    public void onFemaleSelectContainerClicked() {
        radioOptFemale.setChecked(true);
    }

    @Override
    public int getFragmentTitle() {
        return R.string.sign_up_gender_title;
    }

    @Override
    protected int getDescriptionTitle() {
        return R.string.sign_up_gender_description_title;
    }

    @Override
    protected int getDescription() {
        return (R.string.sign_up_gender_description);
    }

    @Override
    protected List<View> getInputFields() {
        return null;
    }

    @Override
    protected void setError(String error) {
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
        // Matches the gender key SignUpActivity switches on when it rebuilds pages from validation
        // results.
        return "gender";
    }

    @Override
    protected String getInputFieldValidationName() {
        return "";
    }
}
