/*
 * Base screen for showing a profile, where subclasses supply the layout, the view model and the
 * adapter. setup builds the adapter first, then registers observers that push the view model's
 * photos, details, name, age, city and about-me text into the views. bindViews looks up views that
 * a given layout may lack, so every use is null-checked. setupLayout then attaches the adapter and
 * divider, the toolbar menu and close button, and the about-me style. Observers use the view
 * lifecycle owner, so they stop when the view is destroyed.
 */
package com.teltetia.qeep.client.android.fragments.profile;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileFieldRto;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.fragments.base.BaseApiFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoToolbar;
import com.teltetia.qeep.client.android.interfaces.OnItemClickListener;
import com.teltetia.qeep.client.android.interfaces.TransparentStatusBar;
import com.teltetia.qeep.client.android.model.viewmodel.profile.UidProfileViewModel;
import com.teltetia.qeep.client.android.network.callback.base.BaseApiErrorCallback;
import com.teltetia.qeep.client.android.view.widget.CollapsingMotionLayout;
import com.teltetia.qeep.client.android.view.widget.EllipsizedNameAgeView;
import com.teltetia.qeep.client.android.view.widget.ProfilePhotoIndicatorViewPager;

/**
 * Base class for all profile Details pages.
 */
public abstract class AbsProfileV2Fragment<T extends UidProfileViewModel> extends BaseApiFragment implements NoToolbar, BackStackEntry,
        Toolbar.OnMenuItemClickListener, BaseApiErrorCallback.ApiErrorDelegate, TransparentStatusBar, OnItemClickListener<ProfileFieldRto>,
        ProfilePhotoIndicatorViewPager.OnPageSelectedListener {

    /**
     * Holds the profile owner's id as a long, read by getProfileUserId.
     */
    public final static String KEY_PROFILE_USER_ID = "profile-user-id";
    public final static String KEY_ACCESS_FROM = "list_type";

    /**
     * A subclass must set this before the setupViewModel here runs; otherwise no observers are
     * registered.
     */
    protected T viewModel;

    /* Parent container */
    protected CollapsingMotionLayout rootContainer;

    /* ToolBar */
    protected Toolbar toolbar;

    /* UI Fields */
    protected ProfilePhotoIndicatorViewPager photoViewPager;
    protected EllipsizedNameAgeView profileNameAndAge;
    protected TextView profileCity;
    protected RecyclerView profileDetailsRecyclerView;
    protected View aboutMeContainer;
    protected View aboutMeDivider;
    protected TextView txtAboutMe;

    /* Adapter */
    protected AbsProfileDetailsAdapter mAdapter;

    /**
     * Last about-me value the observer received, null until it first fires.
     */
    protected String aboutMe;

    @Nullable
    protected Long getProfileUserId() {
        // containsKey is checked because getLong returns 0 for a missing key, which would look
        // like a real id; null means no id was passed.
        if (arguments().containsKey(KEY_PROFILE_USER_ID)) {
            return arguments().getLong(KEY_PROFILE_USER_ID);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    protected void setup() {
        super.setup();
        // The adapter exists before the observers are registered, so the details observer finds
        // mAdapter set instead of dropping the list.
        setupAdapter();
        setupViewModel();
    }

    protected void setupViewModel() {

        if (viewModel != null) {
            viewModel.getProfilePhotos().observe(getViewLifecycleOwner(), (list) -> {
                // A null photo list is ignored, so the pager keeps the photos it already shows.
                if (list != null) {
                    if (photoViewPager != null) {
                        photoViewPager.submit(list);
                    }
                }
            });

            viewModel.getProfileDetails().observe(getViewLifecycleOwner(), (details) -> {
                // Unlike the other observers, this one passes details to submit without a null
                // check.
                if (mAdapter != null) {
                    mAdapter.submit(details);
                }
            });

            // Goes through an overridable method so subclasses can change how the name is shown.
            viewModel.getUserName().observe(getViewLifecycleOwner(), this::onUserNameChanged);

            viewModel.getUserCity().observe(getViewLifecycleOwner(), (city) -> {
                if (city != null) {
                    if (profileCity != null) {
                        profileCity.setText(getString(R.string.profile_current_location_city, city));
                    }
                }
            });

            viewModel.getAboutMe().observe(getViewLifecycleOwner(), (aboutMe) -> {
                // Stored even when null, so later readers see the latest value; a null value
                // empties the text view.
                this.aboutMe = aboutMe;
                if (txtAboutMe != null)
                    txtAboutMe.setText(aboutMe);
            });

            viewModel.getUserAge().observe(getViewLifecycleOwner(), (age) -> {
                if (age != null) {
                    if (profileNameAndAge != null) {
                        profileNameAndAge.setAgeText(age);
                    }
                }
            });
        }
    }

    /**
     * Must assign mAdapter; setupLayout attaches it to the list only when it is non-null.
     */
    protected abstract void setupAdapter();

    @Override
    protected void bindViews(View v) {
        super.bindViews(v);
        rootContainer = v.findViewById(R.id.motionLayout);
        toolbar = v.findViewById(R.id.toolbar);
        photoViewPager = v.findViewById(R.id.profile_view_pager);

        profileNameAndAge = v.findViewById(R.id.name_and_age);
        profileCity = v.findViewById(R.id.profile_city);

        profileDetailsRecyclerView = v.findViewById(R.id.user_details_recycler_view);
        txtAboutMe = v.findViewById(R.id.ProfileAboutMe);
        aboutMeContainer = v.findViewById(R.id.container_about_me);
        aboutMeDivider = v.findViewById(R.id.profile_divider_about_me);
    }

    /**
     * Needs bindViews to have run first, since every view reference used here comes from it.
     */
    protected void setupLayout() {

        if (photoViewPager != null) {
            photoViewPager.setOnPageSelectedListener(this);
        }

        if (profileDetailsRecyclerView != null) {

            if (mAdapter != null) {
                mAdapter.setOnItemClickListener(this);
                profileDetailsRecyclerView.setAdapter(mAdapter);
            }

            // When the divider drawable cannot be loaded, the decoration keeps its default
            // divider.
            DividerItemDecoration divider = new DividerItemDecoration(profileDetailsRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
            Drawable dividerDrawable = ContextCompat.getDrawable(profileDetailsRecyclerView.getContext(), R.drawable.vertical_profile_details_divider);
            if (dividerDrawable != null) {
                divider.setDrawable(dividerDrawable);
            }

            // Decorations add up, so this must run once per list view or rows get extra dividers.
            profileDetailsRecyclerView.addItemDecoration(divider);
        }

        setupToolbar();
        setupAboutMe();
    }

    protected void setupAboutMe() {
        if (txtAboutMe != null) {
            txtAboutMe.setTextAppearance(getContext(), R.style.TextStyleItemText);
        }
    }

    protected void setupToolbar() {
        if (toolbar != null) {
            int menuRes = getToolbarMenuRes();
            // A menu id of 0 means no menu and no item click listener.
            if (menuRes != 0) {
                toolbar.inflateMenu(menuRes);
                toolbar.setOnMenuItemClickListener(this);
            }

            toolbar.setNavigationIcon(R.drawable.ic_close_profile);
            // The close icon acts like the back button; activity() can be null when the fragment
            // is detached, which is checked.
            toolbar.setNavigationOnClickListener(view -> {
                BaseActivity activity = activity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            });

        }
    }

    protected void loadUserProfile() {
        if (viewModel != null) {
            // Loads with a null argument; this only does something after a subclass has set
            // viewModel.
            viewModel.loadProfile(null);
        }
    }

    protected void onProfileChanged() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    protected @Nullable String getAccessFrom() {
        // Returns null when no access origin was passed.
        return this.arguments().getString(KEY_ACCESS_FROM, null);
    }

    @Override
    public void refreshToolBar() {
        super.refreshToolBar();
        // Clears any title the base class set on refresh.
        setToolbarTitle("");
    }

    @Override
    public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
        return FirebaseSelectContentEvent.CONTENT_NAME.PROFILE;
    }

    /**
     * A null name is ignored, so the view keeps the last name shown.
     */
    protected void onUserNameChanged(final String name) {
        if (name != null) {
            if (this.profileNameAndAge != null) {
                this.profileNameAndAge.setNameText(name);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false marks every item as unhandled; subclasses override this for their own
        // menu items.
        return false;
    }

    /**
     * Does nothing by default; the photo pager calls it once setupLayout has registered this
     * fragment as its listener.
     */
    @Override
    public void onPageSelected(int position) {

    }
}
