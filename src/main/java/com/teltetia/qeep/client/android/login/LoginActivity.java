/*
 * Lets a user sign in with a username and password and routes them by the server's answer. The
 * login button or the keyboard's done key on the password field calls logIn, which hides the
 * keyboard, shows a progress dialog and starts a LoginAsyncTask off the main thread. When the task
 * finishes, it shows an inline error, one of two disabled-account dialogs, or opens MainActivity
 * with the entered credentials. One TextWatcher on both fields keeps the show/hide toggle matched
 * to the password text and clears a shown error on the next edit, using mIsErrorEnabled to do that
 * only once per error.
 */
package com.teltetia.qeep.client.android.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.teltetia.qeep.client.android.MainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.rest.RegistrationService;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.model.UserRegistrationRto;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;

import java.io.IOException;

public class LoginActivity extends AppCompatActivity {

    private RestFactory mRestFactory;
    /**
     * True from showError until the next clearError; the watcher checks it so the input layouts
     * are reset once after an error, not on every keystroke.
     */
    private boolean mIsErrorEnabled = false;
    private EditText mUsernameEditText;
    private EditText mPasswordEditText;
    private TextView mShowHideTextView;
    /**
     * Holds the dialog from the latest logIn so onPostExecute can dismiss it; a second logIn
     * overwrites this reference with a new dialog.
     */
    private ProgressDialog mRingProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mUsernameEditText = (EditText) findViewById(R.id.login_username_edit_text);
        mPasswordEditText = (EditText) findViewById(R.id.login_password_edit_text);
        mShowHideTextView = (TextView) findViewById(R.id.login_showHideTextView);

        mUsernameEditText.addTextChangedListener(mEmptyTextWatcher);
        mPasswordEditText.addTextChangedListener(mEmptyTextWatcher);
        // The keyboard's done key submits the form like the login button; returning true consumes
        // that action, and any other action id falls through to default handling.
        mPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    logIn(v);
                    handled = true;
                }
                return handled;
            }
        });


        mRestFactory = new RestFactory();

        AnalyticsHelper.trackActivity(this, "LoginActivity");
    }

    /**
     * Marks both fields as in error but shows the message only once.
     */
    private void showError() {

        String errorText = getResources().getString(R.string.login_error_message);

        TextInputLayout inputLayoutUsername = (TextInputLayout) findViewById(R.id.login_username_inputlayout);

        if (inputLayoutUsername != null) {
            inputLayoutUsername.setErrorEnabled(true);
            // A single space turns the username layout into its error state with no visible text,
            // so the one message under the password covers both fields.
            inputLayoutUsername.setError(" ");
        }

        TextInputLayout inputLayoutPassword = (TextInputLayout) findViewById(R.id.login_password_inputlayout);

        if (inputLayoutPassword != null) {
            inputLayoutPassword.setErrorEnabled(true);
            inputLayoutPassword.setError(errorText);
        }

        mIsErrorEnabled = true;
    }


    /**
     * Undoes showError and restores the hint style the error state replaced.
     */
    private void clearError() {

        TextInputLayout inputLayoutUsername = (TextInputLayout) findViewById(R.id.login_username_inputlayout);

        if (inputLayoutUsername != null && inputLayoutUsername.getEditText() != null) {
            inputLayoutUsername.setError(null);
            inputLayoutUsername.setErrorEnabled(false);
            inputLayoutUsername.setHintTextAppearance(R.style.Qeep_NativeLogin_ErrorText_Tooltip);
        }

        TextInputLayout inputLayoutPassword = (TextInputLayout) findViewById(R.id.login_password_inputlayout);

        if (inputLayoutPassword != null && inputLayoutPassword.getEditText() != null) {
            inputLayoutPassword.setError(null);
            inputLayoutPassword.setErrorEnabled(false);
            inputLayoutPassword.setHintTextAppearance(R.style.Qeep_NativeLogin_ErrorText_Tooltip);
        }

        mIsErrorEnabled = false;
    }

    /**
     * Shows the show/hide toggle only when the password has non-blank text. For example, "   " has
     * length 3 but trims to 0, so the toggle stays INVISIBLE, which keeps its layout space and
     * avoids shifting the row.
     */
    private void updateShowPasswordButton() {

        if (mShowHideTextView != null && mPasswordEditText != null) {
            String passwordText = mPasswordEditText.getText().toString();
            String trimmedPassword = passwordText.trim();
            int textLength = trimmedPassword.length();

            if (textLength > 0) {
                mShowHideTextView.setVisibility(View.VISIBLE);
            } else {
                mShowHideTextView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows or hides password from editText field
     *
     * @param v the view that was clicked
     */
    public void togglePasswordVisibility(View v) {

        // The current state is read from the toggle's own label: if it shows the "show" string,
        // the password is masked, and clearing the transformation method reveals plain text.
        if (getString(R.string.reg_password_show).equals(mShowHideTextView.getText())) {
            // show password
            mPasswordEditText.setTransformationMethod(null);
            mShowHideTextView.setText(getString(R.string.reg_password_hide));
        } else {
            //hide password
            mPasswordEditText.setTransformationMethod(new PasswordTransformationMethod());
            mShowHideTextView.setText(getString(R.string.reg_password_show));
        }
        // move cursor to end
        mPasswordEditText.setSelection(mPasswordEditText.getText().length());
    }

    /**
     * Watches text changes in the username and password fields
     */
    private TextWatcher mEmptyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Unused
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires for edits in either field, so typing a username also re-checks the toggle;
            // this is harmless because updateShowPasswordButton reads only the password.
            updateShowPasswordButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any edit after a failed login removes the error marks from both fields.
            if (mIsErrorEnabled) {
                clearError();
            }
        }
    };

    public void passwordForgotten(View view) {
        Log.i("Activity", "Forgot password clicked");
        Intent intent = new Intent(this, PasswordRecoveryActivity.class);
        startActivity(intent);

    }

    /**
     * Called if the login button is pressed or the password input is done
     *
     * @param view the view that triggered the login
     */
    public void logIn(View view) {
        Log.i("LoginActivity", "Clicked");

        // hide keyboard
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // show progress dialog
        mRingProgressDialog = ProgressDialog.show(LoginActivity.this, null, getString(R.string.sending), true, true);

        UserRegistrationRto registrationRto = new UserRegistrationRto();
        // Both values are sent exactly as typed, without trimming.
        registrationRto.username = mUsernameEditText.getText().toString();
        registrationRto.password = mPasswordEditText.getText().toString();

        // A new task is created on each call because an AsyncTask instance can run only once.
        new LoginAsyncTask().execute(registrationRto);

    }

    private void showPermanentlyDisabledDialog(String username) {

        new AlertDialog.Builder(this)
                .setTitle(R.string.login_failed_permanently_disabled_title)
                .setMessage(R.string.login_failed_permanently_disabled_message)
                .setPositiveButton(R.string.login_failed_disabled_contact, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The username is inserted into the mail subject through the formatted
                        // string resource, and ACTION_VIEW with a mailto URI hands the draft to a
                        // mail app.
                        String mailto = "mailto:support@mail.example?subject=" + getResources().getString(R.string.login_failed_disabled_mailto, username);

                        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                        Uri data = Uri.parse(mailto);
                        emailIntent.setData(data);
                        startActivity(emailIntent);
                    }
                })
                .setNegativeButton(R.string.login_failed_disabled_exit, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Exit closes the login screen entirely rather than returning to the form.
                        finish();
                    }
                }).create().show();
    }

    private void showTemporarilyDisabledDialog() {

        new AlertDialog.Builder(this)
                .setTitle(R.string.login_failed_temporarily_disabled_title)
                .setMessage(R.string.login_failed_temporarily_disabled_message)
                .setNegativeButton(R.string.login_failed_disabled_exit, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                }).create().show();
    }


    /**
     * Background task to login the user
     */
    private class LoginAsyncTask extends AsyncTask<UserRegistrationRto, Void, RegistrationService.LoginResult> {

        /**
         * Set only after the login call returns normally, and stays null when an IOException
         * occurs; the FAILED path never reads it.
         */
        private UserRegistrationRto registrationRto;
        private RestFactory restFactory;

        @Override
        protected RegistrationService.LoginResult doInBackground(UserRegistrationRto... params) {

            RegistrationService.LoginResult loginResult;
            try {
                RestFactory restFactory = new RestFactory();
                loginResult = restFactory.getRegistrationServiceInstance().login(params[0].username, params[0].password);
                registrationRto = params[0];
            } catch (IOException e) {
                loginResult = new RegistrationService.LoginResult();
                loginResult.status = RegistrationService.LoginResultStatus.FAILED;
            }

            return loginResult;
        }

        @Override
        protected void onPostExecute(RegistrationService.LoginResult result) {
            super.onPostExecute(result);

            // hide progress dialog
            if (mRingProgressDialog != null) {
                mRingProgressDialog.dismiss();
            }

            // Runs on the main thread. The branches are checked in order, and any status other
            // than the three handled here, including any added later, falls to the success branch.
            if (result.status == RegistrationService.LoginResultStatus.FAILED) {
                showError();
            } else if (result.status == RegistrationService.LoginResultStatus.PERMANENTLY_DISABLED) {
                showPermanentlyDisabledDialog(registrationRto.username);
            } else if (result.status == RegistrationService.LoginResultStatus.TEMPORARILY_DISABLED) {
                showTemporarilyDisabledDialog();
            } else {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // Passes the entered username and password on to MainActivity as the registration
                // data.
                intent.putExtra("plainRegistrationData", registrationRto);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from
                // MainActivity does not return to this login screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

        }
    }
}
