package com.teltetia.qeep.client.android.login;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.teltetia.qeep.client.android.MainActivity;
import com.teltetia.qeep.client.android.rest.RegistrationService;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.model.UserRegistrationRto;
import com.teltetia.qeep.client.android.rest.model.UserRto;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;

import java.io.IOException;
import java.util.Map;

/**
 * This task takes care of determining the next step to be taken after a successful sign in with a Google account.
 *
 * It checks whether:
 * 	the user is already known to the system and directly login
 * 	the user is new and needs to choose a username
 * 	data, that can not be taken directly from the signed in google account is missing and needs to be fetched first
 * 	any error occurred
 */
public class RegisterWithGoogleAsyncTask extends AsyncTask<UserRegistrationRto, Void, RegisterWithGoogleAsyncTask.Result> {


    /**
     * Possible outcomes of the whole process.
     */
    public enum Status {
        /**
         * The user was already known to the system
         */
        SUCCESS,
        /**
         * The user has to choose a username
         */
        CHOOSE_USERNAME,
        /**
         * The user must supply some additional data that can not be taken from the google account
         */
        USER_DATA_INCOMPLETE,
        /**
         * An error occurred
         */
        FAILURE
    }

    /**
     * Instances of this class are returned by the async task.
     */
    public static class Result {

        /**
         * The status of the outcome.
         */
        Status status;
        /**
         * The registration data the task was started with, possibly with an available username filled in.
         */
        UserRegistrationRto userRegistrationRto;
        /**
         * Error tokens if there were any errors during the process
         */
        Map<String, String> errorTokens;

        /**
         * Leaves errorTokens null. The registration data is the same instance the task was given,
         * so changes made during the task are visible to the caller.
         */
        private static Result forStatus(Status status, UserRegistrationRto userRegistrationRto) {
            Result result = new Result();
            result.status = status;
            result.userRegistrationRto = userRegistrationRto;
            return result;
        }
    }

    /**
     * Every screen change in onPostExecute is started through this activity.
     */
    private Activity activity;

    public RegisterWithGoogleAsyncTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Result doInBackground(UserRegistrationRto... userRegistrationRtos) {
        RestFactory restFactory = new RestFactory();
        RegistrationService registrationService = restFactory.getRegistrationServiceInstance();

        Result result;
        //Check if a user for the given id already exists
        try {
            // Only the first registration object is used. The existing-account check comes first,
            // so a known Google account skips the username and profile-data steps.
            UserRto userRto = registrationService.checkExistingGoogleUserForId(userRegistrationRtos[0].googleId);

            if (userRto != null) {
                //If a user for the given id exists he is known to the system and we just need to login automatically
                result = Result.forStatus(Status.SUCCESS, userRegistrationRtos[0]);
            } else {

                // The server may return a different username, which replaces the one in the
                // registration data in place.
                String username = registrationService.checkIfUsernameIsAvailable(userRegistrationRtos[0].username);

                //Use the username returned by the availability check, if there is one
                if (username != null) {
                    userRegistrationRtos[0].username = username;
                }

                // A missing gender or birthdate takes precedence over choosing a username.
                if (userRegistrationRtos[0].gender == null || userRegistrationRtos[0].birthdate == null) {
                    //Gender or birthdate is missing and needs to be entered separately
                    result = Result.forStatus(Status.USER_DATA_INCOMPLETE, userRegistrationRtos[0]);
                } else {
                    //If we do not know the user and there are no other things missing, we let the user choose his username
                    result = Result.forStatus(Status.CHOOSE_USERNAME, userRegistrationRtos[0]);
                }
            }
        } catch (IOException e) {
            // If either server call throws, FAILURE carries the username as given, because the
            // replacement happens only after the last call returns.
            e.printStackTrace();
            result = Result.forStatus(Status.FAILURE, userRegistrationRtos[0]);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);

        if (result.status == Status.SUCCESS) {

            AnalyticsHelper.trackActivity(activity, "RegisterWithGoogleExistingUser");

            Intent intent = new Intent(activity, MainActivity.class);
            // Clearing the task removes the sign-in screens from the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("plainRegistrationData", result.userRegistrationRto);
            activity.startActivity(intent);
        } else if (result.status == Status.CHOOSE_USERNAME) {

            AnalyticsHelper.trackActivity(activity, "RegisterWithGoogleChooseUsername");

            // Both the choose-username and the incomplete-data outcomes open ChooseNameActivity;
            // only the extra key tells them apart.
            Intent intent = new Intent(activity, ChooseNameActivity.class);
            intent.putExtra("registrationData", result.userRegistrationRto);
            activity.startActivity(intent);
        } else if (result.status == Status.USER_DATA_INCOMPLETE) {

            AnalyticsHelper.trackActivity(activity, "RegisterWithGoogleDataIncomplete");

            Intent intent = new Intent(activity, ChooseNameActivity.class);
            intent.putExtra("registrationDataIncomplete", result.userRegistrationRto);
            activity.startActivity(intent);
        } else if (result.status == Status.FAILURE) {

            // On failure no screen is started, and the calling activity stays as it is.
            AnalyticsHelper.trackActivity(activity, "RegisterWithGoogleFailure");
            Log.e("RegWithGoogleAsyncTask", "Result Status Failure");
        }

    }

}
