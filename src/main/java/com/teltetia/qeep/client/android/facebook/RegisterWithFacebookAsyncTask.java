/*
 * Decides in the background how a Facebook signup goes on, then opens the matching screen.
 * doInBackground asks whether the Facebook id already has an account. If it does, it copies that
 * account's username and reports SUCCESS. Otherwise it asks for an available username and reports
 * CHOOSE_USERNAME, and any exception becomes FAILURE. onPostExecute then starts MainActivity on a
 * cleared task, opens ChooseNameActivity, or only records the failure.
 */
package com.teltetia.qeep.client.android.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.teltetia.qeep.client.android.MainActivity;
import com.teltetia.qeep.client.android.login.ChooseNameActivity;
import com.teltetia.qeep.client.android.rest.RegistrationService;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.model.UserRegistrationRto;
import com.teltetia.qeep.client.android.rest.model.UserRto;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;

import java.util.Map;

public class RegisterWithFacebookAsyncTask extends AsyncTask<UserRegistrationRto, Void, RegisterWithFacebookAsyncTask.Result> {
    public enum Status {
        SUCCESS,
        CHOOSE_USERNAME,
        FAILURE
    }

    /**
     * Activity used to start the next screen and for analytics, held for the task's lifetime.
     */
    private Activity activity;

    public RegisterWithFacebookAsyncTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the first argument is read, so execute needs at least one registration object.
     */
    @Override
    protected Result doInBackground(UserRegistrationRto... userRegistrationRtos) {
        Result result;
        RestFactory restFactory = new RestFactory();
        RegistrationService registrationService = restFactory.getRegistrationServiceInstance();
        try {
            UserRto userRto = registrationService.checkExistingFacebookUserForId(userRegistrationRtos[0].facebookId);
            if (userRto != null) {
                userRegistrationRtos[0].username = userRto.username;
                result = Result.forStatus(Status.SUCCESS, userRegistrationRtos[0]);
            } else {
                // A non-null answer replaces the Facebook-derived name and null keeps it. Either
                // way the user is sent to choose a name.
                String userName = registrationService.checkIfUsernameIsAvailable(userRegistrationRtos[0].username);
                if (userName != null) {
                    userRegistrationRtos[0].username = userName;
                }
                result = Result.forStatus(Status.CHOOSE_USERNAME, userRegistrationRtos[0]);
            }
        } catch (Exception ex) {
            Log.e("Registration", "error while registering using facebook" + ex.getMessage(), ex);
            result = Result.forStatus(Status.FAILURE, userRegistrationRtos[0]);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        if (result.status == Status.SUCCESS) {
            AnalyticsHelper.trackActivity(activity, "RegisterWithFacebookExistingUser");
            Intent intent = new Intent(activity, MainActivity.class);
            // NEW_TASK with CLEAR_TASK removes the earlier screens from the back stack, so Back
            // does not return to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(FacebookConnector.FACEBOOK_REGISTRATION_DATA, result.userRegistrationRto);
            activity.startActivity(intent);
        } else if (result.status == Status.CHOOSE_USERNAME) {
            AnalyticsHelper.trackActivity(activity, "RegisterWithFacebookChooseUsername");
            Intent intent = new Intent(activity, ChooseNameActivity.class);
            // The two screens receive the data under different extra keys:
            // FACEBOOK_REGISTRATION_DATA above, registrationData here.
            intent.putExtra("registrationData", result.userRegistrationRto);
            activity.startActivity(intent);
        } else if (result.status == Status.FAILURE) {
            // On failure only analytics records the outcome, and no screen is opened.
            AnalyticsHelper.trackActivity(activity, "RegisterWithFacebookFailure");
        }
    }

    /**
     * Carries the outcome from the background thread to onPostExecute. forStatus fills status and
     * data and leaves errorTokens null.
     */
    public static class Result {
        Status status;
        UserRegistrationRto userRegistrationRto;
        Map<String, String> errorTokens;

        private static Result forStatus(Status status, UserRegistrationRto userRegistrationRto) {
            Result result = new Result();
            result.status = status;
            result.userRegistrationRto = userRegistrationRto;
            return result;
        }

    }
}
