/*
 * Shows the birthdate page of the sign-up flow: a DatePicker bounded by two
 * StringAndDateConvertUtils helpers and prefilled from the shared UserRegistrationRto or from an
 * age-based default date. Every date change is stored through setCurrentValue as a date string.
 * setError shows or hides a separate error text view, and the field name birthdate matches the key
 * SignUpActivity uses to rebuild this page from validation results.
 */
package com.teltetia.qeep.client.android.fragments.auth;

import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.domain.util.StringAndDateConvertUtils;
import com.teltetia.qeep.client.android.utils.StaticMethods;

import java.util.ArrayList;
import java.util.List;

public class SignUpBirthdateFragment extends InputValidationFragment implements DatePicker.OnDateChangedListener {

    TextView errorText;
    DatePicker datePicker;

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);

        // datePicker view is select and scroll picker
        datePicker = root.findViewById(R.id.sign_up_date_picker);
        errorText = root.findViewById(R.id.sign_up_birthdate_error_text);
    }

    @Override
    protected void setupLayout() {

        // layout the date picker and highlight
        long minDate = StringAndDateConvertUtils.buildMinimumBirthdateInMillis();
        // The latest selectable date comes from buildMinimumBirthdateInMillis and the earliest
        // from buildMaximumBirthdateInMillis.
        datePicker.setMaxDate(minDate);

        long maxDate = StringAndDateConvertUtils.buildMaximumBirthdateInMillis();
        datePicker.setMinDate(maxDate);

        final BaseActivity activity = activity();
        if (activity instanceof SignUpActivity) {

            StaticMethods.hideSoftKeyboard(activity);

            UserRegistrationRto userRegistrationRto = ((SignUpActivity) activity).getUserRegistrationRto();
            final String birthdate = userRegistrationRto.getBirthdate();
            // The stored string may be null; in that case the picker opens on the default date
            // from the age helpers.
            setCurrentValue(birthdate);

            if (birthdate != null) {
                // Each part of the stored birthdate is parsed with the same yyyy-MM-dd pattern,
                // and passing this fragment to init makes it the picker's change listener.
                final int year = StringAndDateConvertUtils.convertToYear(birthdate, "yyyy-MM-dd");
                final int monthOfYear = StringAndDateConvertUtils.convertToMonthOfYear(birthdate, "yyyy-MM-dd");
                final int dayOfMonth = StringAndDateConvertUtils.convertToDayOfMonth(birthdate, "yyyy-MM-dd");

                datePicker.init(year, monthOfYear, dayOfMonth, this);
            } else {
                datePicker.init(StringAndDateConvertUtils.getMinYearByAge(),
                        StringAndDateConvertUtils.getMinMonthOfYearByAge(),
                        StringAndDateConvertUtils.getMinDayOfMonthByAge(),
                        this);
            }
        }
        // Runs even when the host is not SignUpActivity, so the current value matches the date the
        // picker shows even if the user never moves it.
        fireDatePickerDateChangedEvent();

        datePicker.setVisibility(View.VISIBLE);

        super.setupLayout();
    }

    private void fireDatePickerDateChangedEvent() {
        onDateChanged(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
    }

    @Override
    public int getFragmentTitle() {
        return R.string.sign_up_birthday_title;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_sign_up_birthdate;
    }

    @Override
    protected List<View> getInputFields() {
        ArrayList<View> fields = new ArrayList<>();
        // The picker is the only input field this page reports.
        fields.add(datePicker);

        return fields;
    }

    @Override
    protected void setError(String error) {
        // A null or empty error hides the text view and clears its text.
        if (!TextUtils.isEmpty(error)) {
            errorText.setText(error);
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);
            errorText.setText(null);
        }
    }

    @Override
    protected int getDescriptionTitle() {
        return R.string.sign_up_birthday_description_title;
    }

    @Override
    protected int getDescription() {
        return (R.string.sign_up_birthday_description);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months count from 0, so 15 January arrives as month 0 and is formatted with
        // month 1.
        final int month = monthOfYear + 1;
        setCurrentValue(StringAndDateConvertUtils.convertToDateString(year, month, dayOfMonth));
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
        return "birthdate";
    }

    @Override
    protected String getInputFieldValidationName() {
        return "birthdate";
    }
}
