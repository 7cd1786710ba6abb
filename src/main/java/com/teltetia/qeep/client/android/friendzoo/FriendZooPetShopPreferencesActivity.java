/*
 * Hosts the pet shop filter preferences fragment and reports back to the caller whether the
 * filters changed. On any exit through back or a menu item, the result code is 200 plus the
 * ordinal of the fragment's status.
 */
package com.teltetia.qeep.client.android.friendzoo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;

public class FriendZooPetShopPreferencesActivity extends AppCompatActivity
{

    /**
     * Base value for the result code. This field is public and not final, so the caller and this
     * activity must read the same value.
     */
    public static int STATUS_NUMBER_CIRCLE = 200;

    private FriendZooPetShopPreferencesFragment petShopPreferencesFragment;

    public enum Status
    {
        FiltersChanged, FiltersUnchanged
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friendzoo_petshop_preferences_activity);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        petShopPreferencesFragment = (FriendZooPetShopPreferencesFragment) getSupportFragmentManager().findFragmentById(R.id.prefs_fragment);

        AnalyticsHelper.trackActivity(this, "FriendZooPetShopPreferencesActivity");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The superclass result is returned, but back is triggered for every menu item regardless
        // of that result.
        boolean returnValue = super.onOptionsItemSelected(item);
        onBackPressed();
        return returnValue;
    }

    @Override
    public void onBackPressed()
    {
        // Ordinals give 200 for FiltersChanged and 201 for FiltersUnchanged. The result has to be
        // set before super.onBackPressed, which finishes the activity.
        setResult(STATUS_NUMBER_CIRCLE + petShopPreferencesFragment.status.ordinal());
        super.onBackPressed();
    }
}
