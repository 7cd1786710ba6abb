/*
 * Runs a step-by-step profile editor. A ViewModel supplies the possible profile entries, and the
 * fragment keeps a queue of the unanswered ones, plus the one named by the start-field argument
 * placed first. A pager that cannot be swiped shows one page per queued entry. Answers arrive
 * through onValueSelected, or through picker dialogs and onDialogResult for languages and height,
 * and both paths end in updateProfile. updateProfile drops the entry, advances the pager, sends
 * the change through QeepApi and stores the reply in the activity-scoped ProfileViewModel.
 * Progress is the number of possible entries minus the number still queued.
 */
package com.teltetia.qeep.client.android.fragments.edit.profile;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto;
import com.teltetia.qeep.client.android.domain.util.UnitConvertUtils;
import com.teltetia.qeep.client.android.fragments.EditProfileEntriesDoneFragment;
import com.teltetia.qeep.client.android.fragments.EditProfileEntryFragment;
import com.teltetia.qeep.client.android.fragments.base.BaseFragment;
import com.teltetia.qeep.client.android.fragments.dialog.AbsPickerDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.HeightPickerDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.LanguagesPickerDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.ProfileEditorCancelDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.base.OnDialogResultListener;
import com.teltetia.qeep.client.android.model.viewmodel.EditProfileViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.profile.ProfileViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileEditorProgressFragment extends ProgressFragment implements OnDialogResultListener, EditProfileEntryFragment.EditProfileOnClickListener {

	/**
	 * Argument key for the field key of the entry to edit first; initPossibleEntries matches it
	 * ignoring case.
	 */
	public static final String START_FIELD_KEY = "start-field-key";

	/**
	 * Value key meaning the user skipped the page instead of choosing a value.
	 */
	public static String VALUE_KEY_SKIP	= "value-key-skip";
	/**
	 * Key of the single option shown on the languages and height pages; choosing it opens the
	 * matching picker dialog instead of sending a value.
	 */
	private static final String VALUE_KEY_YES 	= "value-key-yes";

	private EditProfileViewModel viewModel;
	/**
	 * Set once the user has answered the last entry or confirmed leaving; makes isClosable return
	 * true.
	 */
	private boolean editingFinished;
	/**
	 * True when the queue held exactly one entry after loading; updateProfile then closes the
	 * editor after that single answer.
	 */
	private boolean singleEditMode = false;
	/**
	 * Every entry from the ViewModel; its size is the progress maximum.
	 */
	private List<ProfileEntryV2Rto> possibleEntries;
	/**
	 * Entries still to answer; it shrinks as answers arrive, and the adapter pages over it.
	 */
	private LinkedList<ProfileEntryV2Rto> entries;
	private EditProfileAdapter adapter;
	private String startFieldKey;
	private ProfileViewModel profileViewModel;

	/**
	 * A null bundle is replaced with an empty one, so setup can read the arguments without a null
	 * check.
	 */
	public static ProfileEditorProgressFragment newInstance(Bundle args){
		if(args == null){
			args = new Bundle();
		}
		ProfileEditorProgressFragment pef = new ProfileEditorProgressFragment();
		pef.setArguments(args);
		return pef;
	}

	@Override
	public void setup() {
		super.setup();

		startFieldKey = arguments().getString(START_FIELD_KEY, null);

		BaseActivity activity = activity();
		// Activity-scoped, so it is shared with other fragments of the same activity; it stays
		// null without an activity, and every use checks for that.
		if(activity != null) profileViewModel = new ViewModelProvider(activity).get(ProfileViewModel.class);
		viewModel = new ViewModelProvider(this).get(EditProfileViewModel.class);


		// Each non-null emission rebuilds the queue; later emissions reuse the existing adapter
		// and only notify it.
		viewModel.getPossibleEntries().observe(this, profileEntries -> {
			if(profileEntries != null) initPossibleEntries(profileEntries);
		});
	}

	@Override
	public void setupLayout() {
		setToolbarTitle(R.string.profile_edti_loading);
		// Swiping is off, so pages change only through goToNextPage.
		viewPager.setUserInputEnabled(false);
		viewPager.setOffscreenPageLimit(1);
		viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Progress is recomputed from the queue size on every page change.
				setCurrentProgress(getCurrentProgress());
				// The adapter tags each page fragment with its item id, which is its position.
				Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + position);
				if(fragment instanceof BaseFragment) setToolbarTitle(((BaseFragment) fragment).getToolbarTitle());
				// Skip is offered only while another entry remains to move on to.
				if(fragment instanceof EditProfileEntryFragment) {
					((EditProfileEntryFragment)fragment).setSkipEnabled(entries.size() > 1);
				}
			}
		});
		setupProgressBar();
	}

	@Override
	protected int getProgressMax() {
		// Before entries load, the base class default of zero is used.
		if(possibleEntries == null) return super.getProgressMax();
		return possibleEntries.size();
	}

	@Override
	protected int getCurrentProgress() {
		if(possibleEntries == null || entries == null) return super.getCurrentProgress();
		// For example, 10 possible entries with 7 still queued gives progress 3.
		return getProgressMax() - entries.size();
	}

	private void initPossibleEntries(List<ProfileEntryV2Rto> possibleEntries) {
		if(!possibleEntries.isEmpty()){
			this.possibleEntries = possibleEntries;
			entries = new LinkedList<>();
			ProfileEntryV2Rto startEntry = null;
			for(ProfileEntryV2Rto entry : possibleEntries) {
				// This stays true only if none of the entry's values is selected.
				boolean noValueSelected = true;
				for (ProfileValueV2Rto value : entry.getValues()) {
					if (noValueSelected && !value.isSelected()) continue;
					noValueSelected = false;
				}
				// An entry is kept when nothing is selected, or when its key equals the start key
				// ignoring case, even if it is already filled in; for example, start key "height"
				// keeps a filled HEIGHT entry.
				if (noValueSelected || (startFieldKey!= null && entry.getFieldKey().toUpperCase().equals(startFieldKey.toUpperCase()))) {
					if (startFieldKey != null && entry.getFieldKey().toUpperCase().equals(startFieldKey.toUpperCase())) {
						startEntry = entry;
					} else{
						entries.add(entry);
					}
				}
			}
			// The start entry goes to the head so that pager page 0 shows it.
			if(startEntry !=null ){
				entries.add(0, startEntry);
			}
			sortValues();
			if(entries.size() == 1) singleEditMode  = true;
			viewModel.getSkippable().setValue(entries.size() > 1);
			setupViewPager();
		}
		setupProgressBar();
		// The bar is hidden with fewer than two entries, and also when an empty list left entries
		// null.
		if(progressBar != null) progressBar.setVisibility(entries != null && entries.size() > 1 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Rotates the queue so the first entry whose key equals startFieldKey exactly comes first:
	 * earlier entries are removed and appended in order, so [A, B, S, C] becomes [S, C, A, B]. If
	 * no entry matches, every entry is moved and re-added, which keeps the order unchanged.
	 */
	private void sortValues(){
		if(!entries.isEmpty() && !TextUtils.isEmpty(startFieldKey)){
			LinkedList<ProfileEntryV2Rto> prependValues = new LinkedList<>();
			Iterator<ProfileEntryV2Rto> iterator = entries.iterator();
			while (iterator.hasNext()){
				ProfileEntryV2Rto entry = iterator.next();
				if(entry.getFieldKey().equals(startFieldKey)){
					break;
				}else{
					prependValues.add(entry);
					iterator.remove();
				}
			}
			entries.addAll(prependValues);
		}
	}

	private void setupViewPager() {
		if(adapter == null){
			if(activity() != null) adapter = new EditProfileAdapter(this);
			viewPager.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}

	private void goToNextPage() {
		// Resetting to 0 keeps currentPage + 1 from overflowing int.
		if(viewPager.getCurrentItem() == Integer.MAX_VALUE){
			viewPager.setCurrentItem(0, false);
		}
		int currentPage = viewPager.getCurrentItem();
		viewPager.setCurrentItem(currentPage+1, true);
	}

	@Override
	public void onValueSelected(ProfileEntryV2Rto entry, String valueKey) {
		if(valueKey==null)return;
		// If the skipped entry already has a value, it counts as answered and is removed without
		// sending anything. Otherwise the pager only moves on, and the entry stays queued and
		// comes back when the pages wrap around.
		if(VALUE_KEY_SKIP.equals(valueKey)){
			if(entryHasSelectedValue(entry)){
				updateProfile(entry, null);
			}else
				goToNextPage();
			return;
		}
		ProfileRto profile = null;
		// Choice fields put valueKey into one setter of an otherwise empty ProfileRto, so only
		// that field is sent. Keys not listed here leave profile null, and updateProfile then
		// removes the entry without an API call.
		switch (entry.getFieldKey()){
			case "SMOKER":
				profile = new ProfileRto();
				profile.setSmoking(valueKey);
				break;
			case "EXERCISE":
				profile = new ProfileRto();
				profile.setExercise(valueKey);
				break;
			case "DRINKING":
				profile = new ProfileRto();
				profile.setDrinking(valueKey);
				break;
			case "I_WANT":
				profile = new ProfileRto();
				profile.setIWant(valueKey);
				break;
			case "RELIGION":
				profile = new ProfileRto();
				profile.setReligion(valueKey);
				break;
			case "PROFESSION":
				profile = new ProfileRto();
				profile.setProfession(valueKey);
				break;
			case "RELATIONSHIP":
				profile = new ProfileRto();
				profile.setRelationship(valueKey);
				break;
			case "EDUCATION":
				profile = new ProfileRto();
				profile.setEducation(valueKey);
				break;
			case "FAMILY":
				profile = new ProfileRto();
				profile.setFamily(valueKey);
				break;
			case "PETS":
				profile = new ProfileRto();
				profile.setPets(valueKey);
				break;
			case "LANG":
				// Any LANG key other than the yes key falls through with a null profile.
				if(VALUE_KEY_YES.equals(valueKey)) {
					BaseActivity activity = activity();
					if (activity instanceof FragmentManagerActivity) {
						LanguagesPickerDialogFragment languagesPickerDialogFragment = LanguagesPickerDialogFragment.newInstance(entry);
						((FragmentManagerActivity) activity).showDialogFragment(languagesPickerDialogFragment);
					}
					return;
				}
				break;
			// Height is never sent from here; the picker's result comes back under
			// REQUEST_CODE_PICKER_HEIGHT.
			case "HEIGHT":
				BaseActivity activity = activity();
				if(activity instanceof FragmentManagerActivity){
					HeightPickerDialogFragment heightPickerDialogFragment = HeightPickerDialogFragment.newInstance(entry);
					((FragmentManagerActivity)activity).showDialogFragment(heightPickerDialogFragment);
				}
				return; //do not update normally
		}
		updateProfile(entry, profile);
	}

	@Override
	public void onDialogResult(int requestCode, int resultCode, Bundle data) {
		switch (requestCode){
			case QeepRequestCodes.RequestCode.REQUEST_CODE_PICKER_LANGUAGES:
				if(resultCode == Activity.RESULT_OK){
					// Pickers return the entry and the selected keys as Parceler-wrapped values;
					// results of other types are ignored.
					Object entry = Parcels.unwrap(data.getParcelable(AbsPickerDialogFragment.ENTRY_KEY));
					Object valueKeys = Parcels.unwrap(data.getParcelable(AbsPickerDialogFragment.SELECTED_VALUE_KEYS));
					if(entry instanceof ProfileEntryV2Rto && valueKeys instanceof ArrayList){
						ArrayList<String> languages = (ArrayList<String>) valueKeys;
						ProfileRto profile = new ProfileRto();
						// an empty selection is sent as the "NULL" marker
						if(languages.isEmpty()) {
							languages.add("NULL");
						}
						profile.setLanguages(languages);
						updateProfile((ProfileEntryV2Rto) entry, profile);
					}
				}
				break;
			case QeepRequestCodes.RequestCode.REQUEST_CODE_PICKER_HEIGHT:
				if(resultCode== Activity.RESULT_OK){
					Object entry = Parcels.unwrap(data.getParcelable(AbsPickerDialogFragment.ENTRY_KEY));
					Object valueKeys = Parcels.unwrap(data.getParcelable(AbsPickerDialogFragment.SELECTED_VALUE_KEYS));
					if(entry instanceof ProfileEntryV2Rto && valueKeys instanceof ArrayList){
						ProfileRto profile = new ProfileRto();
						// Only the first selected key is used as the height.
						profile.setHeight(((ArrayList<String>) valueKeys).get(0));
						updateProfile((ProfileEntryV2Rto) entry, profile);
					}
				}
				break;
			case QeepRequestCodes.RequestCode.REQUEST_CODE_PROFILE_EDIT_CANCEL:
				if(resultCode == Activity.RESULT_OK){
					// Set before the back press so that isClosable lets the screen go.
					editingFinished = true;
					BaseActivity activity = activity();
					if(activity != null) {
						activity.onBackPressed();
					}
				}
				break;
		}
	}

	private void updateProfile(ProfileEntryV2Rto entry, ProfileRto profile){
		// Removes the first queued entry with the same field key. The break right after remove
		// matters, because continuing a for-each over a LinkedList after removing from it throws
		// ConcurrentModificationException.
		for(ProfileEntryV2Rto check : entries){
			if(check.getFieldKey().equals(entry.getFieldKey())){
				entries.remove(check);
				viewModel.getSkippable().setValue(entries.size() > 1);
				setupProgressBar();
				break;
			}
		}
		// The pager advances and the adapter is then notified, so pages are rebuilt against the
		// shorter queue and its new modulo.
		goToNextPage();
		adapter.notifyDataSetChanged();
		if(profile != null) {
			// The request is asynchronous and updates profileViewModel with the server's model
			// only on success. setDataEditedLocally is flagged right away, before any response
			// arrives.
			QeepApi.getApi().updateProfile(profile).enqueue(new ApiCallback<ProfileRto>(activity()) {
				@Override
				public void onSuccess(Call<ProfileRto> call, Response<ProfileRto> response, Map<String, String> headers, ProfileRto model) {
					if (profileViewModel != null) profileViewModel.insert(model);
				}
			});
			if(profileViewModel != null) profileViewModel.setDataEditedLocally();
		}
		// In single edit mode, the editor closes as soon as its only entry is handled.
		if(singleEditMode){
			editingFinished = true;
			onCloseNavigation();
		}
	}

	private boolean entryHasSelectedValue(ProfileEntryV2Rto entry) {
		for(ProfileValueV2Rto value : entry.getValues()){
			if(value.isSelected()) return true;
		}
		return false;
	}

	@Override
	public boolean isClosable() {
		return entries == null || entries.isEmpty() || editingFinished;
	}

	@Override
	public void promtForClose() {
		BaseActivity activity = activity();
		if(activity instanceof FragmentManagerActivity){
			ProfileEditorCancelDialogFragment cancelDialogFragment = ProfileEditorCancelDialogFragment.newInstance();
			((FragmentManagerActivity)activity).showDialogFragment(cancelDialogFragment);
		}
	}

	@Override
	public void onCloseNavigation() {
		// A single remaining entry that already has a value closes without asking. Any other
		// non-empty queue shows the cancel dialog, and its OK result arrives in onDialogResult.
		if(entries != null && !entries.isEmpty()) {
			if(entries.size() == 1 && entryHasSelectedValue(entries.get(0))){
				editingFinished = true;
				super.onCloseNavigation();
			}else {
				promtForClose();
			}
		}else{
			editingFinished = true;
			super.onCloseNavigation();
		}
	}

	public class EditProfileAdapter extends FragmentStateAdapter {

		EditProfileAdapter(@NonNull Fragment fragment) {
			super(fragment);
		}

		@NonNull
		@Override
		public Fragment createFragment(int position) {
			// Positions wrap around the remaining queue by modulo; for example, 3 entries and
			// position 4 give index 1. With one entry, only position 0 shows it and later
			// positions get the done page; an empty queue always gives the done page.
			if((position == 0 && !entries.isEmpty()) || entries.size() > 1) {
				position = position % entries.size();
				ProfileEntryV2Rto entry = entries.get(position);
				switch (entry.getFieldKey()) {
					case "RELATIONSHIP":
					case "FAMILY":
					case "EXERCISE":
					case "I_WANT":
					case "DRINKING":
					case "SMOKER":
					case "RELIGION":
					case "PROFESSION":
					case "EDUCATION":
					case "PETS":
						EditProfileEntryFragment fragment = EditProfileEntryFragment.newInstance(entry);
						fragment.setEditProfileListener(ProfileEditorProgressFragment.this);
						return fragment;
					case "LANG":
						// The languages page shows one yes option, preselected when any language
						// is selected; in that case the picker also opens at once through
						// onValueSelected.
						LinkedHashMap<String, String> values = new LinkedHashMap<>();
						values.put(VALUE_KEY_YES, getString(R.string.profile_edit_languages_yes));
						String selectedValue = null;
						for (ProfileValueV2Rto value : entry.getValues()) {
							if (value.isSelected()) {
								selectedValue = VALUE_KEY_YES;
								break;
							}
						}
						EditProfileEntryFragment frag = EditProfileEntryFragment.newInstance(entry, values, selectedValue);
						frag.setEditProfileListener(ProfileEditorProgressFragment.this);
						if (selectedValue != null)
							onValueSelected(entry, VALUE_KEY_YES);
						return frag;
					case "HEIGHT":
						LinkedHashMap<String, String> heightValues = new LinkedHashMap<>();
						String selected = null;
						for (ProfileValueV2Rto value : entry.getValues()) {
							if (value.isSelected()) {
								// The option label is the text UnitConvertUtils builds from the
								// selected key, or the entry's extra title when nothing is
								// selected; no option is preselected.
								selected = UnitConvertUtils.getHeightOption(value.getValueKey(), null);
								break;
							}
						}
						heightValues.put(VALUE_KEY_YES, selected == null ? entry.getExtraTitle() : selected);
						EditProfileEntryFragment heightFragment = EditProfileEntryFragment.newInstance(entry, heightValues, null);
						heightFragment.setEditProfileListener(ProfileEditorProgressFragment.this);
						return heightFragment;
				}
			}
			return new EditProfileEntriesDoneFragment();
		}

		@Override
		public int getItemCount() {
			// pages wrap around the remaining entries, so the pager is effectively endless
			return entries == null ? 0 : Integer.MAX_VALUE;
		}
	}
}
