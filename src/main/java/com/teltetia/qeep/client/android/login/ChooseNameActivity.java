/*
 * Collects a username and, when the incoming registration data lacks them, a birthdate and gender,
 * then submits the registration in the background and either opens the main screen or shows the
 * field errors the server returned. onCreate reads the registration object from one of two intent
 * extras and, for the incomplete variant, reveals the extra birthday and gender inputs. chooseName
 * copies the form values into that shared object before RegistrationAsyncTask sends it.
 * DatePickerFragment writes the chosen date into the same Calendar that chooseName later formats,
 * so the picker and chooseName share that state.
 */
package com.teltetia.qeep.client.android.login;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltetia.qeep.client.android.MainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.model.UserRegistrationRto;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class ChooseNameActivity extends AppCompatActivity {

    /**
     * Intent extra key under which the caller passes a UserRegistrationRto that needs no
     * completion form.
     */
    public final static String REGISTRATION_DATA = "registrationData";

    /**
     * Intent extra key for a UserRegistrationRto missing birthdate or gender; onCreate then calls
     * prepareCompletionForm to reveal the matching inputs.
     */
    public final static String REGISTRATION_DATA_INCOMPLETE = "registrationDataIncomplete";

    /**
     * Registration being built: read from the intent in onCreate, filled in by chooseName and sent
     * by RegistrationAsyncTask. One of the two extras must be present, since onCreate reads the
     * username from it right away.
     */
    public UserRegistrationRto registrationRto;

    public TextInputEditText chooseNameEditText;

    /**
     * Only assigned when the birthday section is shown, so chooseName tests it for null to tell
     * whether a birthday was asked for at all.
     */
    private TextInputEditText birthdayEditText;

    /**
     * Sending dialog created in chooseName and dismissed in onPostExecute once the registration
     * task finishes.
     */
    private ProgressDialog ringProgressDialog;

    private RadioGroup radioGroup;

    /**
     * Set after the server rejects the username and never reset here, so from then on every edit
     * of the name clears the username error.
     */
    private boolean isErrorEnabled = false;

    /**
     * Holds the chosen birthday; created only for the birthday form, changed in place by
     * DatePickerFragment.onDateSet, and formatted by chooseName.
     */
    private Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_name);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra present decides the analytics screen name; only the incomplete variant builds
        // the completion form.
        if (getIntent().hasExtra(REGISTRATION_DATA)) {
            AnalyticsHelper.trackActivity(this, "ChooseNameActivity");
            registrationRto = (UserRegistrationRto) getIntent().getSerializableExtra(REGISTRATION_DATA);
        } else if (getIntent().hasExtra(REGISTRATION_DATA_INCOMPLETE)) {
            AnalyticsHelper.trackActivity(this, "ChooseNameActivityDataIncomplete");
            registrationRto = (UserRegistrationRto) getIntent().getSerializableExtra(REGISTRATION_DATA_INCOMPLETE);
            // Runs after registrationRto is read, because it checks which of its fields are null.
            prepareCompletionForm();
        }

        chooseNameEditText = (TextInputEditText) findViewById(R.id.namechooser_username_edit_text);
        // Pre-fills the name field with the username carried in the registration data.
        chooseNameEditText.setText(registrationRto.username);
        chooseNameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the username error only after a server error has been shown, not on
                // ordinary typing before that.
                if (isErrorEnabled) {
                    clearError(R.id.namechooser_username_inputlayout);
                }
            }
        });

        chooseNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard's Done key submits exactly as the send button does.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    chooseName(v);
                    handled = true;
                }
                return handled;
            }
        });

        Button termsBtn = (Button) findViewById(R.id.choose_terms_button);
        String info = getString(R.string.reg_agb_info);
        String link = getString(R.string.reg_agb_link);
        String end = getString(R.string.reg_agb_end);
        int linkColor = ContextCompat.getColor(this, R.color.purple_500);

        // Masks off the alpha byte and prints the RGB part as six hex digits, e.g. 0xFF123456
        // gives "#123456", usable in an HTML font tag.
        String hexColor = String.format("#%06X", (0xFFFFFF & linkColor));

        // An ending of just "." attaches directly to the link; any other ending gets a separating
        // space.
        if (!".".equals(end)) {
            end = " " + end;
        }
        // Only the link part is coloured; the whole button opens the terms through
        // showTermsAndConditions.
        termsBtn.setText(Html.fromHtml(info + " <font color='" + hexColor + "'>" + link + "</font>" + end));
    }

    /**
     * Shown each time the completion form is prepared, whichever of the fields were missing; OK or
     * a cancel dismisses it.
     */
    private void showIncompleteDateAlert() {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setMessage(getString(R.string.missing_registration_data_text));
        dlgAlert.setTitle(getString(R.string.missing_registration_data_header));
        dlgAlert.setPositiveButton("OK", null);
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

    private void prepareCompletionForm() {
        Log.d(ChooseNameActivity.class.getSimpleName(), "prepareCompletionForm");
        // A missing birthdate reveals the birthday section and creates the calendar that the
        // picker and chooseName share.
        if (registrationRto.birthdate == null) {
            Log.d(ChooseNameActivity.class.getSimpleName(), "missing birthday");
            calendar = Calendar.getInstance();
            findViewById(R.id.namechooser_birthday_linearlayout).setVisibility(View.VISIBLE);
            birthdayEditText = (TextInputEditText) findViewById(R.id.edit_birthday_text);
            // TYPE_NULL stops the keyboard from typing into the field, so a date can only come
            // from the picker.
            birthdayEditText.setInputType(InputType.TYPE_NULL);
            birthdayEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker();
                }
            });

            birthdayEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The keyboard is hidden on any focus change; gaining focus also opens the
                    // picker.
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(findViewById(R.id.edit_birthday_text).getWindowToken(), 0);
                    if (hasFocus) {
                        showDatePicker();
                    }
                }
            });

            birthdayEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // do nothing
                }

                @Override
                public void afterTextChanged(Editable s) {
                    TextInputLayout textInputLayout = (TextInputLayout) findViewById(
                            R.id.namechooser_birthday_inputlayout);
                    if (textInputLayout.isErrorEnabled()) {
                        clearError(R.id.namechooser_birthday_inputlayout);
                    }
                    // Drops focus once a date is written, so the focus listener fires again the
                    // next time the field is focused.
                    birthdayEditText.clearFocus();
                }
            });
        }

        // A missing gender reveals the radio group; picking an option clears any gender error.
        if (registrationRto.gender == null) {
            Log.d(ChooseNameActivity.class.getSimpleName(), "missing gender");
            findViewById(R.id.namechooser_gender_linearlayout).setVisibility(View.VISIBLE);
            radioGroup = (RadioGroup) findViewById(R.id.namechooser_radio_group);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    findViewById(R.id.scrollview).clearFocus();
                    clearGenderError();
                }
            });
        }

        showIncompleteDateAlert();
    }

    /**
     * Hands the picker both the birthday field and the shared calendar, so its result lands in
     * both.
     */
    private void showDatePicker() {
        DialogFragment datePicker = new DatePickerFragment();
        ((DatePickerFragment) datePicker).setEditText(birthdayEditText);
        ((DatePickerFragment) datePicker).setBirthdayCalendar(calendar);
        datePicker.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Send handler, also reached from the Done key: hides the keyboard, shows a cancelable
     * progress dialog, copies the form into registrationRto and starts the registration task.
     */
    public void chooseName(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        String title = null;
        String message = getString(R.string.sending);
        ringProgressDialog = ProgressDialog.show(this, title, message, true, true);

        registrationRto.username = chooseNameEditText.getText().toString();
        // The password is the Google id when present, otherwise the Facebook id.
        if (registrationRto.googleId != null) {
            registrationRto.password = registrationRto.googleId;
        } else {
            registrationRto.password = registrationRto.facebookId;
        }

        RadioButton radioButtonMale = (RadioButton) findViewById(R.id.radio_male);
        RadioButton radioButtonFemale = (RadioButton) findViewById(R.id.radio_female);
        // The radio buttons may be absent from the layout; if neither is checked, the gender stays
        // as received.
        if (radioButtonFemale != null && radioButtonMale != null) {
            if (radioButtonMale.isChecked()) {
                registrationRto.gender = UserRegistrationRto.Gender.MALE;
            } else if (radioButtonFemale.isChecked()) {
                registrationRto.gender = UserRegistrationRto.Gender.FEMALE;
            }
        }

        // The field text is only non-empty after onDateSet, and the value sent comes from the
        // calendar rather than that text, e.g. 5 March 1990 becomes "1990-03-05".
        if(birthdayEditText != null && birthdayEditText.getText() != null && !birthdayEditText.getText().toString().isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            registrationRto.birthdate = sdf.format(calendar.getTime());
        }

        Log.i("Activity", "Send Button");

        RegistrationAsyncTask registrationAsyncTask = new RegistrationAsyncTask();
        registrationAsyncTask.execute();
    }

    /**
     * errorKey is the name of a string resource returned by the server, looked up by name.
     */
    private void showGenderError(String errorKey) {
        int resId = getResources().getIdentifier(errorKey, "string", getPackageName());

        View line = findViewById(R.id.gender_errorLine);
        TextView errortext = (TextView) findViewById(R.id.gender_error);
        errortext.setText(getString(resId));
        errortext.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
    }

    private void clearGenderError() {
        View line = findViewById(R.id.gender_errorLine);
        TextView errortext = (TextView) findViewById(R.id.gender_error);
        errortext.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    /**
     * Resolves a server error key to a string resource id, then shows it like a known id.
     */
    private void showError(int textInputLayoutId, String errorKey, String proposal) {
        int resId = getResources().getIdentifier(errorKey, "string", getPackageName());
        showError(textInputLayoutId, resId, proposal);
    }

    /**
     * The proposal is passed as a format argument, so a suggested name can appear in the message;
     * the bottom margin switches to the error dimension to leave room for the error line.
     */
    private void showError(int textInputLayoutId, int errorTextId, String proposal) {
        TextInputLayout textInputLayout = (TextInputLayout) findViewById(textInputLayoutId);
        String errorText = getResources().getString(errorTextId, proposal);

        int marginBottom = (int) getResources().getDimension(R.dimen.edit_view_margin_bottom_error_enabled);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textInputLayout.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                marginBottom);
        textInputLayout.setLayoutParams(layoutParams);

        textInputLayout.setError(errorText);
        textInputLayout.setErrorEnabled(true);
    }

    /**
     * Undoes showError: restores the tooltip margin and hint style and disables the error.
     */
    private void clearError(int textInputLayoutId) {
        TextInputLayout textInputLayout = (TextInputLayout) findViewById(textInputLayoutId);
        int marginBottom = (int) getResources().getDimension(R.dimen.edit_view_margin_bottom_tooltip_enabled);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textInputLayout.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                marginBottom);
        textInputLayout.setLayoutParams(layoutParams);

        textInputLayout.setHintTextAppearance(R.style.Qeep_NativeLogin_ErrorText_Tooltip);

        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(false);
    }

    public void showTermsAndConditions(View v) {
        Intent intent = new Intent(this, TermsAndConditionsActivity.class);
        startActivity(intent);

        Log.i("Activity", "Terms&Cond. clicked");
    }

    /**
     * Sends registrationRto off the UI thread. The result maps field names to error resource keys,
     * plus an optional "proposal" name; null or empty means success.
     */
    private class RegistrationAsyncTask extends AsyncTask<Void, Void, Map<String, String>> {
        /**
         * Set in doInBackground on IOException and read in onPostExecute, where a failed request
         * only dismisses the dialog and leaves the form unchanged.
         */
        private boolean requestFailed = false;

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            Map<String, String> map = null;
            try {
                RestFactory restFactory = new RestFactory();
                map = restFactory.getRegistrationServiceInstance().register(registrationRto);
            } catch (IOException ignore) {
                requestFailed = true;
            }
            return map;
        }

        @Override
        protected void onPostExecute(Map<String, String> errors) {
            super.onPostExecute(errors);

            if (ringProgressDialog != null) {
                ringProgressDialog.dismiss();
            }

            if (requestFailed) {
                return;
            }

            // Each field named in the map gets its own error, so several errors can show at once.
            if (errors != null && errors.size() > 0) {
                if (errors.containsKey("gender")) {
                    showGenderError(errors.get("gender"));
                }

                if (errors.containsKey("birthdate")) {
                    showError(R.id.namechooser_birthday_inputlayout, errors.get("birthdate"), null);
                }

                if (errors.containsKey("username")) {
                    // The proposal is set before showError because, once isErrorEnabled is true,
                    // setText fires the watcher that clears the username error; showing the error
                    // afterwards keeps it visible.
                    if (errors.get("proposal") != null && !"".equals(errors.get("proposal"))) {
                        chooseNameEditText.setText(errors.get("proposal"));
                    }
                    showError(R.id.namechooser_username_inputlayout, errors.get("username"), errors.get("proposal"));
                    isErrorEnabled = true;

                }
            } else {
                // On success, starts the main screen in a fresh task that replaces the back stack
                // and passes the registration along.
                Intent intent = new Intent(ChooseNameActivity.this, MainActivity.class);
                intent.putExtra("plainRegistrationData", registrationRto);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Date dialog that opens on the shared birthday calendar when given one, otherwise on today,
     * and on confirmation writes the date into that calendar and the edit text.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        private Calendar birthdayCalendar;
        private TextInputEditText editText;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            if (birthdayCalendar != null) {
                year = birthdayCalendar.get(Calendar.YEAR);
                month = birthdayCalendar.get(Calendar.MONTH);
                day = birthdayCalendar.get(Calendar.DAY_OF_MONTH);
            }

            DatePickerDialog datePickerDialog =
                    new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog, this, year, month, day);
            datePickerDialog.setTitle(R.string.login_userAge_label);
            // A transparent window background leaves only the dialog's own content visible.
            datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Writes into the calendar object the activity holds, which is how chooseName later
            // sees the date.
            if (birthdayCalendar != null) {
                birthdayCalendar.set(Calendar.YEAR, year);
                birthdayCalendar.set(Calendar.MONTH, month);
                birthdayCalendar.set(Calendar.DAY_OF_MONTH, day);

            }
            if (editText != null) {

                Date date = birthdayCalendar.getTime();
                // The display text uses the device's short date format, while chooseName formats
                // the same calendar as yyyy-MM-dd.
                DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getContext());
                String dateString = dateFormat.format(date);

                editText.setText(dateString);

            }
        }

        /**
         * showDatePicker calls this and setEditText before showing the dialog.
         */
        public void setBirthdayCalendar(Calendar birthdayCalendar) {
            this.birthdayCalendar = birthdayCalendar;
        }

        public void setEditText(TextInputEditText editText) {
            this.editText = editText;
        }
    }
}
