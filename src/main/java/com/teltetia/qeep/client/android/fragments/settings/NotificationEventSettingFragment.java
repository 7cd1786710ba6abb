/*
 * Edits which delivery channels (email, push, in-app) are enabled for a single notification event.
 * setup unwraps the event's NotifyEventRto from the arguments and obtains the activity-scoped
 * NotificationSettingsViewModel. setupLayout then titles the screen after the event, sets each
 * switch from the selected actions, hides the channels the event does not offer, and only
 * afterwards attaches the toggle handlers. Each toggle adds or removes its action on the held
 * event object, and pausing the screen asks the view model to send the settings.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.rto.notification.NotificationAction;
import com.teltetia.qeep.client.android.model.rto.notification.NotifyEventRto;
import com.teltetia.qeep.client.android.model.viewmodel.NotificationSettingsViewModel;
import com.teltetia.qeep.client.android.utils.ResourceUtils;

import org.parceler.Parcels;

public class NotificationEventSettingFragment extends BaseBusFragment implements NoBottomNavigation, BackStackEntry, UpNavigatable {

	/**
	 * Callers put Parcels.wrap of a NotifyEventRto under this key, because setup reads it back
	 * through Parcels.unwrap.
	 */
	public static String KEY_NOTIFICATION_EVENT_RTO = "key-notification-event-rto";

	View switchMailContainer;

	View switchPushContainer;

	View switchInAppContainer;

	SwitchCompat switchMail;

    SwitchCompat switchPush;

    SwitchCompat switchInApp;

    private NotifyEventRto notifyEventRto;
	private NotificationSettingsViewModel viewModel;

	/**
	 * A null bundle leaves the fragment without arguments.
	 */
	public static NotificationEventSettingFragment newInstance(Bundle args) {
		NotificationEventSettingFragment fragment = new NotificationEventSettingFragment();
		if(args != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	@Override
	protected int layoutRes() {
		return R.layout.fragment_account_notifications_event_setup;
	}

	@Override
	protected void bindViews(View root) {
		super.bindViews(root);
		this.switchMailContainer = root.findViewById(R.id.SwitchNotifyEmailContainer);
		this.switchPushContainer = root.findViewById(R.id.SwitchNotifyPushContainer);
		this.switchInAppContainer = root.findViewById(R.id.SwitchNotifyInAppContainer);
		this.switchMail = root.findViewById(R.id.SwitchNotifyEmail);
		this.switchPush = root.findViewById(R.id.SwitchNotifyPush);
		this.switchInApp = root.findViewById(R.id.SwitchNotifyInApp);
	}

	@Override
	protected void setup() {
		// If the unwrapped value is not a NotifyEventRto, null included, notifyEventRto stays
		// null. The title is then empty, no switch is initialised, and the layout defaults remain.
		Object unwrappedObject = Parcels.unwrap(arguments().getParcelable(KEY_NOTIFICATION_EVENT_RTO));
		if(unwrappedObject instanceof NotifyEventRto) {
			this.notifyEventRto = (NotifyEventRto) unwrappedObject;
		}
		BaseActivity activity = activity();
		if (activity != null) {
			ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
			this.viewModel = viewModelProvider.get(NotificationSettingsViewModel.class);
		}
	}

	@Override
	public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
		return FirebaseSelectContentEvent.CONTENT_NAME.ACCOUNT_PREFERENCES;
	}

	@Override
	protected void setupLayout() {
		BaseActivity parent = activity();
		if(parent != null) {
			NotifyEventRto rto = this.notifyEventRto;
			// The title is resolved from the event enum constant's name through ResourceUtils.
			setToolbarTitle(rto != null ? ResourceUtils.getString(parent, rto.getEvent().name()) : "");
		}
		displayPreferences(notifyEventRto);

		// Handlers are attached after displayPreferences, so the initial setChecked calls do not
		// reach setActionSelected and do not alter the event.
		switchMail.setOnCheckedChangeListener(this::actionSwitchNotifyEmail);
		switchPush.setOnCheckedChangeListener(this::actionSwitchNotifyPush);
		switchInApp.setOnCheckedChangeListener(this::actionSwitchNotifyInApp);
	}

    private void displayPreferences(final NotifyEventRto notifyEventRto) {
        // Nothing is set up unless the event and its selected-action list exist. Each switch is
        // tagged with its action and checked when that action is selected, and its container is
        // hidden when the action is missing from the offered actions. Example: offered [mail,
        // push] with selected [push] shows email off, push on and no in-app row.
        if(notifyEventRto != null && notifyEventRto.getSelectedActions() != null) {

            this.switchMail.setTag(NotificationAction.mail);
            this.switchMail.setChecked(isActionSelected(NotificationAction.mail));
            this.switchMailContainer.setVisibility(isActionAvailable(NotificationAction.mail) ? View.VISIBLE : View.GONE);

            this.switchPush.setTag(NotificationAction.push);
            this.switchPush.setChecked(isActionSelected(NotificationAction.push));
            this.switchPushContainer.setVisibility(isActionAvailable(NotificationAction.push) ? View.VISIBLE : View.GONE);

            this.switchInApp.setTag(NotificationAction.inapp);
            this.switchInApp.setChecked(isActionSelected(NotificationAction. inapp));
            this.switchInAppContainer.setVisibility(isActionAvailable(NotificationAction. inapp) ? View.VISIBLE : View.GONE);

        }
    }

	/**
	 * Both checks return false without an event, so hidden and unchecked are the fallback.
	 */
	private boolean isActionSelected(NotificationAction actionType) {
		NotifyEventRto rto = this.notifyEventRto;
		return rto != null && rto.getSelectedActions().contains(actionType);
	}

	private boolean isActionAvailable(NotificationAction actionType) {
		NotifyEventRto rto = this.notifyEventRto;
		return rto != null && rto.getActionValues().contains(actionType);
	}

	/**
	 * Changes the held event directly and expects notifyEventRto to be set. It is reached only
	 * through the switch handlers attached in setupLayout.
	 */
	private void setActionSelected(@NonNull NotificationAction actionType, boolean value) {
		if(value) {
			notifyEventRto.addAction(actionType);
		} else {
			notifyEventRto.removeAction(actionType);
		}
	}

	public void actionSwitchNotifyEmail(CompoundButton toggle, boolean checked) {
		setActionSelected(NotificationAction.mail, checked);
	}

	public void actionSwitchNotifyPush(CompoundButton toggle, boolean checked) {
		setActionSelected(NotificationAction.push, checked);
	}

	public void actionSwitchNotifyInApp(CompoundButton toggle, boolean checked) {
		setActionSelected(NotificationAction.inapp, checked);
	}

	@Override
	public void onPause() {
		// Settings are sent on every pause, before delegating to the superclass, whether or not a
		// toggle changed; without a view model nothing is sent.
		if(viewModel != null) {
			viewModel.sendSettings();
		}
		super.onPause();
	}
}
