/*
 * Shows the pet shop filters defined in an XML resource and fills the country list from the device
 * locale. Each filter is stored in SharedPreferences under PREFS_PREFIX plus GENDER, AGE, COUNTRY
 * or PRICE. While the fragment is resumed, any preference change sets status to FiltersChanged,
 * and the host activity reads that status when it returns its result. On pause, a changed set of
 * filters is built from the preferences, sent to the server off the main thread, and the server's
 * reply is written back into the preferences.
 */
package com.teltetia.qeep.client.android.friendzoo;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.friendzoo.FriendZooPetShopService;
import com.teltetia.qeep.client.android.rest.model.FriendZooPetShopFiltersRto;
import com.teltetia.qeep.client.android.utils.Logger;

import java.util.Locale;

public class FriendZooPetShopPreferencesFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * The logger is created with FriendZooActivity's class rather than this fragment's.
     */
    private static final Logger LOGGER = new Logger(FriendZooActivity.class);

    /**
     * Prefix for the four filter keys. The COUNTRY key must match a ListPreference defined in the
     * XML, or the cast in initCountryPreference fails.
     */
    public static final String PREFS_PREFIX = "PETSHOP_FILTERS_";

    private FriendZooPetShopService friendZooPetShopService;

    /**
     * Starts as unchanged and is set to changed by the first preference change. Nothing shown
     * resets it. It is public because the host activity reads it in onBackPressed.
     */
    public FriendZooPetShopPreferencesActivity.Status status = FriendZooPetShopPreferencesActivity.Status.FiltersUnchanged;

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey)
    {
        addPreferencesFromResource(R.xml.petshopfilterpreferences);

        // Must run after addPreferencesFromResource, because the country preference only exists
        // once the XML has been inflated.
        initCountryPreference();

        final RestFactory restFactory = new RestFactory();
        friendZooPetShopService = restFactory.getFriendZooPetShopServiceInstance();
    }

    private void initCountryPreference()
    {
        final ListPreference prefCountry = (ListPreference) getPreferenceManager().findPreference(FriendZooPetShopPreferencesFragment.PREFS_PREFIX + "COUNTRY");

        final Locale currentLocale = Locale.getDefault();
        // Entries and values are parallel arrays: the first pairs the device country's display
        // name with its country code, and the second pairs the localized "everywhere" text with
        // "ANY".
        prefCountry.setEntries(new String[] { currentLocale.getDisplayCountry(), getActivity().getResources().getString(R.string.friendzoo_petshop_prefs_country_everywhere) });
        prefCountry.setEntryValues(new String[] { currentLocale.getCountry(), "ANY" });
    }

    @Override
    public void onResume()
    {
        // The listener is active only between onResume and onPause, so only changes the user makes
        // on this screen mark the filters as changed.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        // Checked after unregistering, so the upload happens at most once per pause and only when
        // something changed.
        if (status == FriendZooPetShopPreferencesActivity.Status.FiltersChanged)
            new StorePetShopFiltersAsyncTask().execute(createFiltersRtoFromPrefs());
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        // Every key change counts, including keys unrelated to the four filters.
        status = FriendZooPetShopPreferencesActivity.Status.FiltersChanged;
    }

    private class StorePetShopFiltersAsyncTask extends AsyncTask<FriendZooPetShopFiltersRto, Void, FriendZooPetShopFiltersRto>
    {
        protected FriendZooPetShopFiltersRto doInBackground(FriendZooPetShopFiltersRto... args)
        {
            // Stays null when the request throws, which onPostExecute treats as failure.
            FriendZooPetShopFiltersRto result = null;
            try
            {
                // Runs on the background thread. Any exception is logged and swallowed rather than
                // passed to the UI thread.
                result = friendZooPetShopService.storeFilters(args[0]);
            }
            catch (Exception ex)
            {
                LOGGER.error("error: " + ex.getMessage(), ex);
            }
            return result;
        }


        protected void onPostExecute(FriendZooPetShopFiltersRto petShopFiltersRto)
        {
            super.onPostExecute(petShopFiltersRto);
            // storing failed, nothing to write back
            if (petShopFiltersRto == null)
                return;
            // This write-back runs after onPause has unregistered the listener, so the server's
            // values do not set status to changed again unless the fragment has been resumed in
            // the meantime.
            final SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
            // A null or empty country from the server is replaced by the device country, for
            // example "US" under an en_US default locale.
            final String country = petShopFiltersRto.country == null || petShopFiltersRto.country.isEmpty() ? Locale.getDefault().getCountry() : petShopFiltersRto.country;
            // Enum names are stored so that valueOf in createFiltersRtoFromPrefs can parse them
            // back. The gender, age and price fields must be non-null here because name() is
            // called on each.
            prefs.edit()
                    .putString(FriendZooPetShopPreferencesFragment.PREFS_PREFIX + "GENDER", petShopFiltersRto.gender.name())
                    .putString(FriendZooPetShopPreferencesFragment.PREFS_PREFIX + "AGE", petShopFiltersRto.age.name())
                    .putString(FriendZooPetShopPreferencesFragment.PREFS_PREFIX + "COUNTRY", country)
                    .putString(FriendZooPetShopPreferencesFragment.PREFS_PREFIX + "PRICE", petShopFiltersRto.price.name())
                    .apply();
        }
    }

    private FriendZooPetShopFiltersRto createFiltersRtoFromPrefs()
    {

        final FriendZooPetShopFiltersRto filtersRto = new FriendZooPetShopFiltersRto();
        final SharedPreferences prefs = getPreferenceManager().getSharedPreferences();

        // Missing keys fall back to the device country, ANYAGE, BOTH and AFFORDABLE. A stored
        // string that is not an enum constant name makes valueOf throw IllegalArgumentException.
        filtersRto.country = prefs.getString(FriendZooPetShopPreferencesFragment.PREFS_PREFIX + "COUNTRY", Locale.getDefault().getCountry());
        filtersRto.age = FriendZooPetShopFiltersRto.AgeFilter.valueOf(prefs.getString(FriendZooPetShopPreferencesFragment.PREFS_PREFIX + "AGE", FriendZooPetShopFiltersRto.AgeFilter.ANYAGE.name()));
        filtersRto.gender = FriendZooPetShopFiltersRto.GenderFilter.valueOf(prefs.getString(FriendZooPetShopPreferencesFragment.PREFS_PREFIX + "GENDER", FriendZooPetShopFiltersRto.GenderFilter.BOTH.name()));
        filtersRto.price = FriendZooPetShopFiltersRto.PriceFilter.valueOf(prefs.getString(FriendZooPetShopPreferencesFragment.PREFS_PREFIX + "PRICE", FriendZooPetShopFiltersRto.PriceFilter.AFFORDABLE.name()));

        return filtersRto;
    }
}
