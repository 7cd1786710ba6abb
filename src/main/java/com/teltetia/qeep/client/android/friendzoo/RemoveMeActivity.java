/*
 * Shows a screen with one button that, after a confirmation dialog, asks the friend zoo service in
 * the background to remove the current user from a friend zoo. It then closes with a result code
 * that tells the caller the outcome. onCreate sets up the toolbar, the button and the service, so
 * the service exists before any click can start the task. A click opens the dialog, confirming
 * runs RemoveMeAsyncTask, and that task's outcome becomes the activity result just before finish.
 */
package com.teltetia.qeep.client.android.friendzoo;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.friendzoo.FriendZooService;
import com.teltetia.qeep.client.android.ui.ButtonHelper;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;
import com.teltetia.qeep.client.android.utils.Logger;

public class RemoveMeActivity extends AppCompatActivity{

    public enum Status{
        Removed,NotRemoved
    }

    /**
     * Base result code. Callers compare the result against this base plus a Status ordinal, so the
     * enum order Removed, NotRemoved must stay as it is.
     */
    public static int STATUS_NUMBER_CIRCLE = 300;

    private final static Logger LOGGER = new Logger(RemoveMeActivity.class);

    private FriendZooService friendZooService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friendzoo_remove_me_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.friendzoo_my_owner_remove_me_title);

        // The button's click only opens the confirmation dialog, and nothing is sent to the
        // service until the user confirms.
        View removeMeButton = findViewById(R.id.button_remove_me);
        ButtonHelper.initButton(removeMeButton, getResources().getString(R.string.friendzoo_my_owner_remove_me_title), new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showRemoveMeAlert();
            }
        }, false);

        RestFactory restFactory = new RestFactory();
        friendZooService = restFactory.getFriendZooServiceInstance();

        AnalyticsHelper.trackActivity(this, "RemoveMeActivity");
    }

    /**
     * Calls onBackPressed for every selected menu item, not only home-up, and returns whatever the
     * superclass reported for that item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value = super.onOptionsItemSelected(item);
        onBackPressed();
        return value;
    }

    /**
     * Only a positive button is set, and the dialog is dismissed before the background task
     * starts.
     */
    private void showRemoveMeAlert(){
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.friendzoo_my_owner_remove_me_confirm_text)
                .setPositiveButton(R.string.friendzoo_my_owner_remove_me_title, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // A new task instance is created on each confirmation because an AsyncTask
                        // can be executed only once.
                        new RemoveMeAsyncTask().execute();
                    }
                }).create();
        alertDialog.show();
    }

    private class RemoveMeAsyncTask extends AsyncTask<Void, Void, Boolean>{

        /**
         * Runs off the main thread. Any exception from the service is logged and leaves the result
         * false, which onPostExecute reports as NotRemoved.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean result = false;
            try{
                result = friendZooService.removeFromFriendZoo();
            }catch(Exception ex){
                LOGGER.error("error: " + ex.getMessage(), ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The result code is the base plus the enum ordinal: Removed gives 300 + 0 = 300,
            // NotRemoved gives 301.
            RemoveMeActivity.Status status = Boolean.TRUE.equals(aBoolean) ? RemoveMeActivity.Status.Removed : RemoveMeActivity.Status.NotRemoved;
            // A null result from the service also gives NotRemoved, because
            // Boolean.TRUE.equals(null) is false.
            RemoveMeActivity.this.setResult(STATUS_NUMBER_CIRCLE + status.ordinal());
            RemoveMeActivity.this.finish();
        }
    }
}
