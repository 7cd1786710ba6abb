/*
 * Shows a user profile in a collapsing-toolbar screen and leaves editing and the toolbar menu to
 * subclasses. setup() fetches an activity-scoped ProfileViewModel and observes the profile for
 * getProfileUserId(). Each non-null profile goes through updateProfile, which fills the name and
 * age, the city, the photo pager, the about-me text and the details list. setupLayout must have
 * looked up the name and age views and built the adapter before the first profile arrives, because
 * updateProfile writes into them. loadUserProfile only starts a fetch; its result comes back
 * through the same observer.
 */
package com.teltetia.qeep.client.android.fragments.base;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.ProfileImageViewFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoToolbar;
import com.teltetia.qeep.client.android.interfaces.TransparentStatusBar;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileFieldRto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.model.viewmodel.ProfileViewModel;
import com.teltetia.qeep.client.android.network.callback.base.BaseApiErrorCallback;
import com.teltetia.qeep.client.android.utils.ResourceUtils;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.teltetia.qeep.client.android.view.IndicatorViewPager;
import com.teltetia.qeep.client.android.view.widget.DividerLabel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract layxout controller with base setup for user profile display or editing.
 * Subclasses filll the appropriate handlers for display or editing functionality.
 */
public abstract class AbsProfileFragment extends BaseApiFragment implements NoToolbar, BackStackEntry,
		Toolbar.OnMenuItemClickListener, BaseApiErrorCallback.ApiErrorDelegate, TransparentStatusBar
{
	/** Bundle key for the userID to be displayed */
	public static final String KEY_PROFILE_USER_ID = "userId";
	/**
	 * Argument key for an access value; getAccessFromFlag reads it and loadUserProfile(true)
	 * passes it on to the view model.
	 */
	public static final String KEY_ACCESS_FLAG = "list_type";

	@BindColor(R.color.white)
	protected int colorWhite;

	@BindColor(R.color.transparent)
	protected int colorTransparent;

	@BindView(R.id.coordinator_layout_profile)
	protected CoordinatorLayout coordinatorLayoutProfile;

	@BindView(R.id.app_bar_layout)
	protected AppBarLayout appBarLayout;

	@BindView(R.id.collapsing_toolbar)
	protected CollapsingToolbarLayout collapsingToolbarLayout;

	@BindView(R.id.scroll)
	protected NestedScrollView contentScrollArea;

	@BindViews({R.id.grp_about_me, R.id.profile_divider_about_me})
	List<View> grpAboutMe;

	@BindView(R.id.ProfileAboutMe)
	protected TextView txtAboutMe;

	@BindView(R.id.ConnectInstagramButton)
	protected Button btnInstagram;

	@BindView(R.id.profile_divider_instagram)
	protected DividerLabel instagramDivider;

	@BindView(R.id.profile_container_instagramm)
	protected View instagramContainer;

	@BindView(R.id.profile_view_pager)
	protected IndicatorViewPager viewPager;

	@BindView(R.id.profile_view_pager_instagram)
	protected IndicatorViewPager viewPagerInstagram;

	@BindDrawable(R.drawable.shape_dot_nonselected_white)
	protected Drawable nonSelectedItemDot;

	@BindDrawable(R.drawable.shape_dot_selected_white)
	protected Drawable selectedItemDot;

	@BindView(R.id.item_locked_screen)
	protected View photoLockedScreen;

	@BindView(R.id.item_locked_inner_screen)
	protected View photoLockedInnerScreen;

	@BindView(R.id.profile_photo_locked_text)
	protected TextView photoLockedText;

	@BindView(R.id.photo_locked_button)
	protected Button photoLockedButton;

	/**
	 * Not bound by annotation: the scroll area and the toolbar both hold views with ids name and
	 * age, so setupLayout looks each pair up inside its own container.
	 */
	private TextView profileUsername;

	private TextView profileAge;

	private TextView titleProfileName;

	private TextView titleProfileAge;

	@BindView(R.id.ProfileUserCity)
	protected TextView profileUserCityView;

	@BindView(R.id.UserDetailsContainer)
	protected RecyclerView profileDetailsContainer;

	/**
	 * Created in setupLayout and null before that, which is why updateProfileDetails checks it.
	 */
	private DetailsRecyclerViewAdapter adapter;

	@BindView(R.id.toolbar)
	protected Toolbar toolbar;

	/** ProfileRto for the user being displayed */
	public ProfileRto userProfileRto;

	/** {@link ProfileViewModel} shared with the hosting activity */
	protected ProfileViewModel viewModel;

	@Override
	protected int layoutRes()
	{
		return R.layout.fragment_profile_overview;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View view = super.onCreateView(inflater, container, savedInstanceState);
		// Without this flag the fragment would receive no options-menu callbacks.
		setHasOptionsMenu(true);
		return view;
	}

	@Override
	protected void setup()
	{
		super.setup();
		// Runs after the base setup so that activity() and the view lifecycle owner are there for
		// the observer.
		setupViewModel();
	}

	@CallSuper
	protected void setupViewModel()
	{
		final BaseActivity activity = activity();
		if(activity != null)
		{
			// Scoping the provider to the activity means every fragment of that activity gets the
			// same ProfileViewModel instance.
			viewModel = new ViewModelProvider(activity).get(ProfileViewModel.class);

			// With a null user id nothing is observed, so the screen never receives a profile.
			if(getProfileUserId() != null)
			{
				// The view lifecycle owner removes the observer when the view is destroyed; null
				// emissions are ignored, so the last profile stays on screen.
				viewModel.getProfile(getProfileUserId()).observe(getViewLifecycleOwner(), profile -> {
					if(profile != null)
					{
						updateProfile(profile);
					}
				});
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		// Handles no item itself; returning false lets subclasses or other handlers take the
		// click.
		return false;
	}

	private String getAccessFromFlag()
	{
		// Gives null when the argument is missing, and loadProfile then gets no access value.
		return arguments().getString(KEY_ACCESS_FLAG, null);
	}

	private void setupToolbar()
	{
		final int toolbarMenuRes = getToolbarMenuRes();
		// A menu resource of 0 means no menu, and no click listener is set either.
		if(toolbarMenuRes != 0)
		{
			toolbar.inflateMenu(toolbarMenuRes);
			toolbar.setOnMenuItemClickListener(this);
		}
		toolbar.setNavigationIcon(R.drawable.ic_close_profile);
		// The close icon behaves like the back key; the null check covers a fragment already
		// detached from its activity.
		toolbar.setNavigationOnClickListener(v -> {
			final BaseActivity activity = activity();
			if(activity != null)
			{
				activity.onBackPressed();
			}
		});
	}

	@OnClick(R.id.photo_locked_button)
	void onPhotoLockedButtonClicked(View v) {
		final BaseActivity activity = activity();
		// Only a FragmentManagerActivity can show the photos detail, so other hosts ignore the
		// tap. Back is pressed first to leave this profile, then the photos screen is opened.
		if(activity instanceof FragmentManagerActivity) {
			activity.onBackPressed();
			((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.MY_PHOTOS);
		}
	}

	@Override
	protected void setupLayout()
	{
		profileUsername = contentScrollArea.findViewById(R.id.name);
		profileAge = contentScrollArea.findViewById(R.id.age);

		titleProfileName = toolbar.findViewById(R.id.name);
		titleProfileAge = toolbar.findViewById(R.id.age);

		titleProfileName.setTextAppearance(getContext(), R.style.NameAndAgeProfileTitle_Name);
		titleProfileAge.setTextAppearance(getContext(), R.style.NameAndAgeProfileTitle_Age);

		profileAge.setTextAppearance(getContext(), R.style.NameAndAgeProfile_Age_Light);

		// A transparent expanded title hides the built-in title, so only the custom name and age
		// views show the name.
		collapsingToolbarLayout.setExpandedTitleColor(colorTransparent);
		collapsingToolbarLayout.setCollapsedTitleTextColor(colorWhite);

		adapter = new DetailsRecyclerViewAdapter();
		profileDetailsContainer.setAdapter(adapter);

		photoLockedButton.setText(R.string.non_premium_photo_view_button);

		// Toggles the toolbar name and age by collapse state. verticalOffset runs from 0 when
		// expanded to minus the scroll range when fully collapsed. With a range of 300 and an
		// offset of -300 the sum is 0: the titles are shown and the inner locked screen is hidden.
		// Any other offset hides the titles once and shows the inner locked screen. isShow makes
		// sure this happens once per change, not on every scroll step.
		appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
		{
			boolean isShow = true;
			// -1 marks the range as not yet read; it is cached on the first callback, so a later
			// change in range is not seen.
			int scrollRange = -1;

			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
			{
				if(scrollRange == -1)
				{
					scrollRange = appBarLayout.getTotalScrollRange();
				}

				if(scrollRange + verticalOffset == 0)
				{
					titleProfileName.setVisibility(View.VISIBLE);
					titleProfileAge.setVisibility(View.VISIBLE);
					if(photoLockedInnerScreen != null) {
						photoLockedInnerScreen.setVisibility(View.GONE);
					}
					isShow = true;
				}
				else if(isShow)
				{
					titleProfileName.setVisibility(View.GONE);
					titleProfileAge.setVisibility(View.GONE);
					if(photoLockedInnerScreen != null) {
						photoLockedInnerScreen.setVisibility(View.VISIBLE);
					}
					isShow = false;
				}
			}
		});

		setupToolbar();


		viewPager.initWithFragmentManager(getChildFragmentManager());
		viewPager.setIndicatorDrawable(nonSelectedItemDot, selectedItemDot);
		viewPager.setIndicatorOverlay(true);

		// notify the locked photo screen
		viewPager.setPageSelectedListener(position -> {
			if(userProfileRto != null) {
				ProfilePhotoRto photoRto = userProfileRto.getPhotos().get(position);
				photoLockedScreen.setVisibility(photoRto.isLocked() ? View.VISIBLE : View.GONE);
			}
		});

		viewPagerInstagram.initWithFragmentManager(getChildFragmentManager());

		// The Instagram button, divider and container always start hidden in this class.
		btnInstagram.setVisibility(View.GONE);
		instagramDivider.setVisibility(View.GONE);
		instagramContainer.setVisibility(View.GONE);

		setupAboutMe();

		// Fades the coordinator layout to full opacity over 200 ms.
		fadeInProfile();
	}

	/**
	 * Only starts a load; the profile comes back through the observer registered in
	 * setupViewModel.
	 */
	protected void loadUserProfile(boolean withAccessFlag) {
		if(viewModel != null) {
			viewModel.loadProfile(getProfileUserId(), withAccessFlag ? getAccessFromFlag() : null);
		}
	}

	@CallSuper
	protected void updateProfile(final ProfileRto profile)
	{
		// The field is stored even when it is null, but then no views change and the previous
		// content stays shown.
		userProfileRto = profile;
		if(userProfileRto != null)
		{
			updateUser(profile.getUserRto());
			updateUserStatus(profile);
			updateProfileImages(profile.getPhotos());
			updateAboutMe(profile.getAboutMe());
			updateProfileDetails(profile);
		}

		// Fills the locked-photo message with the profile's user name.
		if(userProfileRto != null && photoLockedText != null) {
			photoLockedText.setText(getString(R.string.non_premium_photo_view_message,
					userProfileRto.getUserRto().name));
		}
	}

	@Override
	public void onFailureExtraWork()
	{
		// default impl
	}

	private void updateProfileImages(List<ProfilePhotoRto> photos)
	{
		// Clearing first makes each update rebuild the pager, so repeated profiles don't add pages
		// twice; a null list leaves it empty.
		viewPager.removeAllFragments();
		if(photos != null)
		{
			ProfilePhotoRto photo;
			for(Iterator<ProfilePhotoRto> iter = photos.iterator(); iter.hasNext(); )
			{
				photo = iter.next();
				viewPager.addFragment(ProfileImageViewFragment.newInstance(photo, null));
			}
		}
	}

	protected ProfileRto getUserProfile()
	{
		return userProfileRto;
	}

	protected abstract Long getProfileUserId();

	@Override
	public void reloadData()
	{

	}

	/**
	 * Checks the ability to edit profile data.
	 * Concrete implementations must return true to reveal profile editor.
	 * Default implementation has editing disabled
	 * @return True if the profile data can be edited from the current user
	 */
	protected boolean isProfileDataEditable() {
		return false;
	}

	private void fadeInProfile()
	{
		if(coordinatorLayoutProfile != null)
		{
			coordinatorLayoutProfile.animate().setDuration(200).alpha(1).start();
		}
	}

	private void updateAboutMe(final String aboutTxt)
	{
		txtAboutMe.setText(aboutTxt);
		// The about-me group is hidden only when editing is off and the text is empty; in an
		// editable profile an empty section stays visible so it can be filled.
		if( !isProfileDataEditable() && TextUtils.isEmpty(aboutTxt))
		{
			for(View view : grpAboutMe) {
				view.setVisibility(View.GONE);
			}
		}
		else
		{
			for(View view : grpAboutMe) {
				view.setVisibility(View.VISIBLE);
			}
			txtAboutMe.setVisibility(View.VISIBLE);
		}
	}


	private void setupAboutMe() {
		// The style is chosen once, when the layout is set up, from isProfileDataEditable.
		if(isProfileDataEditable()) {
			txtAboutMe.setTextAppearance(getContext(), R.style.ProfileEditorStyle);
		} else {
			txtAboutMe.setTextAppearance(getContext(), R.style.TextStyleItemText);
		}
	}

	private void updateUser(final UserRto userRto)
	{
		// The header and the collapsed toolbar each have their own name and age views, so both
		// pairs are set; the age is turned into text with String.valueOf.
		titleProfileName.setText(userRto.name);
		profileUsername.setText(userRto.name);
		titleProfileAge.setText(String.valueOf(userRto.age));
		profileAge.setText(String.valueOf(userRto.age));
	}

	protected void updateUserStatus(final ProfileRto profile)
	{
		if(profileUserCityView != null)
		{
			profileUserCityView.setText(profile.getUserRto().city);
		}

		final BaseActivity activity = activity();
		if(activity != null) {
			// Rebuilds the options menu so it can reflect the newly loaded profile.
			activity.invalidateOptionsMenu();
		}
	}

	@Override
	public void refreshToolBar()
	{
		// Clears the title before the base refresh so no default title shows over the custom name
		// views.
		setToolbarTitle("");
		super.refreshToolBar();
	}

	private void updateProfileDetails(final ProfileRto profileRto)
	{
		if(profileRto == null)
		{
			return;
		}
		if(profileDetailsContainer == null)
		{
			return;
		}
		profileDetailsContainer.removeAllViews();


		final List<DetailsDisplayEntry> newData = new ArrayList<>();
		final boolean isEditable = isProfileDataEditable();
		if(activity() != null && profileRto.getDetails() != null) {
			for(ProfileFieldRto fieldRto : profileRto.getDetails())
			{
				// The star sign entry is always created non-editable, but it can still be
				// clickable when its field is locked.
				if("star_sign".equals(fieldRto.getFieldKey())) {
					// the star sign is never editable
					newData.add(new DetailsDisplayEntry(fieldRto, false));
				} else {
					newData.add(new DetailsDisplayEntry(fieldRto, isEditable));
				}

			}
		}
		if(adapter != null) {
			// The diffing adapter rebinds only the rows that changed.
			adapter.addAll(newData);
		}
	}

	@Override
	public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
		return FirebaseSelectContentEvent.CONTENT_NAME.PROFILE;
	}

	/** Called when a user selects a detail field to edit */
	protected abstract void beginEditing(DetailsDisplayEntry entry);

	/**
	 * Object for a view to display a profile field
	 */
	public class DetailsDisplayEntry {
		public ProfileFieldRto rto;
		private boolean isEditable;

		/**
		 * Data model for detail display fields
		 * @param rto ProfileFieldRto with data
		 * @param editable False if element has no possible edit action.
		 */
		DetailsDisplayEntry(ProfileFieldRto rto, boolean editable) {
			this.rto = rto;
			this.isEditable = editable;
		}

		/**
		 * @return True if the current field has action on touch.
		 */
		public boolean isClickable() {
			// A locked field counts as clickable even in a read-only profile, so tapping it also
			// reaches beginEditing.
			return isEditable || rto.isLocked();
		}

		@Override
		public boolean equals(final Object o) {
			if(o == null) return false;
			if(o == this) return true;
			else if(!o.getClass().equals(getClass())) return false;
			DetailsDisplayEntry other = (DetailsDisplayEntry) o;
			// Equality covers the field data and clickability, so a change in lock or edit state
			// makes DiffUtil rebind the row.
			return rto.equals(other.rto) && isClickable() == other.isClickable();
		}
	}

	private class DetailsRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {
		/** List of items to be displayed */
		List<DetailsDisplayEntry> list = new ArrayList<>();
		DetailsRecyclerViewAdapter() { }

		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
		{
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_profile_details_list_item, parent, false);
			return new ViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position)
		{
			final DetailsDisplayEntry entry = list.get(position);
			// Holders are recycled, so the value text and its color are reset before each bind.
			holder.valueLabel.setText(null);
			holder.valueLabel.setTextColor(holder.defaultValueColors);
			if(entry.rto != null) {
				holder.titleLabel.setText(entry.rto.getFieldText());
				holder.iconView.setImageResource(ResourceUtils.getDrawableRes(holder.iconView.getContext(), entry.rto.getFieldKey()));
				// An empty value leaves a blank label in the default color. A locked field shows a
				// placeholder text in the default color. Only a real value is drawn in the dark
				// color.
				if(!TextUtils.isEmpty(entry.rto.getValueText())) {
					if(entry.rto.isLocked()) {
						holder.valueLabel.setText(R.string.fill_to_display_locked_text);
					} else {
						if ("height".equals(entry.rto.getFieldKey())) {
							// Height values go through StaticMethods.getHeightOption, with an
							// empty string as the second argument, instead of being shown raw.
							String heightText = StaticMethods.getHeightOption(entry.rto.getValueText(), "");
							holder.valueLabel.setText(heightText);
						} else {
							holder.valueLabel.setText(entry.rto.getValueText());
						}
						holder.valueLabel.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_dark));
					}
				}
			}

			if(entry.isClickable()) {
				holder.itemView.setOnClickListener(v -> {
					beginEditing(entry);
				});
			} else {
				// setOnClickListener(null) does not undo clickability left by an earlier row, so
				// it is also cleared explicitly.
				holder.itemView.setOnClickListener(null);
				holder.itemView.setClickable(false);
			}
		}

		@Override
		public int getItemCount()
		{
			return list != null ? list.size() : 0;
		}

		void addAll(final List<DetailsDisplayEntry> newData) {
			// Diff util to update only the entries that changed between the current and the new data
			DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DetailsDisplayEntryDiffUtilCallback(newData, this.list));
			diffResult.dispatchUpdatesTo(DetailsRecyclerViewAdapter.this);
			// The adapter keeps its own list instance and copies the entries, so later changes to
			// newData do not reach it.
			this.list.clear();
			this.list.addAll(newData);
		}

		class DetailsDisplayEntryDiffUtilCallback extends DiffUtil.Callback
		{
			private List<DetailsDisplayEntry> oldList, newList;

			DetailsDisplayEntryDiffUtilCallback(List<DetailsDisplayEntry> newLabels, List<DetailsDisplayEntry> oldLabels) {
				this.newList = newLabels;
				this.oldList = oldLabels;
			}

			@Override
			public int getOldListSize() {
				return oldList != null ? oldList.size() : 0;
			}

			@Override
			public int getNewListSize() {
				return newList != null ? newList.size() : 0;
			}

			@Override
			public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
				// Rows are the same item when their field keys match; an entry without an rto
				// never matches any row.
				return  oldList.get(oldItemPosition).rto != null
						&& newList.get(newItemPosition).rto != null
						&& oldList.get(oldItemPosition).rto.getFieldKey().equals(newList.get(newItemPosition).rto.getFieldKey());
			}

			@Override
			public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
				// Also requiring the same position means an entry that only moved is still treated
				// as changed and rebound.
				return oldList.get(oldItemPosition).equals(newList.get(newItemPosition))
						&& oldItemPosition == newItemPosition;
			}
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		final TextView titleLabel;
		final TextView valueLabel;
		final ImageView iconView;
		final ColorStateList defaultValueColors;
		public ViewHolder(View view)
		{
			super(view);
			titleLabel = view.findViewById(R.id.ProfileDetailsListTitle);
			valueLabel = view.findViewById(R.id.ProfileDetailsListValue);
			iconView = view.findViewById(R.id.ProfileUserDetailsListIcon);
			// The layout's original text colors are captured once, so onBindViewHolder can restore
			// them after a row used the dark color.
			defaultValueColors = valueLabel.getTextColors();
		}
	}
}
