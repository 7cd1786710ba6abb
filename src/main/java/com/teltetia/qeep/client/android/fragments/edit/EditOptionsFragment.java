/*
 * Shows a list of options from an OptionsProvider in a RecyclerView and passes selection changes
 * back to that provider. The provider is read lazily from the fragment arguments, where it is
 * stored wrapped with Parceler, and then cached. When a provider is set, this fragment becomes its
 * delegate and its options-changed listener. On each resume, and whenever the provider reports a
 * change, the fragment hands the provider's current list to the nested adapter. The adapter picks
 * a row layout from each option's mark type and shows a tick, radio, switch or progress indicator.
 * An optional argument can select the email option once, when the layout is set up.
 */
package com.teltetia.qeep.client.android.fragments.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.fragments.settings.LogoViewHolder;
import com.teltetia.qeep.client.android.fragments.settings.SettingActivityStateOptionProvider;
import com.teltetia.qeep.client.android.fragments.settings.SettingsOptionsProvider;
import com.teltetia.qeep.client.android.fragments.settings.SettingsOverviewOptionProvider;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.view.ListPaddingDecoration;
import com.teltetia.qeep.client.android.view.adapter.holder.SettingsOptionViewHolder;

import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

/**
 * Contains options with option to select one or more
 * Create via @see #newInstance
 */

public class EditOptionsFragment extends BaseBusFragment implements
        NoBottomNavigation,
        OptionsChangedListener,
        OptionSelectedListener,
        BackStackEntry, UpNavigatable {

    /**
     * Argument key for the options provider, stored as a Parcelable produced by Parceler and
     * unwrapped in getOptionsProvider.
     */
    public static final String BUNDLE_KEY_OPTIONS_PROVIDER = "options-provider";
    /**
     * Argument key for an option key to select automatically; setupLayout acts only on the value
     * "email" and clears the value after reading it.
     */
    public static final String BUNDLE_KEY_AUTO_OPTION = "auto-option";

    /**
     * Stays null until setupLayout runs with an attached activity, which is why onResume and
     * onOptionsChanged check it.
     */
    protected OptionsAdapter adapter;
    protected RecyclerView optionsRecycler;

    /**
     * The args bundle should hold the wrapped provider under BUNDLE_KEY_OPTIONS_PROVIDER; without
     * it getOptionsProvider returns null and the list stays empty.
     */
    public static EditOptionsFragment newInstance(final Bundle args) {
        final EditOptionsFragment fragment = new EditOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every provider shown by this fragment is reported with the same content name.
     */
    @Override
    public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
        return FirebaseSelectContentEvent.CONTENT_NAME.ACCOUNT_PREFERENCES;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_edit_options;
    }

    @Override
    protected void bindViews(final View v) {
        super.bindViews(v);
        optionsRecycler = v.findViewById(R.id.recycler_view);
    }

    @Override
    protected void setupLayout() {
        final BaseActivity activity = activity();
        if (activity != null) {
            adapter = new OptionsAdapter(activity, this);
            optionsRecycler.setLayoutManager(new LinearLayoutManager(activity));
            // getOptionsProvider has already stored the provider through setOptionsProvider, so
            // this assignment keeps the same reference; it is read here for the padding choice.
            optionsProvider = getOptionsProvider();
            // Only a SettingsOptionsProvider decides whether the list gets top padding; any other
            // provider gets the decoration's defaults.
            if (optionsProvider instanceof SettingsOptionsProvider) {
                final boolean isTopPaddingRequired = ((SettingsOptionsProvider) optionsProvider).isTopPaddingRequired();
                optionsRecycler.addItemDecoration(new ListPaddingDecoration(activity, 16, isTopPaddingRequired, true));
            } else {
                optionsRecycler.addItemDecoration(new ListPaddingDecoration(activity));
            }
            optionsRecycler.setAdapter(adapter);
        }
        // Reads the auto option and clears it in the arguments, so a later setupLayout on the same
        // arguments, such as after the view is recreated, does not select it again.
        final String autoOption = arguments().getString(BUNDLE_KEY_AUTO_OPTION);
        arguments().putString(BUNDLE_KEY_AUTO_OPTION, null);
        if ("email".equals(autoOption)) {
            // Automatically select the email option when requested via arguments
            for (final OptionLike optionLike : getOptionsProvider().getOptions()) {
                // Every option whose key equals "email" is selected, so duplicate keys are all
                // selected; the change goes straight to the provider, not through the adapter.
                if (optionLike.getKey().equals(autoOption)) {
                    getOptionsProvider().onOptionSelectedChanged(optionLike, true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final OptionsProvider optionsProvider = getOptionsProvider();
        if (optionsProvider != null && adapter != null) {
            // Re-attaches the listener that onPause removed, then refreshes the list once so
            // changes made while paused are shown.
            optionsProvider.setOptionsChangedListener(this);
            setToolbarTitle(optionsProvider.getTitle(getContext()));
            onOptionsChanged();
        }
    }

    /**
     * Cached provider; null until getOptionsProvider unwraps one from the arguments or
     * setOptionsProvider is called.
     */
    private OptionsProvider optionsProvider = null;

    protected void setOptionsProvider(final OptionsProvider optionsProvider) {
        // Detaches the previous provider first so it stops calling back into this fragment; with a
        // null argument the fragment ends up with no provider.
        if (this.optionsProvider != null) {
            getOptionsProvider().setDelegate(null);
            getOptionsProvider().setOptionsChangedListener(null);
        }
        this.optionsProvider = optionsProvider;
        if (optionsProvider != null) {
            optionsProvider.setDelegate(this);
            this.optionsProvider.setOptionsChangedListener(this);
        }
    }

    protected OptionsProvider getOptionsProvider() {
        // Unwraps on first use; if the argument is missing or is not an OptionsProvider, nothing
        // is cached and the next call tries again.
        if (optionsProvider == null) {
            final Object unwrappedProvider = Parcels.unwrap(arguments().getParcelable(BUNDLE_KEY_OPTIONS_PROVIDER));
            // Each branch passes the same object to setOptionsProvider, which attaches this
            // fragment as delegate and listener; the casts differ only in static type.
            if (unwrappedProvider instanceof SettingsOverviewOptionProvider) {
                setOptionsProvider((SettingsOverviewOptionProvider)unwrappedProvider);
            } else if (unwrappedProvider instanceof SettingActivityStateOptionProvider) {
                setOptionsProvider((SettingActivityStateOptionProvider)unwrappedProvider);
            } else if (unwrappedProvider instanceof SettingsOptionsProvider) {
                setOptionsProvider((SettingsOptionsProvider)unwrappedProvider);
            } else if (unwrappedProvider instanceof OptionsProvider) {
                setOptionsProvider((OptionsProvider)unwrappedProvider);
            }
        }
        return optionsProvider;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.register(this);
    }

    @Override
    public void onPause() {
        // Stops provider change notices while paused; onResume restores them.
        final OptionsProvider optionsProvider = getOptionsProvider();
        if (optionsProvider != null) {
            optionsProvider.setOptionsChangedListener(null);
        }
        EventBus.unregister(this);
        super.onPause();
    }

    @Override
    public void onOptionsChanged() {
        final OptionsProvider optionsProvider = getOptionsProvider();
        // Ignores notices that arrive before setupLayout has created the adapter.
        if (optionsProvider != null && adapter != null) {
            adapter.setOptions(optionsProvider.getOptions());
        }
    }

    @Override
    public void onOptionSelectedChanged(final OptionLike option, final boolean selected) {
        final OptionsProvider optionsProvider = getOptionsProvider();
        if (optionsProvider != null) {
            // Selection changes from the row holders are forwarded to the provider unchanged; this
            // method does not touch the adapter itself.
            optionsProvider.onOptionSelectedChanged(option, selected);
        }
    }

    /**
     * Renders each OptionLike as a row; the view type is the mark type's ordinal, so the row
     * layouts follow the enum's order.
     */
    private static class OptionsAdapter extends RecyclerView.Adapter<SettingsOptionViewHolder> {

        private final OptionSelectedListener optionSelectedListener;
        private final int listChoiceIndicatorDrawableSingleId;
        private final int listChoiceIndicatorDrawableMultipleId;
        /**
         * Starts empty, so getItemCount is zero until setOptions is called.
         */
        private List<? extends OptionLike> options = Collections.emptyList();

        OptionsAdapter(final Context c, final OptionSelectedListener optionSelectedListener) {
            this.optionSelectedListener = optionSelectedListener;
            // Resolves the theme's single- and multiple-choice drawables for the two attributes in
            // listChoiceDrawablesAttributes. getResourceId falls back to 0 when no resource is
            // found, and recycle hands the TypedArray back after use.
            final TypedArray typedArray = c.obtainStyledAttributes(listChoiceDrawablesAttributes);
            final int indexSingle = typedArray.getIndex(0);
            final int indexMultiple = typedArray.getIndex(1);
            listChoiceIndicatorDrawableSingleId = typedArray.getResourceId(indexSingle, 0);
            listChoiceIndicatorDrawableMultipleId = typedArray.getResourceId(indexMultiple, 0);
            typedArray.recycle();
        }

        @Override
        public int getItemViewType(final int position) {
            final OptionLike optionLike = options.get(position);
            final OptionLike.CheckedMarkType checkedMarkType = optionLike.getMarkType();
            // A null mark type maps to 0, the ordinal of TICK_MARK, so such rows use the generic
            // item layout; HEADER, ordinal 4, yields view type 4.
            return checkedMarkType == null ? 0 : checkedMarkType.ordinal();
        }

        public void setOptions(final List<? extends OptionLike> options) {
            // Keeps the given list itself and redraws every row, since no per-item change
            // information is passed in.
            this.options = options;
            notifyDataSetChanged();
        }

        @Override
        public SettingsOptionViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            OptionLike.CheckedMarkType markType;
            final OptionLike.CheckedMarkType[] values = OptionLike.CheckedMarkType.values();
            // Inverts getItemViewType: view type 4 gives values()[4], HEADER, and so the header
            // layout.
            markType = values[viewType];
            switch (markType) {
                // The four selectable kinds and any other value share the generic option row;
                // onBindViewHolder picks the indicator for each.
                case PENDING:
                case TICK_MARK:
                case RADIO_BUTTON:
                case TOGGLE_BUTTON:
                default: {
                    final View newView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_options_item, parent, false);
                    return new SettingsOptionViewHolder(newView, optionSelectedListener);
                }
                case LOGO: {
                    final View newView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_settings_logo, parent, false);
                    // LogoViewHolder is a SettingsOptionViewHolder subtype, so it fits this
                    // adapter's holder type.
                    return new LogoViewHolder(newView, optionSelectedListener);
                }
                case SPACER: {
                    final View newView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_options_spacer, parent, false);
                    return new SettingsOptionViewHolder(newView, optionSelectedListener);
                }
                case HEADER: {
                    final View newView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_options_header, parent, false);
                    // Header rows get no selection listener.
                    return new SettingsOptionViewHolder(newView, null);
                }
                case INFO: {
                    final View newView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_options_info,parent, false);
                    return new SettingsOptionViewHolder(newView, optionSelectedListener);
                }
                case FOOTER: {
                    final View newView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_options_footer, parent, false);
                    return new SettingsOptionViewHolder(newView, optionSelectedListener);
                }
            }
        }

        @Override
        public void onBindViewHolder(final SettingsOptionViewHolder holder, final int position) {
            // Clears the holder's option before its views change, so a recycled holder keeps no
            // option from its previous row while it is being rebound.
            holder.setOption(null);
            final OptionLike option = options.get(position);
            final String title = option.getTitle();
            if (holder.txtTitle != null) {
                holder.txtTitle.setText(title);
                // A null title hides the title view rather than leaving an empty line.
                holder.txtTitle.setVisibility(title != null ? View.VISIBLE : View.GONE);
            }
            if (holder.txtSubtitle != null) {
                final String subtitle = option.getSubtitle();
                holder.txtSubtitle.setText(subtitle);
                holder.txtSubtitle.setVisibility(subtitle != null ? View.VISIBLE : View.GONE);
            }
            // All indicators are hidden first because holders are recycled; the switch below shows
            // at most one of them again.
            if (holder.progressBar != null) {
                holder.progressBar.setVisibility(View.GONE);
            }
            if (holder.tglOptionsSelected != null) {
                holder.tglOptionsSelected.setVisibility(View.GONE);
            }
            if (holder.switchButton != null) {
                holder.switchButton.setVisibility(View.GONE);
            }
            final OptionLike.CheckedMarkType markType = option.getMarkType();
            if (markType != null) {
                switch (markType) {
                    // TICK_MARK and RADIO_BUTTON share the toggle view and differ only in
                    // background: the multiple-choice drawable here, the single-choice one below.
                    case TICK_MARK: {
                        if (holder.tglOptionsSelected != null) {
                            holder.tglOptionsSelected.setBackgroundResource(listChoiceIndicatorDrawableMultipleId);
                            holder.tglOptionsSelected.setVisibility(View.VISIBLE);
                            holder.tglOptionsSelected.setChecked(option.isSelected());
                        }
                        break;
                    }
                    case TOGGLE_BUTTON: {
                        if (holder.switchButton != null) {
                            holder.switchButton.setVisibility(View.VISIBLE);
                            holder.switchButton.setChecked(option.isSelected());
                        }
                        break;
                    }
                    // PENDING shows only the progress bar, with no selection state.
                    case PENDING: {
                        if (holder.progressBar != null) {
                            holder.progressBar.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    case RADIO_BUTTON: {
                        if (holder.tglOptionsSelected != null) {
                            holder.tglOptionsSelected.setBackgroundResource(listChoiceIndicatorDrawableSingleId);
                            holder.tglOptionsSelected.setChecked(option.isSelected());
                            holder.tglOptionsSelected.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    // HEADER, SPACER, INFO, LOGO and FOOTER rows show no indicator.
                    default:
                        break;
                }
            }
            // Attaches the option last, once the title, subtitle and indicator reflect it.
            holder.setOption(option);
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        /**
         * Order matters: index 0 is the single-choice indicator and index 1 the multiple-choice
         * indicator, as read in the constructor.
         */
        private static final int[] listChoiceDrawablesAttributes = new int[] {
            android.R.attr.listChoiceIndicatorSingle,
            android.R.attr.listChoiceIndicatorMultiple
        };
    }
}
