/*
 * Runs a five-section game screen driven by a bottom navigation bar. Each bar position rebuilds
 * the top tab strip and shows one lazily created fragment while hiding the others, all in one
 * shared container. On start it may send the user to a first-start screen based on a stored
 * status, registers itself with the connection service, and loads pet shop filters in the
 * background into default shared preferences. Pet updates arrive either as a full pet record,
 * passed on to the fragments created so far, or as a user identity, which is first resolved into a
 * pet record on a background task.
 */
package com.teltetia.qeep.client.android.friendzoo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.teltetia.qeep.client.android.MainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.friendzoo.FriendZooPetShopService;
import com.teltetia.qeep.client.android.rest.friendzoo.FriendZooService;
import com.teltetia.qeep.client.android.rest.model.FriendZooPetRto;
import com.teltetia.qeep.client.android.rest.model.FriendZooPetShopFiltersRto;
import com.teltetia.qeep.client.android.rest.model.SocialGameUserStatus;
import com.teltetia.qeep.client.android.rest.model.UserIdent;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Receives pet status changes through PetStatusListener and holds every section fragment in a
 * field, so a section keeps its state when the user switches away and back.
 */
public class FriendZooActivity extends AppCompatActivity implements PetStatusListener {

    private static final Logger LOGGER = new Logger(FriendZooActivity.class);

    private TabLayout tabLayout;
    /**
     * Only one of the two tab listeners should be attached at a time; each setupTabs method
     * removes the one it does not need and attaches the one for its section, or none.
     */
    private TabLayout.OnTabSelectedListener tabOnSelectedListenerMyZoo;
    private TabLayout.OnTabSelectedListener tabOnSelectedListenerHallOfFame;

    private AHBottomNavigation bottomNavigation;

    private PetShopFragment petShopFragment;
    private RecyclerViewFragment myZooFragment;
    private RecyclerViewFragment recentlyOwnedFragment;
    private HowToPlayFragment howToPlayFragment;
    private MyOwnerFragment myOwnerFragment;
    private TopZooFriendsFragment topZooFriendsFragment;
    private TopFriendZoosFragment topFriendZoosFragment;


    /**
     * Number shown in the "My zoo" tab title; zero means the title gets no count, as built in
     * setupTabsMyZoo.
     */
    private int zooCount = 0;
    /**
     * Written by the background filter task and returned from it to onPostExecute.
     */
    private FriendZooPetShopFiltersRto filtersRto;

    private FriendZooPetShopService friendZooPetShopService;
    private FriendZooService friendZooService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Returning right after finish skips the layout, the registration and the network setup,
        // so none of that happens for a user who is sent to the first-start screen.
        if (checkFriendZooStatus()) {
            finish();
            return;
        }

        // The "setTab" extra picks the starting bottom position (0 to 4, matching the item order
        // in createBottomNavigation); it defaults to 0, "My zoo".
        final int currentItem = getIntent().getIntExtra("setTab", 0);

        if (ConnectionService.get() != null) {
            ConnectionService.get().cancelDisconnect();
        }
        setContentView(R.layout.friendzoo_activity);
        // Must run before anything touches bottomNavigation, because that field is assigned here.
        createBottomNavigation(currentItem);


        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabOnSelectedListenerMyZoo = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    showRecentlyOwnedFragment();

                } else {
                    showMyZooFragment();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabOnSelectedListenerHallOfFame = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    showTopFriendZoos();
                } else {
                    showTopZooFriends();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // The starting listener matches the "My zoo" tab layout; setupBottomSelection swaps it if
        // another section is selected.
        tabLayout.addOnTabSelectedListener(tabOnSelectedListenerMyZoo);


        // The bar's select listener is registered only after setCurrentItem inside
        // createBottomNavigation, so the starting position is not applied by a callback and has to
        // be set up explicitly here.
        setupBottomSelection(bottomNavigation.getCurrentItem());

        final RestFactory restFactory = new RestFactory();
        friendZooPetShopService = restFactory.getFriendZooPetShopServiceInstance();
        friendZooService = restFactory.getFriendZooServiceInstance();


        // Registers this instance with the connection service; onDestroy clears the registration
        // only if it still points here.
        ConnectionService.get().setFriendZooActivity(FriendZooActivity.this);

        // The filters load in the background; their values end up in shared preferences rather
        // than in this activity's fields.
        new LoadPetShopFiltersAsyncTask().execute();
        AnalyticsHelper.trackActivity(this, "FriendZooActivity");
    }

    /**
     * Checks the friend zoo status and redirects to the first start activity in order to handle the status.
     *
     * @return true if the first start activity was started
     */
    private boolean checkFriendZooStatus() {
        // A missing registry entry counts as NEW_USER, so a user without any stored status is
        // always redirected on the first start.
        String userFriendZooState = Registry.get().get("user-specific-socialgames-friendzoo-status", SocialGameUserStatus.NEW_USER.name());
        boolean needRedirect = false;

        // NEW_USER is redirected once and its status is set to ACTIVE_USER, so the next start
        // opens the game. NEEDS_PROFILE_IMAGE is redirected on every start and its status is left
        // unchanged.
        if (SocialGameUserStatus.NEW_USER.name().equals(userFriendZooState)
                || SocialGameUserStatus.NEEDS_PROFILE_IMAGE.name().equals(userFriendZooState)) {
            needRedirect = true;

            if (SocialGameUserStatus.NEW_USER.name().equals(userFriendZooState)) {
                Registry.get().set("user-specific-socialgames-friendzoo-status", SocialGameUserStatus.ACTIVE_USER.name());
            }

            // Call the first start screen
            Intent intent = new Intent(this, FriendZooFirstStartActivity.class);
            this.startActivity(intent);
        }
        return needRedirect;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause: a disconnect requested when the screen left the foreground is
        // cancelled when it returns.
        ConnectionService.get().cancelDisconnect();
    }

    @Override
    protected void onPause() {
        super.onPause();
        final ConnectionService cs = ConnectionService.get();

        // Asks the connection service to disconnect while the screen is in the background;
        // onResume cancels the request.
        cs.requestDisconnect();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The identity check keeps a newer instance, already registered, from being unregistered
        // by an older one being destroyed.
        if (ConnectionService.get().getFriendZooActivity() == this) {
            ConnectionService.get().setFriendZooActivity(null);
        }
    }

    /**
     * Builds the "My zoo" strip: tab 0 is the zoo and tab 1 is recently owned. For example, a
     * zooCount of 3 formats "(3)" into the title, while 0 leaves the placeholder empty.
     */
    private void setupTabsMyZoo() {
        String title = "";
        if (zooCount != 0) {
            title += "(" + zooCount + ")";
        }
        tabLayout.removeAllTabs();
        tabLayout.removeOnTabSelectedListener(tabOnSelectedListenerHallOfFame);
        tabLayout.addOnTabSelectedListener(tabOnSelectedListenerMyZoo);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.friendzoo_tab_title_my_zoo, title)), true);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.friendzoo_tab_title_recently_owned)));

    }


    /**
     * A single tab with no listener attached, so touching it does nothing.
     */
    private void setupTabsHowToPlay() {
        tabLayout.removeAllTabs();
        tabLayout.removeOnTabSelectedListener(tabOnSelectedListenerMyZoo);
        tabLayout.removeOnTabSelectedListener(tabOnSelectedListenerHallOfFame);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.friendzoo_tab_title_how_to)), true);
    }

    private void setupTabsPetShop() {
        tabLayout.removeAllTabs();
        tabLayout.removeOnTabSelectedListener(tabOnSelectedListenerMyZoo);
        tabLayout.removeOnTabSelectedListener(tabOnSelectedListenerHallOfFame);
        // The balance is shown only once the pet shop fragment has loaded its payment account. It
        // is formatted with the default locale's grouping, for example 12345 becomes "12,345" in a
        // US locale. Otherwise the plain shop title is used.
        if (petShopFragment != null && petShopFragment.getPaymentAccountRto() != null) {
            String balance = NumberFormat.getInstance().format(petShopFragment.getPaymentAccountRto().balance);
            TabLayout.Tab tab = tabLayout.newTab().setText(getString(R.string.friendzoo_tab_title_pet_shop, balance));
            tabLayout.addTab(tab, true);
        } else {
            TabLayout.Tab tab = tabLayout.newTab().setText(getString(R.string.friendzoo_title_petshop));
            tabLayout.addTab(tab, true);
        }
    }

    private void setupTabsMyOwner() {
        tabLayout.removeAllTabs();
        tabLayout.removeOnTabSelectedListener(tabOnSelectedListenerMyZoo);
        tabLayout.removeOnTabSelectedListener(tabOnSelectedListenerHallOfFame);
        TabLayout.Tab tab = tabLayout.newTab().setText(getString(R.string.friendzoo_tab_title_my_owner));
        tabLayout.addTab(tab, true);
    }


    /**
     * Tab 0 shows top zoo friends and tab 1 shows top friend zoos, as mapped by
     * tabOnSelectedListenerHallOfFame.
     */
    private void setupTabsHallOfFame() {
        tabLayout.removeAllTabs();
        tabLayout.removeOnTabSelectedListener(tabOnSelectedListenerMyZoo);
        tabLayout.addOnTabSelectedListener(tabOnSelectedListenerHallOfFame);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.friendzoo_tab_title_topZooFriends)), true);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.friendzoo_tab_title_topFriendZoos)));

    }

    /**
     * Sets the toolbar as the action bar, so its home arrow reaches onOptionsItemSelected. Builds
     * the bar and applies the starting position.
     */
    private void createBottomNavigation(int position) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("");
        // Create items
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.friendzoo_bottom_tab_title_myzoo, R.drawable.ic_fz_nav_zoo, R.color.qeep_green_dark);

        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.friendzoo_bottom_tab_title_owner, R.drawable.ic_fz_nav_owner, R.color.qeep_green_dark);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.friendzoo_bottom_tab_title_petshop, R.drawable.ic_fz_nav_petshop, R.color.qeep_green_dark);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem(R.string.friendzoo_bottom_tab_title_fame, R.drawable.ic_fz_nav_fame, R.color.qeep_green_dark);
        AHBottomNavigationItem item5 = new AHBottomNavigationItem(R.string.friendzoo_bottom_tab_title_manual, R.drawable.ic_fz_nav_manual, R.color.qeep_green_dark);


        // Add items
        bottomNavigation.addItem(item1);
        // The add order fixes positions 0 to 4: zoo, owner, pet shop, fame, manual.
        // setupBottomSelection, updatePetShopTitle, updateZooCount and the selectOption methods
        // all rely on these indices.
        bottomNavigation.addItem(item2);
        bottomNavigation.addItem(item3);
        bottomNavigation.addItem(item4);
        bottomNavigation.addItem(item5);



        // Set background color
        bottomNavigation.setDefaultBackgroundColor(getResources().getColor(R.color.qeep_green_dark));


        // Change colors
        bottomNavigation.setBehaviorTranslationEnabled(true);
        bottomNavigation.setAccentColor(getResources().getColor(R.color.qeep_purple));
        bottomNavigation.setInactiveColor(Color.parseColor("#5a6c1a"));
        // Set current item programmatically
        bottomNavigation.setCurrentItem(position, false);


        bottomNavigation.setNotificationBackground(getResources().getDrawable(R.drawable.ic_dot));
        bottomNavigation.setNotificationTextColor(getResources().getColor(R.color.qeep_purple));


        // Every bar tap, and every programmatic setCurrentItem with the callback on, goes through
        // setupBottomSelection; returning true lets the bar mark the tap as selected.
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                setupBottomSelection(position);
                return true;
            }
        });

        // At this point the toolbar menu may not be inflated yet, so the filter item is not found
        // and nothing changes; onCreateOptionsMenu repeats the check once the menu exists.
        toggleVisiblePetShopFilter(position == 2);


    }

    /**
     * Takes only an identity, so the pet is fetched with friendZooService on a background task. It
     * waits one second before starting that task, and the fetched record then goes through the
     * record-based overload.
     */
    public void notifyUpdatedPet(Status status, UserIdent userIdent) {

        NotifyPetDetailData petDetailData = new NotifyPetDetailData();
        petDetailData.status = status;
        petDetailData.userIdent = userIdent;
        Tools.sleep(1000L);
        // execute async
        new NotifyPetDetailWithUserIdentAsyncTask().execute(petDetailData);
    }

    @Override
    public void notifyUpdatedPet(Status status, FriendZooPetRto petRto) {
        // A null record is ignored. Only fragments already created receive the update; the top
        // friend zoos and how-to-play fragments are never notified.
        if (petRto != null) {
            if (petShopFragment != null) {
                petShopFragment.notifyUpdatedPet(status, petRto);
            }
            if (myZooFragment != null) {
                myZooFragment.notifyUpdatedPet(status, petRto);
            }
            if (recentlyOwnedFragment != null) {
                recentlyOwnedFragment.notifyUpdatedPet(status, petRto);
            }
            if (topZooFriendsFragment != null) {
                topZooFriendsFragment.notifyUpdatedPet(status, petRto);
            }
            if (myOwnerFragment != null) {
                myOwnerFragment.notifyUpdatedPet(status, petRto);
            }
        }
    }

    private void setupBottomSelection(int position) {
        // Sets the badge count of the chosen item to zero before switching to it.
        bottomNavigation.setNotification(0, position);
        // Each case first rebuilds the tab strip and then shows that section's fragment; positions
        // outside 0 to 4 change only the badge.
        switch (position) {
            case 0:
                setupTabsMyZoo();
                showMyZooFragment();
                break;
            case 1:
                setupTabsMyOwner();
                showMyOwnerFragment();
                break;
            case 2:
                setupTabsPetShop();
                showPetShopFragment();
                break;
            case 3:
                setupTabsHallOfFame();
                showTopZooFriends();
                break;

            case 4:
                setupTabsHowToPlay();
                showHowToPlayFragment();
                break;

            default:
                break;

        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        boolean ret = super.onCreateOptionsMenu(menu);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The filter menu is inflated straight into the toolbar, and its item is shown only while
        // the pet shop (position 2) is selected.
        toolbar.inflateMenu(R.menu.filter_menu);
        toggleVisiblePetShopFilter(bottomNavigation.getCurrentItem() == 2);
        return ret;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Handle item selection
        switch (item.getItemId()) {
            // Opens the filter preferences with request code 0; its answer comes back through
            // onActivityResult.
            case R.id.action_filter:

                Intent intentPetShop = new Intent(this, FriendZooPetShopPreferencesActivity.class);
                startActivityForResult(intentPetShop, 0);

                break;
            default:

                // Any other item, including the toolbar's home arrow, returns to the main screen
                // at the game page. The clear-top flag drops the screens stacked above it, and
                // this activity finishes.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("url", "/im/gameMain");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                this.finish();
                break;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code holds a status as the screen's offset constant plus the status ordinal,
        // so subtracting the offset gives the ordinal. The request code is not checked, so both
        // screens' codes are tested against every result.
        if (resultCode - FriendZooPetShopPreferencesActivity.STATUS_NUMBER_CIRCLE == FriendZooPetShopPreferencesActivity.Status.FiltersChanged.ordinal()) {
            // Force a reload of the pet shop with the new filter data by replacing the current pet shop fragment with a new one
            PetShopFragment oldFrag = petShopFragment;
            // A fresh fragment loads the shop again with the filters now stored in preferences;
            // the field is replaced first so later show and hide calls target the new instance.
            petShopFragment = new PetShopFragment();
            getSupportFragmentManager().beginTransaction().remove(oldFrag).add(R.id.friendzoo_coordinator_layout, petShopFragment).commitAllowingStateLoss();

        } else if (resultCode - RemoveMeActivity.STATUS_NUMBER_CIRCLE == RemoveMeActivity.Status.Removed.ordinal()) {
            // Tells the owner section that the user was removed, when that section has been
            // created.
            if (myOwnerFragment != null) {
                myOwnerFragment.notifyRemovedFromFriendZoo();
            }
        }

    }


    /**
     * Fetches the server-side filter defaults and copies them into default shared preferences as
     * enum names under the PETSHOP_FILTERS keys.
     */
    private class LoadPetShopFiltersAsyncTask extends AsyncTask<Void, Void, FriendZooPetShopFiltersRto> {

        @Override
        protected FriendZooPetShopFiltersRto doInBackground(Void... params) {
            try {
                filtersRto = friendZooPetShopService.getFilters();
            } catch (Exception ex) {
                LOGGER.error("error: " + ex.getMessage(), ex);
                // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so a failed
                // fetch writes no preferences.
                cancel(true);
            }
            return filtersRto;
        }

        @Override
        protected void onPostExecute(FriendZooPetShopFiltersRto result) {
            super.onPostExecute(result);

            // Save the filter preferences
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(FriendZooActivity.this);
            // An empty or null country falls back to the device locale's country code.
            String country = result.country != null && !result.country.isEmpty() ? result.country : Locale.getDefault().getCountry();

            prefs.edit()
                    .putString("PETSHOP_FILTERS_GENDER", result.gender.name())
                    .putString("PETSHOP_FILTERS_AGE", result.age.name())
                    .putString("PETSHOP_FILTERS_COUNTRY", country)
                    .putString("PETSHOP_FILTERS_PRICE", result.price.name())
                    .apply();

        }
    }


    /**
     * Bundles both arguments, because the task below takes a single parameter type.
     */
    private class NotifyPetDetailData {
        Status status;
        UserIdent userIdent;
    }

    private class NotifyPetDetailWithUserIdentAsyncTask extends AsyncTask<NotifyPetDetailData, Void, FriendZooPetRto> {
        /**
         * Carries the status from the background step to onPostExecute, which runs on the main
         * thread.
         */
        PetStatusListener.Status status;

        @Override
        protected FriendZooPetRto doInBackground(NotifyPetDetailData... params) {
            FriendZooPetRto result = null;
            status = params[0].status;
            try {
                // A failed fetch is only logged and leaves result null.
                result = friendZooService.getPet(params[0].userIdent);
            } catch (Exception ex) {
                LOGGER.error("error: " + ex.getMessage(), ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(FriendZooPetRto result) {
            super.onPostExecute(result);
            // The fetched record goes to the outer record-based notifyUpdatedPet; a null result
            // from a failed fetch is dropped.
            if (result != null) {
                notifyUpdatedPet(status, result);
            }
        }
    }

    private void toggleVisiblePetShopFilter(boolean show) {

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final ImageView friendZooLogo = (ImageView) findViewById(R.id.friendzoo_logo);
        final MenuItem petshopFilter = toolbar.getMenu().findItem(R.id.action_filter);


        // The filter item exists only after onCreateOptionsMenu has inflated the menu. Until then
        // the call does nothing.
        if (petshopFilter != null) {
            // The logo's right padding switches between two dimensions so it leaves room for the
            // filter icon only while the icon is shown.
            friendZooLogo.setPadding(0, 0, show ? getResources().getDimensionPixelOffset(R.dimen.friendzoo_logo_padding_right_menuicon) : getResources().getDimensionPixelOffset(R.dimen.friendzoo_logo_padding_right_nomenuicon), 0);

            petshopFilter.setEnabled(show);
            petshopFilter.setVisible(show);
        }

    }

    /**
     * Hides every created fragment except the one about to be shown, so exactly one section is
     * visible in the shared container. It also hides the filter, which showPetShopFragment turns
     * back on afterward.
     */
    private void hideOtherFragments(Fragment currFragment) {
        toggleVisiblePetShopFilter(false);
        if (recentlyOwnedFragment != null && recentlyOwnedFragment != currFragment) {
            // Each hide is its own transaction and allows state loss, so it does not throw if it
            // runs after state has been saved.
            getSupportFragmentManager().beginTransaction().hide(recentlyOwnedFragment).commitAllowingStateLoss();
        }
        if (myZooFragment != null && myZooFragment != currFragment) {
            getSupportFragmentManager().beginTransaction().hide(myZooFragment).commitAllowingStateLoss();
        }
        if (howToPlayFragment != null && howToPlayFragment != currFragment) {
            getSupportFragmentManager().beginTransaction().hide(howToPlayFragment).commitAllowingStateLoss();
        }
        if (petShopFragment != null && petShopFragment != currFragment) {
            getSupportFragmentManager().beginTransaction().hide(petShopFragment).commitAllowingStateLoss();
        }

        if (topZooFriendsFragment != null && topZooFriendsFragment != currFragment) {
            getSupportFragmentManager().beginTransaction().hide(topZooFriendsFragment).commitAllowingStateLoss();
        }
        if (topFriendZoosFragment != null && topFriendZoosFragment != currFragment) {
            getSupportFragmentManager().beginTransaction().hide(topFriendZoosFragment).commitAllowingStateLoss();
        }

        if (myOwnerFragment != null && myOwnerFragment != currFragment) {
            getSupportFragmentManager().beginTransaction().hide(myOwnerFragment).commitAllowingStateLoss();
        }

    }


    /**
     * On first use the fragment is created and added; later calls only show the existing instance,
     * so its loaded content is kept.
     */
    private void showRecentlyOwnedFragment() {
        hideOtherFragments(recentlyOwnedFragment);
        if (recentlyOwnedFragment == null) {
            recentlyOwnedFragment = RecyclerViewFragment.newInstance(RecyclerViewFragment.LayoutManagerType.LINEAR_LAYOUT_MANAGER, RecyclerViewFragment.RecyclerViewAdapterType.RECENTLY_OWNED_ADAPTER);
            getSupportFragmentManager().beginTransaction().add(R.id.friendzoo_coordinator_layout, recentlyOwnedFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(recentlyOwnedFragment).commitAllowingStateLoss();
        }
    }

    private void showMyZooFragment() {
        hideOtherFragments(myZooFragment);
        if (myZooFragment == null) {
            myZooFragment = RecyclerViewFragment.newInstance(RecyclerViewFragment.LayoutManagerType.GRID_LAYOUT_MANAGER, RecyclerViewFragment.RecyclerViewAdapterType.MY_ZOO_ADAPTER);
            getSupportFragmentManager().beginTransaction().add(R.id.friendzoo_coordinator_layout, myZooFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(myZooFragment).commitAllowingStateLoss();
        }
    }

    private void showHowToPlayFragment() {
        hideOtherFragments(howToPlayFragment);
        if (howToPlayFragment == null) {
            howToPlayFragment = HowToPlayFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.friendzoo_coordinator_layout, howToPlayFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(howToPlayFragment).commitAllowingStateLoss();
        }

    }

    /**
     * The filter is enabled again after hideOtherFragments has turned it off.
     */
    private void showPetShopFragment() {
        hideOtherFragments(petShopFragment);
        toggleVisiblePetShopFilter(true);
        if (petShopFragment == null) {
            petShopFragment = new PetShopFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.friendzoo_coordinator_layout, petShopFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(petShopFragment).commitAllowingStateLoss();
        }
    }

    private void showTopFriendZoos() {
        hideOtherFragments(topFriendZoosFragment);
        if (topFriendZoosFragment == null) {
            topFriendZoosFragment = new TopFriendZoosFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.friendzoo_coordinator_layout, topFriendZoosFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(topFriendZoosFragment).commitAllowingStateLoss();
        }
    }

    private void showTopZooFriends() {
        hideOtherFragments(topZooFriendsFragment);
        if (topZooFriendsFragment == null) {
            topZooFriendsFragment = TopZooFriendsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.friendzoo_coordinator_layout, topZooFriendsFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(topZooFriendsFragment).commitAllowingStateLoss();
        }
    }

    private void showMyOwnerFragment() {
        hideOtherFragments(myOwnerFragment);
        if (myOwnerFragment == null) {
            myOwnerFragment = new MyOwnerFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.friendzoo_coordinator_layout, myOwnerFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(myOwnerFragment).commitAllowingStateLoss();
        }
    }

    /**
     * The index must exist in the current tab strip, because getTabAt returns null for an index
     * that is out of range.
     */
    public void setTabTitleAtIndex(int i, String title) {
        tabLayout.getTabAt(i).setText(title);
    }


    /**
     * Only applied while the pet shop is selected, because index 0 belongs to another section's
     * tab otherwise.
     */
    public void updatePetShopTitle(String title) {
        if (bottomNavigation.getCurrentItem() == 2) {
            setTabTitleAtIndex(0, title);
        }
    }

    /**
     * The count is always stored so that setupTabsMyZoo can use it later; the visible title
     * changes only while "My zoo" is selected. For example, 5 gives "(5)".
     */
    public void updateZooCount(int zooCount) {
        this.zooCount = zooCount;
        if (bottomNavigation.getCurrentItem() == 0) {
            setTabTitleAtIndex(0, getString(R.string.friendzoo_tab_title_my_zoo, "(" + this.zooCount + ")"));
        }
    }

    public int getZooCount() {
        return zooCount;
    }

    public void bringBottomNavigationToFront() {
        bottomNavigation.bringToFront();
    }


    /**
     * Passing true runs the bar's select listener, so setupBottomSelection rebuilds the tabs and
     * shows the pet shop.
     */
    public void selectOptionPetShop() {
        bottomNavigation.setCurrentItem(2, true);
    }

    /**
     * Passing true runs the bar's select listener, so setupBottomSelection rebuilds the tabs and
     * shows the owner section.
     */
    public void selectOptionMyOwner() {
        bottomNavigation.setCurrentItem(1, true);
    }

}
