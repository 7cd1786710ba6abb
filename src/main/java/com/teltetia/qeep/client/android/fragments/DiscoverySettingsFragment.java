/*
 * Runs the discovery settings screen, which shows a distance slider, a gender radio group, an age
 * range slider and a global mode switch, all backed by a DiscoverySettingsViewModel that is scoped
 * to the activity. setup gets the view model and observes its LiveData, pushing each value into
 * the matching view. User edits travel back the other way through the listener callbacks into the
 * view model setters. onStop asks the view model to send the settings, and a pending-success flag
 * observed on the activity then notifies an OnDiscoverySettingsChangedListener host.
 */
package com.teltetia.qeep.client.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.OnDiscoverySettingsChangedListener;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.rto.GenderFilter;
import com.teltetia.qeep.client.android.model.viewmodel.DiscoverySettingsViewModel;
import com.teltetia.qeep.client.android.utils.Storage;
import com.teltetia.qeep.client.android.view.AgeRangeSliderView;
import com.teltetia.qeep.client.android.view.SettingRadioView;
import com.teltetia.qeep.client.android.view.SettingSliderView;
import com.teltetia.qeep.client.android.view.widget.SettingsOptionSwitchView;

public class DiscoverySettingsFragment extends BaseBusFragment implements
    BackStackEntry,
    NoBottomNavigation,
    UpNavigatable,
    SettingRadioView.SettingsRadioViewChangedListener,
    AgeRangeSliderView.OnAgeRangeChangedListener,
    SettingSliderView.OnValueChangedListener {

    /**
     * Argument key read in getUpNavigationIconRes; when its int equals CLOSE_ICON_TYPE_CLOSE, the
     * up button shows a close icon instead of the default.
     */
    public final static String DISCOVERY_SETTINGS_CLOSE_ICON_TYPE = "discovery-settings-close-icon-type";
    /**
     * Marker value compared only against the DISCOVERY_SETTINGS_CLOSE_ICON_TYPE argument.
     */
    public final static int CLOSE_ICON_TYPE_CLOSE = 12312;

    SettingSliderView seekbarView;
    View advancedSettingsHeader;
    View advancedSettingsItem;
    private TextView advancedSettingsItemCounterText;
    /**
     * Set in onCreate and cleared in the first setup, so loadData runs once per fragment instance
     * and not on any later setup call of the same instance.
     */
    private boolean shouldReload;
    SettingRadioView radioView;
    AgeRangeSliderView rangeSeekBarView;
    String distanceTitle;
    String genderTitle;
    String ageTitle;
    View labelNew;
    private SettingsOptionSwitchView globalModeSwitchButton;

    /**
     * Taken from the activity's ViewModelProvider, so the state is shared with the activity's
     * other screens and outlives this fragment; it stays null when setup finds no activity.
     */
    private DiscoverySettingsViewModel viewModel;

    /**
     * A null args is replaced by an empty Bundle, so the arguments are always set and the
     * icon-type lookup falls back to its default.
     */
    public static DiscoverySettingsFragment newInstance(@Nullable final Bundle args) {
        Bundle newArgs = args == null ? new Bundle() : args;
        DiscoverySettingsFragment discoverySettingsFragment = new DiscoverySettingsFragment();
        discoverySettingsFragment.setArguments(newArgs);
        return discoverySettingsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shouldReload = true;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_discovery;
    }

    @Override
    public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
        return FirebaseSelectContentEvent.CONTENT_NAME.DISCOVERY_SETTINGS;
    }

    @Override
    public int getUpNavigationIconRes() {
        // Bundle.getInt returns 0 for a missing key, so the default icon is used unless the caller
        // stored the close marker.
        if (arguments().getInt(DISCOVERY_SETTINGS_CLOSE_ICON_TYPE) == CLOSE_ICON_TYPE_CLOSE) {
            return R.drawable.ic_close_grey;
        } else {
            return super.getUpNavigationIconRes();
        }
    }

    @Override
    protected void setup() {
        super.setup();

        final BaseActivity activity = activity();
        // Leaving early keeps viewModel null, which is why every callback and onStop check it
        // before use.
        if (activity == null) {
            return;
        }

        viewModel = new ViewModelProvider(activity).get(DiscoverySettingsViewModel.class);
        // The counter text is assigned in setupLayout, so this observer relies on that view having
        // been bound before a value arrives.
        viewModel.getAdvancedFiltersVisibility().observe(this, visibility -> {
            if (visibility != null) {
                advancedSettingsItemCounterText.setVisibility(visibility ? View.VISIBLE : View.GONE);
            }
        });
        viewModel.getGender().observe(this, genderFilter -> {
            if (genderFilter == null || radioView == null) {
                return;
            }
            // The listener is detached while the selection is set from code, so that applying the
            // view model's value does not call setGenderFilter with the same value again; it is
            // reattached right after.
            radioView.setSettingsRadioViewChangedListener(null);
            switch (genderFilter) {
                case MALE:
                    radioView.setMaleSelected();
                    break;
                case FEMALE:
                    radioView.setFemaleSelected();
                    break;
                case BOTH:
                    radioView.setBothSelected();
                    break;
            }
            radioView.setSettingsRadioViewChangedListener(this);
        });
        viewModel.getAgeRange().observe(this, ageRangeRto -> {
            if (ageRangeRto == null || rangeSeekBarView == null) {
                return;
            }

            rangeSeekBarView.setValues(ageRangeRto.getMin(),
                                       ageRangeRto.getMax());
        });
        viewModel.getSelectedFilterCount().observe(this, count -> {
            if (count == null) {
                return;
            }

            advancedSettingsItemCounterText.setText(String.valueOf(count));
        });
        viewModel.getDistance().observe(this, distance -> {
            if (distance == null) {
                return;
            }
            // Copied to a local before the null check; the slider is optional in the layout.
            SettingSliderView view = seekbarView;
            if (view != null) {
                view.setValue(distance);
            }
        });
        viewModel.isGlobalModeEnabled().observe(this, isSwitchChecked -> {
            if (isSwitchChecked != null) {
                SettingsOptionSwitchView switchView = globalModeSwitchButton;
                if (switchView != null) {
                    switchView.setSwitchChecked(isSwitchChecked);
                }
            }
        });
        // Observed with the activity as owner, so a result that arrives after this fragment has
        // stopped (settings are sent from onStop) is still delivered while the activity is active.
        // Earlier activity-owned observers are replaced, and the observer refers only to the
        // activity and the view model, not to this fragment.
        final DiscoverySettingsViewModel model = viewModel;
        model.getPendingSuccessfulUpdate().removeObservers(activity);
        model.getPendingSuccessfulUpdate().observe(activity, it -> {
            // Only a true value triggers the notification, and the view model is told the update
            // was consumed before the host activity is called.
            if (it != null && it) {
                model.successfulUpdateConsumed();
                if (activity instanceof OnDiscoverySettingsChangedListener) {
                    ((OnDiscoverySettingsChangedListener) activity).onDiscoverySettingsChanged();
                }
            }
        });

        // Example: on first setup shouldReload is true, so it is cleared and loadData runs; a
        // second setup on the same instance skips the load.
        if (shouldReload) {
            shouldReload = false;
            viewModel.loadData();
        }
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        this.seekbarView = view.findViewById(R.id.seekbar_view);
        this.advancedSettingsHeader = view.findViewById(R.id.advanced_settings_header);
        this.advancedSettingsItem = view.findViewById(R.id.advanced_settings_item);
        this.labelNew = view.findViewById(R.id.new_label);
        this.radioView = view.findViewById(R.id.radio_view);
        this.rangeSeekBarView = view.findViewById(R.id.range_seekbar_view);
        this.globalModeSwitchButton = view.findViewById(R.id.switch_global_mode);
    }

    @Override
    protected void setupLayout() {
        setToolbarTitle(R.string.discovery_settings_fragment_title);

        ((TextView) advancedSettingsHeader.findViewById(R.id.txt_options_item_title)).setText(R.string.advanced_filter_option_title);
        ((TextView) advancedSettingsItem.findViewById(R.id.txt_options_item_title)).setText(R.string.advanced_filter_option_text);
        // The counter and arrow views live inside the included advanced settings item, so they are
        // looked up from that view and not from the root.
        advancedSettingsItemCounterText = advancedSettingsItem.findViewById(R.id.txt_options_item_counter);
        ImageView arrowImageView = advancedSettingsItem.findViewById(R.id.txt_options_item_icon);
        Context context = getContext();
        if (context != null) {
            // The arrow drawable is set only while a Context is available; otherwise the icon
            // keeps whatever the layout gives it.
            arrowImageView.setImageDrawable(ContextCompat.getDrawable(context,
                                                                      R.drawable.ic_arrow_right));
        }

        if (globalModeSwitchButton != null) {
            globalModeSwitchButton.setOptionTitle(getString(R.string.discovery_global_title));
            globalModeSwitchButton.setOptionDescription(getString(R.string.discovery_global_description));
            globalModeSwitchButton.setOnCheckedChangeListener(this::onCheckedChanged);
        }

        radioView.setTitle(getString(R.string.discovery_gender_title));
        radioView.setSettingsRadioViewChangedListener(this);

        // A stored countdown controls the "new" label. Each setup with a positive value decrements
        // it and shows the label. Example: a stored 2 shows the label, then stores 1; the next
        // setup shows it again and stores 0; after that it is hidden.
        int minVisits = Storage.getIntValue("KEY_MIN_OWN_PROFILE_VISITS");
        if (minVisits > 0) {
            minVisits = minVisits - 1;
            Storage.setValue("KEY_MIN_OWN_PROFILE_VISITS", minVisits);
            labelNew.setVisibility(View.VISIBLE);
        } else {
            labelNew.setVisibility(View.GONE);
        }

        if (seekbarView != null) {
            seekbarView.setTitle(getString(R.string.discovery_distance_title));
            // The slider runs from 50 to 250, and onValueChanged treats reaching 250 as a special
            // case.
            seekbarView.setMinAndMaxValue(50, 250);
            seekbarView.setOnValueChangedListener(this);
        }
        if (rangeSeekBarView != null) {
            rangeSeekBarView.setTitle(getString(R.string.discovery_age_title));
            rangeSeekBarView.setListener(this);
        }
        advancedSettingsItem.setOnClickListener(v -> onAdvancedSettingsClicked());
    }

    /**
     * Opens the advanced filter screen only when the host is a FragmentManagerActivity; any other
     * host makes the click do nothing.
     */
    public void onAdvancedSettingsClicked() {
        BaseActivity activity = activity();
        if (activity instanceof FragmentManagerActivity) {
            ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.SETTINGS_ADVANCED_FILTER,
                                                                    FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT);
        }
    }


    @Override
    public void onMaleSelected() {
        setGenderFilter(GenderFilter.MALE);
    }

    @Override
    public void onFemaleSelected() {
        setGenderFilter(GenderFilter.FEMALE);
    }

    @Override
    public void onBothSelected() {
        setGenderFilter(GenderFilter.BOTH);
    }

    /**
     * Guarded because viewModel is null when setup returned before creating it.
     */
    private void setGenderFilter(GenderFilter genderFilter) {
        if (viewModel != null) {
            viewModel.setGenderFilter(genderFilter);
        }
    }

    @Override
    public void onAgeRangeChanged(int min, int max) {
        if (viewModel != null) {
            viewModel.setAgeRange(min, max);
        }
    }

    @Override
    public void onValueChanged(int value) {
        if (viewModel != null) {
            // The second argument is true only at the slider's top value of 250 set in
            // setupLayout. Example: 250 gives true and 249 gives false.
            viewModel.setMaxDistance(value, value >= 250);
        }
    }

    /**
     * Both parameters are ignored, because the new state is read back from the switch view itself.
     */
    private void onCheckedChanged(@SuppressWarnings("UnusedParameters") CompoundButton buttonView,
                                  @SuppressWarnings("UnusedParameters") boolean isChecked) {
        if (viewModel != null) {
            viewModel.setGlobalEnabled(globalModeSwitchButton.isSwitchChecked());
        }
    }

    @Override
    public void onStop() {
        // The settings are sent before super.onStop. The result comes back through the
        // activity-owned pending update observer, which keeps working after this fragment has
        // stopped.
        if (viewModel != null) {
            viewModel.sendSettings();
        }
        super.onStop();
    }
}
