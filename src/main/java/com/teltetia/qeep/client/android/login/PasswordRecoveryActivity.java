/*
 * Requests a password-recovery email for an address the user types and reports the result.
 * recoverPassword, triggered by a button or the done key, shows a progress dialog and runs
 * RecoverAsyncTask. On success, a dialog names the address, and closing it in any way finishes the
 * screen. On failure, the tooltip under the field is swapped for an inline error. The tooltip and
 * the error share the space below the input, so each state change resets a bottom margin from a
 * dimension resource. The order is: tooltip in onCreate, hideTooltip then showError on failure,
 * then clearError then showTooltip on the next edit.
 */
package com.teltetia.qeep.client.android.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;

import java.io.IOException;

public class PasswordRecoveryActivity extends AppCompatActivity {

    /**
     * Lets the watcher know an error is shown, so it resets the views only on the first edit after
     * a failure.
     */
    private boolean mIsErrorEnabled = false;
    private TextInputEditText mRecoveryEmailText;
    private ProgressDialog mRingProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recovery);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecoveryEmailText = (TextInputEditText) findViewById(R.id.recovery_edit_text);

        mRecoveryEmailText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // clearError leaves the tooltip-sized margin in place, and showTooltip then makes
                // the tooltip visible again.
                if (mIsErrorEnabled) {
                    clearError();
                    showTooltip();
                }
            }
        });

        // The done key submits like the recovery button; other editor actions are left to the
        // default handling.
        mRecoveryEmailText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    recoverPassword(v);
                    handled = true;
                }
                return handled;
            }
        });

        showTooltip();

        AnalyticsHelper.trackActivity(this, "PasswordRecoveryActivity");
    }

    /**
     * Only the bottom margin changes, and left, top and right are copied from the current params.
     * setLayoutParams is called so the changed margin is applied.
     */
    private void showTooltip() {

        LinearLayout container = (LinearLayout) findViewById(R.id.recovery_linearlayout);
        TextView tip = (TextView) findViewById(R.id.recovery_tooltip);

        int marginPixels = (int) getResources().getDimension(R.dimen.edit_view_margin_bottom_tooltip_enabled);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();

        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                marginPixels);
        container.setLayoutParams(layoutParams);

        tip.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the tooltip's space, so the margin drops back to the plain bottom margin.
     */
    private void hideTooltip() {

        LinearLayout container = (LinearLayout) findViewById(R.id.recovery_linearlayout);
        TextView tip = (TextView) findViewById(R.id.recovery_tooltip);

        int marginPixels = (int) getResources().getDimension(R.dimen.edit_view_margin_bottom);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();

        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                marginPixels);
        container.setLayoutParams(layoutParams);

        tip.setVisibility(View.GONE);
    }

    /**
     * Gives the input layout the larger error-enabled bottom margin so the error text has room
     * below the field.
     */
    private void showError() {

        TextInputLayout inputLayout = (TextInputLayout) findViewById(R.id.recovery_inputlayout);

        String errorText = getResources().getString(R.string.recovery_error);

        int marginPixels = (int) getResources().getDimension(R.dimen.edit_view_margin_bottom_error_enabled);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputLayout.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                marginPixels);
        inputLayout.setLayoutParams(layoutParams);

        inputLayout.setError(errorText);
        inputLayout.setErrorEnabled(true);

        mIsErrorEnabled = true;
    }

    private void clearError() {

        TextInputLayout inputLayout = (TextInputLayout) findViewById(R.id.recovery_inputlayout);

        // Uses the tooltip-enabled margin, not the plain one, because the watcher calls
        // showTooltip right after this.
        int marginPixels = (int) getResources().getDimension(R.dimen.edit_view_margin_bottom_tooltip_enabled);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputLayout.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                marginPixels);
        inputLayout.setLayoutParams(layoutParams);

        inputLayout.setHintTextAppearance(R.style.Qeep_NativeLogin_ErrorText_Tooltip);
        inputLayout.setError(null);
        inputLayout.setErrorEnabled(false);

        mIsErrorEnabled = false;
    }

    public void recoverPassword(View view) {

        // hide keyboard
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // show progress dialog
        mRingProgressDialog = ProgressDialog.show(PasswordRecoveryActivity.this, null, getString(R.string.sending), true, true);

        // The address is sent as typed, without trimming or local format checks; the server's
        // answer decides success.
        new RecoverAsyncTask().execute(mRecoveryEmailText.getText().toString());
    }

    private void showEmailSentInfo(String email) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(PasswordRecoveryActivity.this);
        // htmlEncode escapes the typed address before it is wrapped in bold tags, so characters
        // such as < in the input are not parsed as markup by Html.fromHtml.
        dlgAlert.setMessage(Html.fromHtml(getString(R.string.recovery_alert_message, "<b>" + TextUtils.htmlEncode(email) + "</b>")));
        dlgAlert.setTitle(getString(R.string.recovery_alert_title));
        dlgAlert.setPositiveButton("OK", null);
        dlgAlert.setCancelable(true);
        // This second positive button replaces the "OK" set above, so the button shown is "Ok" and
        // it finishes the activity.
        dlgAlert.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        // Because the dialog is cancelable, Back or a tap outside also finishes the screen, so
        // every way out of the dialog leaves the activity.
        dlgAlert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d("PWRecovery", "onCancel");
                finish();
            }
        });

        AlertDialog dialog = dlgAlert.create();
        dialog.show();
    }

    private class RecoverAsyncTask extends AsyncTask<String, Void, Boolean> {
        private RestFactory restFactory;
        private String emailAddress;

        @Override
        protected Boolean doInBackground(String... params) {
            Boolean success;
            try {
                RestFactory restFactory = new RestFactory();
                // Stored on the task before the request so onPostExecute can show the same address
                // in the success dialog.
                emailAddress = params[0];
                success = restFactory.getRegistrationServiceInstance().sendPasswordRecoveryEmail(emailAddress);
            } catch (IOException e) {
                success = Boolean.FALSE;
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            // hide progress dialog
            if (mRingProgressDialog != null) {
                mRingProgressDialog.dismiss();
            }

            // The user may have left the screen meanwhile; a finishing activity shows no dialog.
            if (isFinishing()) {
                return;
            }

            if (success) {
                showEmailSentInfo(emailAddress);
            } else {
                // The tooltip is hidden before showing the error, because both use the space below
                // the field.
                hideTooltip();
                showError();
            }
        }
    }
}
