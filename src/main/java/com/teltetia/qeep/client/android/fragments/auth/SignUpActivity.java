/*
 * Runs the multi-page sign-up flow as a ViewPager of fragments that all read and write one
 * UserRegistrationRto obtained through getUserRegistrationRto. setupLayout fills the
 * activity-scoped RegistrationOptionsViewModel and then calls setupViewpager. That method builds
 * either the full six-page sequence with a progress bar or, when the intent carries validation
 * results, only the pages for the failed fields. Pages call next to advance, updateProgress limits
 * the pager to the pages up to the first unvalidated input page, and passing the last page returns
 * the collected data with RESULT_OK. Back and home handling change when the intent selects update
 * mode.
 */
package com.teltetia.qeep.client.android.fragments.auth;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.events.ToastEvent;
import com.teltetia.qeep.client.android.events.base.SetContentEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.fragments.BaseDescriptionButtonFragment;
import com.teltetia.qeep.client.android.fragments.CreateAccountFragment;
import com.teltetia.qeep.client.android.fragments.WebViewFragment;
import com.teltetia.qeep.client.android.fragments.base.BaseApiFragment;
import com.teltetia.qeep.client.android.model.ValidationResult;
import com.teltetia.qeep.client.android.model.rto.RegistrationOptionRto;
import com.teltetia.qeep.client.android.model.viewmodel.RegistrationOptionsViewModel;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class SignUpActivity extends FragmentManagerActivity {

    /// INTENT ACTIONS
    public static final String UPDATE_REGISTRATION_DATA = "update_registration_data";

    /**
     * Null unless the launching intent's action was UPDATE_REGISTRATION_DATA, in which case it
     * holds that same string and switches back and home handling to the double-press-to-close
     * rule.
     */
    private String mode;
    private SignUpPagerAdapter adapter;
    /**
     * Time in milliseconds of the last back press in update mode; a second press within 3000 ms of
     * it closes the screen.
     */
    private long lastClosingBackPressTime = 0;
    private RegistrationOptionsViewModel optionsViewModel;
    /**
     * Set from the intent's registration_data extra or created on the first call to
     * getUserRegistrationRto; whether it is non-null decides if cancelling asks for confirmation.
     */
    private UserRegistrationRto userRegistrationRto;

    protected ProgressBar progressBar;
    protected ViewPager viewPager;
    /**
     * True only after setupProgressBar ran, so setDetailFragmentVisibility never re-shows the bar
     * in the validation-only flow.
     */
    private boolean progressBarEnabled = false;

    /**
     * Pager adapter over a fixed fragment list whose visible length is capped by count, so pages
     * beyond the first unvalidated one cannot be swiped to.
     */
    public static class SignUpPagerAdapter extends FragmentPagerAdapter {

        /**
         * Starts at 1, so only the first page is reachable until updateProgress raises it.
         */
        int count = 1;
        List<BaseApiFragment> fragments;

        SignUpPagerAdapter(FragmentManager fragmentManager, List<BaseApiFragment> fragments) {
            // Only the selected page's fragment is resumed; the others are capped at started.
            super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Never exceeds the list size: with count 1 and six fragments the pager shows one
            // page, and with an empty list it shows none.
            return Math.min(count, fragments.size());
        }

        public void setCount(int count) {
            // Clamps to the list size, e.g. setCount(9) on six fragments stores 6.
            this.count = count > fragments.size() ? fragments.size() : count;
        }

        int getFragmentCount() {
            return fragments.size();
        }
    }

    @Override
    public int layoutRes() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void setup() {
        super.setup();

        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // registration update
        final String action = intent.getAction();
        if (UPDATE_REGISTRATION_DATA.equals(action)) {
            mode = UPDATE_REGISTRATION_DATA;
            return;
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        progressBar = findViewById(R.id.registration_progress_bar);
        viewPager = findViewById(R.id.BaseViewPager);
    }

    @Override
    public void setupLayout() {
        super.setupLayout();

        // Scoped to this activity, so SignUpEmailFragment, which asks ViewModelProvider for the
        // same class with the activity as owner, observes this same instance.
        optionsViewModel = new ViewModelProvider(this).get(RegistrationOptionsViewModel.class);

        final Intent fromIntent = getIntent();
        // Options handed over in the option_data extra are inserted directly; without them the
        // view model loads its data itself.
        final List<RegistrationOptionRto> options = Parcels.unwrap(fromIntent.getParcelableExtra("option_data"));

        // check if data is passed from sign in activity or local variable
        if (options != null) {
            optionsViewModel.insert(options);
        } else {
            optionsViewModel.loadData();
        }

        setupViewpager();

        // The page-change listener only reacts to later page selections, so the toolbar title of
        // page 0 is set here; with no pages the title is left unchanged.
        Fragment firstFragment = adapter.fragments.isEmpty() ? null : adapter.fragments.get(0);
        if (firstFragment instanceof BaseDescriptionButtonFragment) {
            setToolBarTitle(((BaseDescriptionButtonFragment) firstFragment).getFragmentTitle());
        }
    }

    @Override
    protected void setupActionBar(ActionBar bar) {
        super.setupActionBar(bar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupViewpager() {

        final List<BaseApiFragment> fragments = new ArrayList<>();
        final Intent fromIntent = getIntent();

        // add data if sign up process is incomplete
        final Object registrationData = Parcels.unwrap(fromIntent.getParcelableExtra("registration_data"));
        if (registrationData instanceof UserRegistrationRto) {
            userRegistrationRto = (UserRegistrationRto) registrationData;
        }

        // with validation data only the invalid fields are shown
        boolean showEverything = true;
        // A List here, even an empty one, switches to the reduced flow; any other value or a
        // missing extra keeps the full flow.
        final Object validationData = Parcels.unwrap(fromIntent.getParcelableExtra("validation_data"));
        if (validationData instanceof  List) {
            List<?> validationErros = (List<?>) validationData;
            if (!validationErros.isEmpty()) {
                for (Object obj : validationErros) {
                    if (obj instanceof  ValidationResult) {
                        final ValidationResult result = (ValidationResult) obj;
                        // Each ValidationResult adds one page for its field in list order. Name,
                        // password and email pages receive the result, birthdate and gender pages
                        // do not, and unknown field names or entries of other types add nothing.
                        // For example, results for email then name give the pages Email, Name.
                        switch (result.getFieldName()) {
                            case "name":
                                fragments.add(SignUpNameFragment.newInstance(result));
                                break;
                            case "birthdate":
                                fragments.add(new SignUpBirthdateFragment());
                                break;
                            case "password":
                                fragments.add(SignUpPasswordFragment.newInstance(result));
                                break;
                            case "gender":
                                fragments.add(new SignUpGenderFragment());
                                break;
                            case "email":
                                fragments.add(SignUpEmailFragment.newInstance(result));
                                break;
                        }
                    }
                }
            }
            // Set even when the list was empty or held no known fields, which leaves the pager
            // with no pages.
            showEverything = false;
        }
        if (showEverything) {
            fragments.add(new CreateAccountFragment());
            fragments.add(new SignUpGenderFragment());
            fragments.add(new SignUpEmailFragment());
            fragments.add(new SignUpNameFragment());
            fragments.add(new SignUpBirthdateFragment());
            fragments.add(new SignUpPasswordFragment());
        }

        adapter = new SignUpPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // no callback
            }

            @Override
            public void onPageSelected(int position) {
                // Reads the pager's current item rather than the position argument; the bar shows
                // one-based progress, so page index 2 shows 3 of 6 in the full flow.
                final int current = viewPager.getCurrentItem();
                progressBar.setProgress(current + 1);
                final BaseApiFragment fragment = adapter.fragments.get(current);

                if (fragment instanceof BaseDescriptionButtonFragment) {
                    final BaseDescriptionButtonFragment baseDescriptionButtonFragment = ((BaseDescriptionButtonFragment) fragment);
                    setToolBarTitle(baseDescriptionButtonFragment.getFragmentTitle());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // no callback
            }
        });

        // only setup progressbar on full EntryForm
        if (showEverything) {
            setupProgressBar();
        }
    }

    private void setupProgressBar() {
        progressBarEnabled = true;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setScaleY(3f);
        // The maximum equals the page count, so the last page, set to its index plus one by
        // onPageSelected, fills the bar.
        progressBar.setMax(adapter.getFragmentCount());
        progressBar.setProgress(1);
    }

    // if page behind is valid -> show next page, otherwise update current one
    public void updateProgress() {
        // Counts pages up to and including the first InputValidationFragment that is not
        // validated, and counts pages of other types unconditionally. With six pages where pages 0
        // and 1 are validated and page 2 is not, the loop stops at count 3, exposing pages 0 to 2.
        // When every page passes, count ends at the list size.
        int count = 0;
        for (BaseApiFragment fragment : adapter.fragments) {
            count++;
            if (fragment instanceof InputValidationFragment && !((InputValidationFragment) fragment).isValidated()) {
                break;
            }
        }
        adapter.setCount(count);
        adapter.notifyDataSetChanged();
    }

    public void next() {
        final int next = viewPager.getCurrentItem() + 1;

        // Past the last page the result intent always carries registration data, because
        // getUserRegistrationRto creates an empty object when none exists; it carries option_data
        // only when the view model already holds a value.
        if (next >= adapter.fragments.size()) {

            // last page reached => finish registration and return the collected data

            final Intent intent = new Intent("SIGN_IN");
            intent.putExtra("registration_data", Parcels.wrap(getUserRegistrationRto()));

            final List<RegistrationOptionRto> options = optionsViewModel.getData().getValue();
            if (options != null) {
                intent.putExtra("option_data", Parcels.wrap(options));
            }

            setResult(RESULT_OK, intent);
            finish();
        } else {
            // The recount must come first: ViewPager clamps setCurrentItem to its adapter's count,
            // so the target page must already be exposed, and while the current page is
            // unvalidated the pager stays where it is.
            updateProgress();
            viewPager.setCurrentItem(next, true);
        }
    }


    /// Navigation
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            promptForSignUpCancellation();
        }

        return super.onOptionsItemSelected(item);
    }

    private void promptForSignUpCancellation() {
        // In update mode this defers to onBackPressed and its double-press rule. Otherwise a
        // confirmation dialog appears once registration data exists, which is the case as soon as
        // any page has called getUserRegistrationRto. Without data the screen closes at once with
        // RESULT_CANCELED.
        if (!TextUtils.isEmpty(mode) && mode.equals(UPDATE_REGISTRATION_DATA)) {
            onBackPressed();
        } else if (userRegistrationRto != null) {
            showCancellationDialog();
        } else {
            cancelSignUpProcess();
        }
    }

    private void cancelSignUpProcess() {
        setResult(RESULT_CANCELED);
        this.finish();
    }

    private void showCancellationDialog() {
        // Not cancelable, so it closes only through a button; No just dismisses it and Yes
        // finishes with RESULT_CANCELED.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.sign_up_cancel_dialog_title)
                .setMessage(R.string.sign_up_cancel_dialog_message)
                .setCancelable(false)
                .setNegativeButton(R.string.no, (dialog, which) -> {
                })
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    cancelSignUpProcess();
                });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // user is already registered -> backToScreen means double tap for closing the app
        if (!TextUtils.isEmpty(mode) && mode.equals(UPDATE_REGISTRATION_DATA)) {
            // A press at 10000 ms stores the time and shows the toast; a press at 12500 ms is 2500
            // ms later, under 3000, and closes the screen, while a press at 14000 ms would start a
            // new window.
            final long currentTime = System.currentTimeMillis();
            if (currentTime - lastClosingBackPressTime < 3000) {
                super.onBackPressed();
            } else {
                lastClosingBackPressTime = currentTime;
                EventBus.post(new ToastEvent(this.getString(R.string.press_back_to_close_app), Toast.LENGTH_SHORT));
            }
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0 && getContentFragment() instanceof WebViewFragment) {
            getSupportFragmentManager().popBackStack();
        } else {
            final int currentPosition = viewPager.getCurrentItem();
            if (currentPosition > 0) {
                viewPager.setCurrentItem(currentPosition - 1);
            } else {
                promptForSignUpCancellation();
            }
        }
    }

    @Override
    public void onBackStackChanged() {
        // in order to display the toolbar title while navigating back from WebView Detail Fragment
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            final int current = viewPager.getCurrentItem();
            BaseApiFragment fragment = adapter.fragments.get(current);

            if (fragment instanceof BaseDescriptionButtonFragment) {
                setToolBarTitle(((BaseDescriptionButtonFragment) fragment).getFragmentTitle());
            }
        }
        super.onBackStackChanged();
    }

    /**
     * Hides the progress bar while a detail fragment is visible, then calls parent
     *
     * @param visibility visibility of the detail fragment
     */
    @Override
    protected void setDetailFragmentVisibility(int visibility) {
        // Without a toolbar only the parent call runs; the delayed transition animates the
        // progress bar's visibility change inside the toolbar.
        if (super.toolbar != null) {
            switch (visibility) {
                case View.VISIBLE:
                    TransitionManager.beginDelayedTransition(super.toolbar);
                    progressBar.setVisibility(View.GONE);

                    break;
                case View.INVISIBLE:
                case View.GONE:
                    TransitionManager.beginDelayedTransition(super.toolbar);
                    if (progressBarEnabled) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    break;
            }
        }

        super.setDetailFragmentVisibility(visibility);
    }


    /// SIGN UP VALUE PASSING
    public UserRegistrationRto getUserRegistrationRto() {
        // Lazily creates the object so every page gets the same non-null instance to prefill from
        // and write into.
        if (userRegistrationRto == null) {
            userRegistrationRto = new UserRegistrationRto();
        }
        return userRegistrationRto;
    }

    /**
     * Post-Method for BusEvents from other classes to be displayed in this class
     *
     * @param event - SetContentEvent
     */
    @Override
    @Subscribe
    public void showDetailFragment(final SetContentEvent event) {
        // Overridden only to carry Otto's @Subscribe annotation on this class, so SetContentEvent
        // posts reach the parent's handling.
        super.showDetailFragment(event);
    }

    @Override
    @Subscribe
    public void handleToastEvent(final ToastEvent event) {
        super.handleToastEvent(event);
    }
}
