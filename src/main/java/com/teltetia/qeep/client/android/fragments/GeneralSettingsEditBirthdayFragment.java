/*
 * Settings screen for editing the birthday with a DatePicker, whose limits come from
 * StringAndDateConvertUtils. setupLayout bounds the picker, seeds it from the inherited
 * optionValue string when one exists, and registers this fragment as the change listener.
 * onDateChanged then writes every picked date back into optionValue as a string. A validation
 * failure reported through the parent is also shown in a dialog.
 */
package com.teltetia.qeep.client.android.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.domain.util.StringAndDateConvertUtils;

public class GeneralSettingsEditBirthdayFragment extends EditGeneralSettingsDetailFragment implements DatePicker.OnDateChangedListener {

    // UI references
    protected DatePicker datePicker;
    protected TextView descriptionTitle;

    /**
     * The bundle is stored as fragment arguments, so Android keeps it when the fragment is
     * recreated.
     */
    public static GeneralSettingsEditBirthdayFragment newInstance(final Bundle bundle) {
        final GeneralSettingsEditBirthdayFragment fragment = new GeneralSettingsEditBirthdayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_edit_birthday;
    }

    @Override
    protected void bindViews(final View view) {
        super.bindViews(view);
        datePicker = (DatePicker) view.findViewById(R.id.settings_edit_detail_date_picker);
        descriptionTitle = (TextView) view.findViewById(R.id.settings_edit_detail_description_title);
    }


    @Override
    protected void setupLayout() {
        super.setupLayout();

        descriptionTitle.setText(R.string.settings_edit_birthday);

        final long minimumBirthdateInMillis = StringAndDateConvertUtils.buildMinimumBirthdateInMillis();
        // The value named minimum birthdate becomes the picker's latest date, and the maximum one
        // becomes its earliest, so the picker's range runs from the maximum to the minimum.
        datePicker.setMaxDate(minimumBirthdateInMillis);
        final long maximumBirthdateInMillis = StringAndDateConvertUtils.buildMaximumBirthdateInMillis();
        datePicker.setMinDate(maximumBirthdateInMillis);

        // With no stored value, the picker keeps its current date and init still registers the
        // change listener.
        if (optionValue != null) {
            // The stored value is parsed with the pattern "dd.MM.yyyy". Its month runs from 1 to
            // 12 and the picker's from 0, so 1 is taken off.
            final int year = StringAndDateConvertUtils.convertToYear(optionValue, "dd.MM.yyyy");
            final int monthOfYear = StringAndDateConvertUtils.convertToMonthOfYear(optionValue, "dd.MM.yyyy");
            final int dayOfMonth = StringAndDateConvertUtils.convertToDayOfMonth(optionValue, "dd.MM.yyyy");

            datePicker.init(year, monthOfYear - 1, dayOfMonth, this);
        } else {
            datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), this);
        }
        datePicker.setMaxDate(StringAndDateConvertUtils.buildMinimumBirthdateInMillis());
    }

    @Override
    public void onDateChanged(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
        // The picker counts months from 0, so 1 is added back. For example, picking March gives
        // monthOfYear 2 and stores month 3.
        optionValue = StringAndDateConvertUtils.convertToDateString(year, monthOfYear + 1, dayOfMonth);
    }

    @Override
    protected void onUserInputValidationFailedWithMessage(String errorMessage) {
        // The dialog cannot be cancelled by tapping outside it, so it stays until the user presses
        // OK. OK has no listener, so pressing it only dismisses the dialog.
        super.onUserInputValidationFailedWithMessage(errorMessage);
        final BaseActivity activity = activity();
        if (activity != null) {
            activity.getDefaultAlertDialogBuilder()
                    .setCancelable(false)
                    .setMessage(errorMessage)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }
}
