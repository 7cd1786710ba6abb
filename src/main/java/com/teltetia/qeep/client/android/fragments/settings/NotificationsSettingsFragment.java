/*
 * Shows the notification settings as one list: one row per event from the shared view model's
 * settings, followed by a sound switch and a vibration switch. Each time the settings change, the
 * whole list is rebuilt, and the two switch states are copied into Storage. Tapping an event row
 * opens its detail screen, with the event wrapped by Parceler and passed as an argument. Flipping
 * a switch writes the new value back to the view model, and onPause asks the view model to send
 * the settings. setupLayout relies on the adapter and view model that setup creates.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.base.BaseApiFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.rto.notification.NotifyEventRto;
import com.teltetia.qeep.client.android.model.viewmodel.NotificationSettingsViewModel;
import com.teltetia.qeep.client.android.utils.Storage;
import com.teltetia.qeep.client.android.view.ListPaddingDecoration;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class NotificationsSettingsFragment extends BaseApiFragment implements BackStackEntry, NoBottomNavigation, UpNavigatable, NotificationSettingsAdapter.OptionListener {

    protected RecyclerView recyclerView;
    protected View emptyView;
    private NotificationSettingsAdapter adapter;
    private NotificationSettingsViewModel viewModel;

    public static NotificationsSettingsFragment newInstance() {
        Bundle args = new Bundle();

        NotificationsSettingsFragment fragment = new NotificationsSettingsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    protected void setup() {
        super.setup();

        BaseActivity activity = activity();
        if (activity != null) {
            // The view model is scoped to the activity, not to this fragment, so it outlives this
            // fragment's view. Any other screen of the same activity that asks for this class gets
            // the same instance.
            viewModel = new ViewModelProvider(activity).get(NotificationSettingsViewModel.class);
        }

        adapter = new NotificationSettingsAdapter();
        adapter.setOptionsListener(this);
    }

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);

        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_data_container);
    }

    @Override
    protected void setupLayout() {
        setToolbarTitle(R.string.account_notification_fragment_title);

        // The placeholder stays hidden. Once settings arrive, the list always holds at least the
        // two switch rows.
        emptyView.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        BaseActivity activity = activity();
        if (activity != null) {
            recyclerView.addItemDecoration(new ListPaddingDecoration(activity, 55));
        }

        if (viewModel != null) {
            // The observer is bound to the view lifecycle, so it is removed when the view is
            // destroyed. A recreated view therefore does not stack up duplicate observers.
            viewModel.getSettings().observe(getViewLifecycleOwner(), (notificationSettings) -> {
                List<NotifyEventRto> subPreferences = notificationSettings.getEvents();
                // Event rows come first, then the sound and vibration rows. For example, three
                // events give five rows, with the switches at positions 3 and 4.
                ArrayList<NotificationPreference> preferences = new ArrayList<>();
                if (subPreferences != null) {
                    preferences.addAll(subPreferences);
                }
                preferences.add(new SwitchOption(R.string.account_notification_sound, notificationSettings.isSoundOn()));
                preferences.add(new SwitchOption(R.string.account_notification_vibration, notificationSettings.isVibrationOn()));

                // Storage gets null when sound or vibration is on and "DISABLED" when it is off.
                Storage.setValue("KEY_SETTINGS_NOTIFICATION_DISABLE_SOUND", notificationSettings.isSoundOn() ? null : "DISABLED");
                Storage.setValue("KEY_SETTINGS_NOTIFICATION_DISABLE_VIBRATION", notificationSettings.isVibrationOn() ? null : "DISABLED");
                // The list is rebuilt in full on every emission, not patched row by row.
                adapter.submit(preferences);
            });
        }
    }

    @Override
    public void reloadData() {

    }

    @Override
    public void onOptionClicked(NotificationPreference option) {
        BaseActivity activity = activity();
        // Only event rows open a detail screen. Switch rows, or a host activity that is not a
        // FragmentManagerActivity, make the tap do nothing.
        if (activity instanceof FragmentManagerActivity && option instanceof NotifyEventRto) {
            Bundle args = new Bundle();
            args.putParcelable(NotificationEventSettingFragment.KEY_NOTIFICATION_EVENT_RTO, Parcels.wrap(option));

            ((FragmentManagerActivity) activity).showDetailFragment(
                    IFragmentContentTypes.ACCOUNT_NOTIFICATION_EVENT_SETUP,
                    FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT,
                    args
            );
        }
    }

    @Override
    public void onOptionChanged(NotificationPreference option, boolean changedTo) {
        if (viewModel != null && option instanceof SwitchOption) {
            SwitchOption switchOption = (SwitchOption) option;
            // The switch is identified by its title resource id, so the two switch titles must
            // stay distinct. A switch with any other title is ignored.
            if (switchOption.getTitle() == R.string.account_notification_sound) {
                viewModel.setSoundOn(changedTo);
            } else if (switchOption.getTitle() == R.string.account_notification_vibration) {
                viewModel.setVibrationOn(changedTo);
            }
        }
    }

    @Override
    public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
        return FirebaseSelectContentEvent.CONTENT_NAME.ACCOUNT_PREFERENCES;
    }


    @Override
    public void onPause() {
        // The settings are sent before super.onPause, so any changes made on this screen go out
        // when the user leaves it.
        if (viewModel != null) {
            viewModel.sendSettings();
        }
        super.onPause();
    }

    /**
     * The selected flag is a snapshot taken when the row is built. Toggling does not change it;
     * onOptionChanged reports the new value to the view model instead.
     */
    public static class SwitchOption implements NotificationPreference {

        private final int title;
        private final boolean selected;

        SwitchOption(final int title, boolean selected) {
            this.title = title;
            this.selected = selected;
        }

        public int getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
