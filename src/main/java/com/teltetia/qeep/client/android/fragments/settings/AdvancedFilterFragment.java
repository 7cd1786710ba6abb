/*
 * Shows the advanced discovery filters as a list and turns taps on it into settings changes. setup
 * takes view models scoped to the activity, and setupLayout feeds the view model's filter list
 * into the inner adapter, which picks a custom view per field key and makes this fragment the
 * listener of each one. Enabling or expanding a filter first checks the QeepPlus restriction and
 * the selection limit, then profile completeness, and opens the QeepPlus dialog, the profile
 * editor or the language picker instead of writing. Settings are sent in onStop, and when the view
 * model flags a pending successful update the activity is told if it listens.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.BaseBottomNavigationBarActivity;
import com.teltetia.qeep.client.android.activities.base.BaseInAppBillingActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto;
import com.teltetia.qeep.client.android.domain.rto.settings.AdvancedFilterRto;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.fragments.dialog.AbsPickerDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.LanguagesPickerDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.base.OnDialogResultListener;
import com.teltetia.qeep.client.android.fragments.payment.QeepPlusPage;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.OnAdvancedOptionChangedListener;
import com.teltetia.qeep.client.android.interfaces.OnDiscoverySettingsChangedListener;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.rto.settings.DiscoverySettingsV2Rto;
import com.teltetia.qeep.client.android.model.viewmodel.DiscoverySettingsViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.PaymentAccountViewModel;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.utils.ResourceUtils;
import com.teltetia.qeep.client.android.utils.diffutils.AdvancedFilterDiffUtilCallback;
import com.teltetia.qeep.client.android.view.ListPaddingDecoration;
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter;
import com.teltetia.qeep.client.android.view.widget.AdvancedFilterCountView;
import com.teltetia.qeep.client.android.view.widget.AdvancedFilterExpandableView;
import com.teltetia.qeep.client.android.view.widget.AdvancedFilterListView;
import com.teltetia.qeep.client.android.view.widget.AdvancedFilterRangedView;
import com.teltetia.qeep.client.android.view.widget.AdvancedFilterView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * The filter views call back into onOptionChange and onExpandedStateChange; the language picker
 * answers through onDialogResult.
 */
public class AdvancedFilterFragment extends BaseBusFragment implements UpNavigatable, BackStackEntry, OnDialogResultListener, OnAdvancedOptionChangedListener {


    /**
     * Prefix passed with a field key to ResourceUtils.getStringRes to find that filter's display
     * string; a result of 0 means none was found and the text is left as is.
     */
    private static final String STRING_RES_PREFIX_ADVANCED_FILTERS = "advanced_filter_display";

    protected RecyclerView recyclerView;
    protected View emptyView;
    private AdvancedFilterAdapter adapter;
    private DiscoverySettingsViewModel viewModel;
    /**
     * Last QeepPlus state seen from the payment account. It starts false, so the first account
     * that has QeepPlus also triggers a reload.
     */
    private boolean oldHasQeepPlus;
    /**
     * Set when a filter sent the user to the profile editor, so onResume knows to reload the
     * filters once.
     */
    private boolean profileEditorOpened;

    public AdvancedFilterFragment() {
    }


    /**
     * Always attaches a new empty argument bundle.
     */
    public static AdvancedFilterFragment newInstance(@Nullable Bundle bundle) {

        Bundle args = new Bundle();
        AdvancedFilterFragment fragment = new AdvancedFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_base_recycler;
    }

    /**
     * Both view models come from a provider on the activity, so they are shared with anything else
     * in that activity that asks for the same classes. The adapter is created even when there is
     * no activity.
     */
    @Override
    protected void setup() {
        super.setup();

        BaseActivity activity = activity();
        if (activity != null) {
            ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
            this.viewModel = viewModelProvider.get(DiscoverySettingsViewModel.class);


            PaymentAccountViewModel accountViewModel = viewModelProvider.get(PaymentAccountViewModel.class);
            // Observed with the fragment as owner. A change of QeepPlus state reloads the
            // settings: for example false then true reloads once, and a repeated true does
            // nothing.
            accountViewModel.getPaymentAccount().observe(this, rto -> {
                if (rto != null) {
                    if (oldHasQeepPlus != rto.isQeepPlus()) {
                        viewModel.loadData();
                    }
                    oldHasQeepPlus = rto.isQeepPlus();
                }
            });
        }
        this.adapter = new AdvancedFilterFragment.AdvancedFilterAdapter();
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_data_container);
    }

    /**
     * Needs the adapter from setup and the views from bindViews to be in place already.
     */
    @Override
    protected void setupLayout() {
        setToolbarTitle(R.string.advanced_filter_fragment_title);
        emptyView.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        BaseActivity activity = activity();
        if (activity != null) {
            recyclerView.addItemDecoration(new ListPaddingDecoration(activity, 55));
        }
        if (viewModel != null) {
            // Observed with the activity as owner, so a result of the send in onStop still reaches
            // it. Earlier activity-owned observers are replaced, and this one holds no fragment.
            final DiscoverySettingsViewModel model = viewModel;
            model.getPendingSuccessfulUpdate().removeObservers(activity);
            model.getPendingSuccessfulUpdate().observe(activity, pendingSuccessfulUpdate -> {
                if (pendingSuccessfulUpdate != null && pendingSuccessfulUpdate) {
                    model.successfulUpdateConsumed();
                    if (activity instanceof OnDiscoverySettingsChangedListener) {
                        ((OnDiscoverySettingsChangedListener) activity).onDiscoverySettingsChanged();
                    }
                }
            });
            // Tied to the view's lifecycle, so list updates stop once the view is destroyed; each
            // new list goes through the adapter's diff.
            viewModel.getAdvancedFilters().observe(getViewLifecycleOwner(), profileEntryRtos -> {
                if (profileEntryRtos != null) {
                    if (adapter != null)
                        adapter.submit(profileEntryRtos);
                }
            });
        }
    }

    /*
            updates the setting, unless the filter is restricted (shows the QeepPlus dialog, e.g. when the limit was reached)
            or the user's profile field isn't complete (opens the profile editor)
         */
    @Override
    public void onOptionChange(String key, String absoluteValue, boolean enabled) {


        DiscoverySettingsV2Rto settings = viewModel.getLiveData().getValue();
        if (settings != null) {
            // Keys of every filter that already has a selection, used for the limit check below.
            ArrayList<String> selectedFilters = new ArrayList<>();
            for (AdvancedFilterRto rto : settings.getAdvancedFilters()) {
                if (rto.hasSelectedFilters()) {
                    selectedFilters.add(rto.getFieldKey());
                }
            }


            for (AdvancedFilterRto rto : settings.getAdvancedFilters()) {

                if (rto.getFieldKey().equals(key)) {
                    if (enabled) {


                        // A limit of 0 means no limit. With a limit of 3 and A, B and C selected,
                        // enabling D is blocked, while enabling A again is allowed because A is
                        // already counted.
                        boolean fieldBlocked = rto.isFieldRestricted() || (settings.advancedFiltersLimit != 0 && selectedFilters.size() >= settings.advancedFiltersLimit && !selectedFilters.contains(rto.getFieldKey()));

                        if (fieldBlocked) {
                            onRestrictedField(key);
                            return;

                        }
                        if (!rto.isFieldCompleted()) {
                            onNonCompletedField(key);
                            return;
                        }
                    }
                }
            }
        }


        // Reached when the change is allowed, or when nothing above could check it.
        viewModel.setValue(key, absoluteValue, enabled);
    }


    private void setAdvancedFilterEnabled(boolean checked) {
        if (viewModel != null) {
            viewModel.setAdvancedFiltersEnabled(checked);
        }
    }

    /**
     * Outside a billing activity nothing happens. Otherwise the QeepPlus dialog opens on the
     * unlimited filters page and the current settings are sent.
     */
    private void onRestrictedField(String key) {
        BaseActivity activity = activity();
        if (activity instanceof BaseInAppBillingActivity) {
            ((BaseInAppBillingActivity) activity).showQeepPlusDialog(QeepPlusPage.unlimited_filters.toString(), null);
            viewModel.sendSettings();
        }
    }

    /**
     * Only a bottom navigation activity can open the editor; the key is mapped with getKnownKeyFor
     * so the editor can start at that field.
     */
    private void onNonCompletedField(String key) {
        BaseActivity activity = activity();
        if (activity instanceof BaseBottomNavigationBarActivity) {
            Bundle bundle = new Bundle();
            bundle.putString("start-field-key", getKnownKeyFor(key));
            ((BaseBottomNavigationBarActivity) activity).showDetailFragment(IFragmentContentTypes.PROFILE_EDITOR, FragmentManagerActivity.AnimationDirection.NONE, bundle);
            profileEditorOpened = true;
        }
    }


    /**
     * Maps a key, ignoring case, to the form the profile editor and the type checks expect: "Lang"
     * gives "LANG", "smoker" gives "SMOKER", and any other key is lowercased, so "HEIGHT" gives
     * "height".
     */
    private String getKnownKeyFor(String key) {
        if ("lang".equals(key.toLowerCase())) {
            return "LANG";
        }
        if ("smoker".equals(key.toLowerCase())) {
            return "SMOKER";
        }
        return key.toLowerCase();
    }


    /**
     * An incomplete profile field opens the editor whichever way the filter was toggled. A
     * language filter that passes the limit check opens the picker instead of changing its
     * expanded state; other cases write the new state.
     */
    @Override
    public void onExpandedStateChange(String key, boolean expanded) {
        DiscoverySettingsV2Rto settings = viewModel.getLiveData().getValue();
        if (settings != null) {
            List<AdvancedFilterRto> filters = settings.getAdvancedFilters();
            if (filters != null && !filters.isEmpty()) {
                for (AdvancedFilterRto rto : filters) {
                    if (rto.getFieldKey().equals(key)) {
                        if (!rto.isFieldCompleted()) {
                            onNonCompletedField(key);
                            return;
                        }

                        boolean isSpecialFilter = "LANG".equals(getKnownKeyFor(key)) || "HEIGHT".equals(getKnownKeyFor(key));
                        if (isSpecialFilter) {

                            // Same selection count and limit rule as in onOptionChange.
                            ArrayList<String> selectedFilters = new ArrayList<>();
                            for (AdvancedFilterRto filter : settings.getAdvancedFilters()) {
                                if (filter.hasSelectedFilters()) {
                                    selectedFilters.add(filter.getFieldKey());
                                }
                            }


                            boolean fieldBlocked = rto.isFieldRestricted() || (settings.advancedFiltersLimit != 0 && selectedFilters.size() >= settings.advancedFiltersLimit && !selectedFilters.contains(rto.getFieldKey()));

                            if (fieldBlocked) {
                                onRestrictedField(key);
                                return;
                            }


                            if ("LANG".equals(getKnownKeyFor(key))) {
                                BaseActivity activity = activity();
                                if (activity instanceof FragmentManagerActivity) {
                                    // The picker gets this filter's entry; its result arrives in
                                    // onDialogResult under the languages picker request code.
                                    LanguagesPickerDialogFragment dialogFragment = LanguagesPickerDialogFragment.newInstance(rto);
                                    ((FragmentManagerActivity) activity).showDialogFragment(dialogFragment);
                                    // Only returns when the picker could be shown; without a
                                    // FragmentManagerActivity the expanded state is written
                                    // instead.
                                    return;
                                }
                            }
                        }
                    }
                }
            }

        }
        viewModel.setValue(key, expanded);
    }


    /**
     * Only an OK result from the languages picker changes anything. The entry is checked for its
     * type but not read; the selected values are taken as a list of string ids and passed to the
     * view model.
     */
    @Override
    public void onDialogResult(int requestCode, int resultCode, @NonNull Bundle data) {
        switch (requestCode) {

            // languages picker
            case RequestCode.REQUEST_CODE_PICKER_LANGUAGES:
                if (resultCode == Activity.RESULT_OK) {
                    Object parcelable = Parcels.unwrap(data.getParcelable(AbsPickerDialogFragment.ENTRY_KEY));
                    Object valueParcelable = Parcels.unwrap(data.getParcelable(AbsPickerDialogFragment.SELECTED_VALUE_KEYS));
                    if (parcelable instanceof ProfileEntryV2Rto && valueParcelable instanceof ArrayList) {
                        @SuppressWarnings("unchecked")
                        ArrayList<String> selectedIds = (ArrayList<String>) valueParcelable;
                        if (viewModel != null) {
                            viewModel.setLanguages(selectedIds);
                        }
                    }
                }

                break;
        }
    }


    /**
     * Uses the field key to pick one of five row kinds and creates each custom view with this
     * fragment as its listener. Rows that are not switches read their state from the
     * AdvancedFilterRto at bind time.
     */
    private class AdvancedFilterAdapter extends LUWListAdapter<AdvancedFilterRto, AdvancedFilterDiffUtilCallback, RecyclerView.ViewHolder> {
        final int TYPE_NORMAL = 0;
        final int TYPE_SWITCH = 1;
        final int TYPE_RANGE = 2;
        final int TYPE_HINT = 3;
        final int TYPE_PICKER = 4;

        @Override
        public int getItemViewType(int position) {
            // Keys are uppercased before comparing, so "lang" becomes "LANG" and maps to the
            // picker. HEIGHT is tested first, then the switch and hint keys; a null entry or any
            // other key gives the normal row.
            AdvancedFilterRto entry = data.get(position);
            if (entry != null) {
                String fieldKey = entry.getFieldKey().toUpperCase();
                if ("HEIGHT".toUpperCase().equals(fieldKey)) {
                    return TYPE_RANGE;
                }
                if ("KEY_FILTER_ACTIVE".toUpperCase().equals(fieldKey)) {
                    return TYPE_SWITCH;
                }
                if ("COMPLETE_PROFILE_HINT".toUpperCase().equals(fieldKey)) {
                    return TYPE_HINT;
                }
                if ("LANG".equals(getKnownKeyFor(fieldKey))) {
                    return TYPE_PICKER;
                }

            }
            return TYPE_NORMAL;
        }

        @Override
        protected AdvancedFilterDiffUtilCallback getDiffCallback(List<AdvancedFilterRto> oldItems, List<AdvancedFilterRto> newItems) {
            return new AdvancedFilterDiffUtilCallback(oldItems, newItems);
        }

        /**
         * Only the switch row is inflated from a layout; the other rows are custom views built in
         * code.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_RANGE:
                    AdvancedFilterRangedView rangedView = new AdvancedFilterRangedView(parent.getContext());
                    rangedView.setListener(AdvancedFilterFragment.this);
                    return new ViewHolder(rangedView);
                case TYPE_SWITCH:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_options_item_switch, parent, false);
                    OptionSwitchViewHolder viewHolder = new OptionSwitchViewHolder(view);
                    // The switch takes its first checked state from the settings at creation time.
                    // With no settings loaded yet, no click handler is attached to the overlay.
                    DiscoverySettingsV2Rto settings = viewModel.getLiveData().getValue();
                    if (settings != null) {
                        viewHolder.switchButton.setChecked(settings.isAdvancedFiltersEnabled());
                        // A tap on the overlay asks the view model for the opposite of what the
                        // switch shows now.
                        viewHolder.overlay.setOnClickListener(v -> setAdvancedFilterEnabled(!viewHolder.switchButton.isChecked()));
                    }
                    return viewHolder;
                case TYPE_HINT:
                    AdvancedFilterView advancedFilterView = new AdvancedFilterView(parent.getContext());
                    advancedFilterView.setListener(AdvancedFilterFragment.this);
                    return new ViewHolder(advancedFilterView);
                case TYPE_PICKER:
                    AdvancedFilterCountView countView = new AdvancedFilterCountView(parent.getContext());
                    countView.setListener(AdvancedFilterFragment.this);
                    return new ViewHolder(countView);
                case TYPE_NORMAL:
                default:
                    AdvancedFilterListView listPickerView = new AdvancedFilterListView(parent.getContext());
                    listPickerView.setListener(AdvancedFilterFragment.this);
                    return new ViewHolder(listPickerView);
            }

        }


        /**
         * Full bind. For the switch row the checked state comes from the entry's expanded flag.
         * For every other row the expanded flag is first reset to whether the filter has a
         * selection, so a full rebind closes any filter with no selection.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            AdvancedFilterRto rto = data.get(position);

            boolean isSwitch = holder instanceof OptionSwitchViewHolder;
            if (isSwitch) {
                OptionSwitchViewHolder switchViewHolder = (OptionSwitchViewHolder) holder;
                switchViewHolder.titleView.setText(R.string.advanced_filter_apply_filters);
                switchViewHolder.switchButton.setChecked(rto.isExpanded());
            } else {
                rto.setExpanded(rto.hasSelectedFilters());
                View view = holder.itemView;
                if (view instanceof AdvancedFilterView) {
                    AdvancedFilterView advancedFilterView = (AdvancedFilterView) view;


                    advancedFilterView.setRto(rto);
                    if (view instanceof AdvancedFilterExpandableView) {
                        AdvancedFilterExpandableView listPickerView = (AdvancedFilterExpandableView) view;

                        // Incomplete fields show the unlock text; complete ones show remove when
                        // expanded and add when collapsed.
                        listPickerView.getTextView().setText(rto.isFieldCompleted() ? (rto.isExpanded() ? R.string.advanced_filter_remove_filter : R.string.advanced_filter_add_filter) : R.string.advanced_filter_unlock_filter);

                        final String fieldKey = rto.getFieldKey();
                        if (fieldKey != null) {
                            @StringRes final int stringRes = ResourceUtils.getStringRes(view.getContext(), fieldKey,
                                    STRING_RES_PREFIX_ADVANCED_FILTERS, null);
                            if (stringRes != 0) {
                                listPickerView.getHeaderTextView().setText(stringRes);
                            }

                            @DrawableRes int drawableRes = ResourceUtils.getDrawableRes(view.getContext(),
                                    fieldKey);

                            // The field's icon shows only while collapsed; 0 clears it.
                            listPickerView.getTextView().setCompoundDrawablesWithIntrinsicBounds(rto.isExpanded() ? 0 : drawableRes, 0, 0, 0);


                        }
                        View expandable = listPickerView.getExpandableView();
                        if (expandable != null) {
                            expandable.setVisibility(rto.isExpanded() ? View.VISIBLE : View.GONE);
                        }
                        listPickerView.getImageView().setImageDrawable(getResources().getDrawable(R.drawable.ic_add_filter));

                        // For the counter row the plus icon turns by the selection count instead
                        // of the expanded flag: 2 selected turns it to -45 degrees, 0 turns it
                        // back. A count of 0 hides the counter but keeps its space.
                        if(view instanceof AdvancedFilterCountView){
                            int count = rto.getSelectedFilterCount();

                            if(count > 0) {
                                listPickerView.getImageView().animate().rotation(-45.0f).setDuration(200);
                            } else {
                                listPickerView.getImageView().animate().rotation(0.0f).setDuration(200);
                            }

                            AdvancedFilterCountView countView = (AdvancedFilterCountView)view;

                            countView.getCounterTextView().setText(String.valueOf(count));
                            countView.getCounterTextView().setVisibility( count > 0 ? View.VISIBLE : View.INVISIBLE);
                        } else {
                            if (rto.isExpanded()) {
                                listPickerView.getImageView().animate().rotation(-45.0f);
                            } else {
                                listPickerView.getImageView().animate().rotation(0.0f);
                            }
                        }




                    } else {
                        // Rows without an expandable part, such as the hint row, only show their
                        // display string.
                        @StringRes final int stringRes = ResourceUtils.getStringRes(view.getContext(), rto.getFieldKey(),
                                STRING_RES_PREFIX_ADVANCED_FILTERS, null);
                        if (stringRes != 0) {
                            advancedFilterView.getTextView().setText(stringRes);
                        }
                    }
                }
            }
        }

        /**
         * Partial bind driven by Bundle payloads from the diff. Unlike the full bind it does not
         * reset the expanded flag, and the switch row returns here without calling the base class.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

            AdvancedFilterRto rto = data.get(position);

            boolean isSwitch = holder instanceof OptionSwitchViewHolder;
            if (isSwitch) {
                OptionSwitchViewHolder switchViewHolder = (OptionSwitchViewHolder) holder;
                switchViewHolder.titleView.setText(R.string.advanced_filter_apply_filters);
                switchViewHolder.switchButton.setChecked(rto.isExpanded());
                return;
            } else {

                View view = holder.itemView;
                if (view instanceof AdvancedFilterView) {
                    AdvancedFilterView advancedFilterView = (AdvancedFilterView) view;


                    advancedFilterView.setRto(rto);

                    // Updates merged into one rebind arrive as several payloads; each is inspected.
                    if (!payloads.isEmpty()) {
                        for (Object payload : payloads) if (payload instanceof Bundle) {
                            if (view instanceof AdvancedFilterExpandableView) {
                                Bundle bundle = (Bundle) payload;
                                // A changed entry only refreshes the header text.
                                if (bundle.getBoolean("KEY_EVENT_CHANGED", false)) {
                                    final String fieldKey = rto.getFieldKey();
                                    if (fieldKey != null) {
                                        @StringRes final int stringRes = ResourceUtils.getStringRes(view.getContext(), fieldKey,
                                                STRING_RES_PREFIX_ADVANCED_FILTERS, null);
                                        if (stringRes != 0) {
                                            ((AdvancedFilterExpandableView) view).getHeaderTextView().setText(stringRes);
                                        }


                                    }
                                }
                                // A changed expanded state updates the button text, the expandable
                                // part, the icon rotation and the field icon the same way the full
                                // bind does.
                                if (bundle.getBoolean("KEY_EXPANDED_STATE_CHANGED", false)) {
                                    advancedFilterView.getTextView().setText(rto.isFieldCompleted() ? (rto.isExpanded() ? R.string.advanced_filter_remove_filter : R.string.advanced_filter_add_filter) : R.string.advanced_filter_unlock_filter);

                                    AdvancedFilterExpandableView expandableView = (AdvancedFilterExpandableView) view;

                                    View expandable = expandableView.getExpandableView();
                                    if (expandable != null) {
                                        expandable.setVisibility(rto.isExpanded() ? View.VISIBLE : View.GONE);
                                    }
                                    if (rto.isExpanded()) {
                                        expandableView.getImageView().animate().rotation(-45.0f).setDuration(200);
                                    } else {
                                        expandableView.getImageView().animate().rotation(0.0f).setDuration(200);
                                    }


                                    final String fieldKey = rto.getFieldKey();
                                    if (fieldKey != null) {
                                        @DrawableRes int drawableRes = ResourceUtils.getDrawableRes(view.getContext(),
                                                fieldKey);

                                        (expandableView).getTextView().setCompoundDrawablesWithIntrinsicBounds(rto.isExpanded() ? 0 : drawableRes, 0, 0, 0);

                                    }

                                }

                                // A changed selection only updates the counter of the counter row;
                                // the icon rotation is left as it was.
                                if (bundle.getBoolean("KEY_SELECTION_STATE_CHANGED", false)) {
                                    if (view instanceof AdvancedFilterCountView) {
                                        int count = rto.getSelectedFilterCount();
                                        AdvancedFilterCountView countView = (AdvancedFilterCountView) view;

                                        countView.getCounterTextView().setText(String.valueOf(count));
                                        countView.getCounterTextView().setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
                                    }
                                }
                            }
                        }
                        // When the first payload is a Bundle and the row is expandable, the
                        // updates above are complete. Otherwise, including when there are no
                        // payloads, the base class handles the bind.
                        if (payloads.get(0) instanceof Bundle && view instanceof AdvancedFilterExpandableView) {
                            return;
                        }
                    }
                }
            }
            super.onBindViewHolder(holder, position, payloads);
        }

        /**
         * Plain holder; every row state lives in the custom view it wraps.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {

            ViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * The overlay covers the row and takes the taps, so the switch itself is only set from
         * code.
         */
        class OptionSwitchViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            SwitchCompat switchButton;
            View overlay;

            OptionSwitchViewHolder(View itemView) {
                super(itemView);
                this.titleView = itemView.findViewById(R.id.txt_options_item_title);
                this.switchButton = itemView.findViewById(R.id.switch_button);
                this.overlay = itemView.findViewById(R.id.option_overlay_selector);

            }
        }
    }

    /**
     * Reloads once after a return from the profile editor, so a field completed there is seen by
     * the filters.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (profileEditorOpened) {
            if (viewModel != null) {
                profileEditorOpened = false;
                viewModel.loadData();
            }
        }
    }

    /**
     * Sends the settings every time the fragment stops, before the base class runs; the result
     * reaches the activity through the observer set up in setupLayout.
     */
    @Override
    public void onStop() {

        if (viewModel != null) {
            viewModel.sendSettings();
        }

        super.onStop();
    }
}
