/*
 * Shows the user's general account settings (name, birthdate, gender, email, password) as a list
 * and sends each tapped row to an edit dialog or detail screen. setup obtains an activity-scoped
 * UserRegistrationViewModel and pushes the email-confirmation state from MeRtoViewModel into it.
 * setupLayout then wires the RecyclerView and adapter, hands translated labels to the view model,
 * and observes its option list and its map of locked fields. onOptionSelectedChanged consults that
 * locked-field map, so a row tapped before the map arrives is treated as editable.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.events.DialogFragmentEvent;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.edit.OptionLike;
import com.teltetia.qeep.client.android.fragments.edit.OptionSelectedListener;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.repositories.UserRegistrationRepository;
import com.teltetia.qeep.client.android.model.viewmodel.MeRtoViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.UserRegistrationViewModel;
import com.teltetia.qeep.client.android.view.ListPaddingDecoration;
import com.teltetia.qeep.client.android.view.adapter.SettingsOptionAdapter;

import java.util.Map;

public class GeneralSettingsFragment extends BaseRecyclerApiFragment implements OptionSelectedListener, NoBottomNavigation, BackStackEntry, UpNavigatable {

	/**
	 * Argument keys under which the tapped option's key, title and current subtitle are handed to
	 * the opened dialog or edit screen.
	 */
	public static final String BUNDLE_KEY_OPTION_KEY = "option_key";
	public static final String BUNDLE_KEY_OPTION_TITLE = "option_title";
	public static final String BUNDLE_KEY_OPTION_VALUE = "option_value";

	public static final String BUNDLE_KEY_UPDATE_LISTENER = "update_listener";

	private UserRegistrationViewModel viewModel;

	private SettingsOptionAdapter adapter;

	String titleFirstName;
	String titleBirthday;
	String titleGender;
	String titleEmail;
	String titlePassword;
	String genderMale;
	String genderFemale;
	String verifyEmailMessage;
	/**
	 * Latest non-null map from the view model's final-fields LiveData; a true entry marks a field
	 * that can no longer be edited.
	 */
	private Map<String, Boolean> mFinalFields;

	public static GeneralSettingsFragment newInstance() {
		Bundle bundle = new Bundle();
		GeneralSettingsFragment fragment = new GeneralSettingsFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void setup() {
		super.setup();
		BaseActivity activity = activity();
		if (activity != null) {
			// Scoped to the activity, so any other component of this activity that asks for the
			// same class receives the same instance and state.
			ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
			this.viewModel = viewModelProvider.get(UserRegistrationViewModel.class);
			// This fragment is the lifecycle owner, so this observer is removed when the fragment
			// is destroyed.
			viewModelProvider.get(MeRtoViewModel.class).getMe().observe(this, meRto -> {
				if (meRto != null) {
					onMeRtoAvailable(meRto);
				}
			});
		}
	}

	/**
	 * Only an unconfirmed email is forwarded, as false. A confirmed state is never written here,
	 * so the view model keeps whatever it already holds in that case.
	 */
	private void onMeRtoAvailable(@NonNull final MeRto meRto) {
		if(!meRto.isEmailConfirmed()) {
			viewModel.setEmailConfirmed(meRto.isEmailConfirmed());
		}
	}

	/**
	 * Unknown keys default to editable. With the map {gender=true}, isFinal("gender") is true and
	 * isFinal("name") is false, and a null map gives false for every key.
	 */
	private boolean isFinal(final String key) {
		if (mFinalFields != null) {
			Boolean isFinal = mFinalFields.get(key);
			if (isFinal != null) {
				return isFinal;
			}
		}
		return false;
	}

	@Override
	protected void setupLayout() {
		setToolbarTitle(R.string.settings_entry_general);
		// This screen never shows the empty-state block; it is hidden whenever the layout provides
		// it.
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
		Context context = getContext();
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		// Decoration and adapter are created only when a context exists. Without one the list has
		// no adapter, and the options observer then skips its updates.
		if (context != null) {
			recyclerView.addItemDecoration(new ListPaddingDecoration(context, 55));
			adapter = new SettingsOptionAdapter(context, this);
			recyclerView.setAdapter(adapter);
		}

		// The labels map is changed in place and written back so the view model sees the localized
		// strings. Its keys match the option keys handled in onOptionSelectedChanged, plus the
		// gender values and the verification message named by the repository.
		Map<String, String> translatedLabels = viewModel.getTranslatedLabels().getValue();
		if(translatedLabels != null) {
			translatedLabels.put("name", getString(R.string.sign_up_first_name_title));
			translatedLabels.put("birthdate", getString(R.string.sign_up_birthday_title));
			translatedLabels.put("gender", getString(R.string.sign_up_gender_title));
			translatedLabels.put("password", getString(R.string.settings_general_change_password_title));
			translatedLabels.put("email", getString(R.string.sign_up_email_title));
			translatedLabels.put(UserRegistrationRepository.FIELD_GENDER_MALE, getString(R.string.sign_up_gender_male));
			translatedLabels.put(UserRegistrationRepository.FIELD_GENDER_FEMALE, getString(R.string.sign_up_gender_female));
			translatedLabels.put(UserRegistrationRepository.VERIFY_EMAIL_MESSAGE, getString(R.string.dialog_verify_email_message));
		}

		viewModel.setTranslatedLabels(translatedLabels);
		// Every emitted options list is pushed to the adapter, which redraws the rows.
		viewModel.getOptions().observe(this, options -> {
		 	if(adapter != null) {
                adapter.setOptions(options);
            }
        });

		// A null emission is ignored, so the last known locks stay in effect.
		viewModel.getFinalFields().observe(this, mFinalFields -> {
			if (mFinalFields != null) {
				this.mFinalFields = mFinalFields;
			}
		});
	}

	@Override
	public void onOptionSelectedChanged(OptionLike option, boolean isSelected) {
		// Every target receives the option's key, title and subtitle, with the subtitle standing
		// for the current value.
		Bundle bundle = new Bundle();
		bundle.putString(GeneralSettingsFragment.BUNDLE_KEY_OPTION_KEY, option.getKey());
		bundle.putString(GeneralSettingsFragment.BUNDLE_KEY_OPTION_TITLE, option.getTitle());
		bundle.putString(GeneralSettingsFragment.BUNDLE_KEY_OPTION_VALUE, option.getSubtitle());

		BaseActivity activity = activity();
		// A locked gender or birthdate opens a limit dialog without arguments instead of the
		// editor, a locked name or email does nothing, and password always opens its editor. Any
		// other key is ignored. Navigation needs a FragmentManagerActivity; with any other
		// activity no screen opens.
		switch (option.getKey()) {
			case "gender":
				if(!isFinal("gender")) {
					if (activity instanceof FragmentManagerActivity) {
						((FragmentManagerActivity) activity).showDialogFragmentEvent(new DialogFragmentEvent(DialogFragmentEvent.DialogType.DIALOG_GENDER, bundle));
					}
				} else {
					if (activity instanceof FragmentManagerActivity) {
						((FragmentManagerActivity) activity).showDialogFragmentEvent(new DialogFragmentEvent(DialogFragmentEvent.DialogType.DIALOG_GENDER_LIMIT, null));
					}
				}
				break;
			case "birthdate":
				if(!isFinal("birthdate")) {
					if (activity instanceof FragmentManagerActivity) {
						((FragmentManagerActivity) activity).showDialogFragmentEvent(new DialogFragmentEvent(DialogFragmentEvent.DialogType.DIALOG_BIRTHDAY, bundle));
					}
				} else {
					if (activity instanceof FragmentManagerActivity) {
						((FragmentManagerActivity) activity).showDialogFragmentEvent(new DialogFragmentEvent(DialogFragmentEvent.DialogType.DIALOG_BIRTHDAY_LIMIT, null));
					}
				}
				break;
			case "name":
				if(!isFinal("name") && activity instanceof FragmentManagerActivity) {
					((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.SETTINGS_GENERAL_EDIT_NAME, FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT, bundle);
				}
				break;
			case "email":
				if(!isFinal("email") && activity instanceof FragmentManagerActivity) {
					((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.SETTINGS_GENERAL_EDIT_EMAIL, FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT, bundle);
				}
				break;
			case "password":
				if(activity instanceof FragmentManagerActivity) {
					((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.SETTINGS_GENERAL_EDIT_PASSWORD, FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT, bundle);
				}
                break;
		}
	}

}
