/*
 * Lets the user choose between two genders with a pair of radio buttons, each of which can also be
 * checked by tapping its surrounding container. Each button carries its Gender constant as a tag,
 * so checking one writes that constant's name into optionValue. After every check change the two
 * icons are recoloured so the selected gender is shown in orange and the other in grey. The
 * initial selection comes from optionValue when the layout is set up.
 */
package com.teltetia.qeep.client.android.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;

public class GeneralSettingsEditGenderFragment
        extends EditGeneralSettingsDetailFragment {

    RadioButton maleOption;
    RadioButton femaleOption;
    private View maleContainer;
    private View femaleContainer;
    ImageView imageViewFemale;
    ImageView imageViewMale;

    public static GeneralSettingsEditGenderFragment newInstance(
            final Bundle bundle
    ) {
        GeneralSettingsEditGenderFragment fragment = new GeneralSettingsEditGenderFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Called for both checking and unchecking; only the newly checked button writes its enum name
     * into optionValue, but the icons are updated on every call.
     */
    public void onGenderCheckedChange(
            final CompoundButton control,
            final boolean isChecked
    ) {
        if (isChecked && control.getTag() instanceof Gender) {
            optionValue = ((Gender) control.getTag()).name();
        }
        updateGenderIconColor();
    }

    public void onMaleSelectContainerClicked() {
        maleOption.setChecked(true);
    }

    public void onFemaleSelectContainerClicked() {
        femaleOption.setChecked(true);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_edit_gender;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        maleOption = (RadioButton) view.findViewById(R.id.settings_edit_detail_radio_button_opt_male);
        femaleOption = (RadioButton) view.findViewById(R.id.settings_edit_detail_radio_button_opt_female);
        maleContainer = view.findViewById(R.id.settings_edit_detail_gender_container_male);
        femaleContainer = view.findViewById(R.id.settings_edit_detail_gender_container_female);
        imageViewFemale = (ImageView) view.findViewById(R.id.settings_edit_detail_icon_female);
        imageViewMale = (ImageView) view.findViewById(R.id.settings_edit_detail_icon_male);
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();

        this.maleOption.setOnCheckedChangeListener(this::onGenderCheckedChange);
        this.femaleOption.setOnCheckedChangeListener(this::onGenderCheckedChange);
        this.maleContainer.setOnClickListener(view -> onMaleSelectContainerClicked());
        this.femaleContainer.setOnClickListener(view -> onFemaleSelectContainerClicked());

        // Tags are set before the initial checks below, so a setChecked that changes a button's
        // state already finds its tag and updates optionValue.
        this.maleOption.setTag(Gender.MALE);
        this.femaleOption.setTag(Gender.FEMALE);

        String femaleString = getString(R.string.sign_up_gender_female);
        // Only an optionValue equal to the localized female label checks the female button; any
        // other value checks the male one.
        if (this.optionValue.equals(femaleString)) {
            this.femaleOption.setChecked(true);
            this.maleOption.setChecked(false);
        } else {
            this.maleOption.setChecked(true);
            this.femaleOption.setChecked(false);
        }
        updateGenderIconColor();
    }

    /**
     * Icons change only when optionValue is exactly MALE or FEMALE, which also makes
     * Gender.valueOf unable to fail here; any other value leaves the icons as they are.
     */
    private void updateGenderIconColor() {
        if (this.optionValue.equals(Gender.MALE.toString()) ||
                this.optionValue.equals(Gender.FEMALE.toString())) {

            Gender gender = Gender.valueOf(this.optionValue);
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
    }
}
