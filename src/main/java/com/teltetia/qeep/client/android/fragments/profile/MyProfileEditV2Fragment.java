/*
 * Editing screen for the user's own profile, built on the profile base screen. It makes its view
 * model from the profile user id, starts loading, and lets the base observers fill the views. Taps
 * go to other screens through a FragmentManagerActivity host: the photo button opens the photos
 * screen, the about-me block opens a dialog whose result is written back to the view model, and
 * each detail row opens the field editor, or the map screen for the home town row.
 */
package com.teltetia.qeep.client.android.fragments.profile;

import android.os.Bundle;
import android.view.View;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileFieldRto;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.dialog.AboutMeDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.base.OnDialogResultListener;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.BackStackPopper;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.viewmodel.profile.CustomViewModelFactory;
import com.teltetia.qeep.client.android.model.viewmodel.profile.MyProfileViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MyProfileEditV2Fragment extends AbsProfileV2Fragment<MyProfileViewModel> implements BackStackPopper,
        BackStackEntry, UpNavigatable, OnDialogResultListener {

    /* UI Controls */
    FloatingActionButton photoBtn;

    /**
     * Without KEY_PROFILE_USER_ID in the bundle, the view model factory gets a null id.
     */
    public static MyProfileEditV2Fragment newInstance(Bundle bundle) {
        MyProfileEditV2Fragment fragment = new MyProfileEditV2Fragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_my_edit_profile_v2;
    }

    @Override
    protected void bindViews(View v) {
        super.bindViews(v);
        photoBtn = v.findViewById(R.id.profile_btn_add_photo);
    }

    //region Photos

    protected void actionOpenMyPhotos() {
        // Navigation needs a FragmentManagerActivity host; with any other activity, or none, the
        // tap does nothing.
        BaseActivity activity = activity();
        if (activity instanceof FragmentManagerActivity) {
            ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.MY_PHOTOS);
        }
    }

    //endregion

    //region setup view model

    @Override
    protected void setupViewModel() {
        BaseActivity activity = this.activity();
        if (activity != null) {
            // Built before super.setupViewModel so the base registers its observers on a non-null
            // view model; with no activity there is neither a view model nor observers.
            this.viewModel = new CustomViewModelFactory(activity.getApplication(), getProfileUserId()).create(MyProfileViewModel.class);
            // Loading starts before observers attach; LiveData hands its latest value to each
            // observer once it is registered.
            loadUserProfile();
        }
        super.setupViewModel();
    }

    //endregion

    //region About Me Edit

    void showAboutMeEditor() {

        BaseActivity activity = activity();
        if (activity instanceof FragmentManagerActivity) {
            // The dialog gets the last about-me text the observer stored, or null if none has
            // arrived yet.
            AboutMeDialogFragment fragment = AboutMeDialogFragment.newInstance(this.aboutMe);
            ((FragmentManagerActivity) activity).showDialogFragment(fragment);
        }
    }

    @Override
    protected void setupAdapter() {
        // Uses the own-profile adapter, whose rows report taps to onItemClicked.
        mAdapter = new MyProfileFieldAdapter();
    }

    protected void setupLayout() {

        super.setupLayout();

        // photoBtn is used without a null check, so this layout must contain
        // profile_btn_add_photo.
        photoBtn.setOnClickListener((view) -> {
            actionOpenMyPhotos();
        });

        photoBtn.setRippleColor(null);

        if (rootContainer != null) {
            rootContainer.setOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
                if (appBarLayout != null && appBarLayout.getTotalScrollRange() != 0) {
                    // Progress is the fraction collapsed: the offset runs from 0 down to minus the
                    // scroll range, so an offset of -150 with a range of 600 gives 0.25, and full
                    // collapse gives 1.0. The zero-range check prevents division by zero.
                    float progress = ((float) -verticalOffset / (float) appBarLayout.getTotalScrollRange());
                    if (photoViewPager != null) {
                        photoViewPager.setProgress(progress);
                    }
                }
            });
        }

        if (aboutMeContainer != null) {
            // Both the container and the text open the editor, so a tap anywhere on the about-me
            // block works.
            aboutMeContainer.setOnClickListener(v -> {
                showAboutMeEditor();
            });
        }
        if (txtAboutMe != null) {
            txtAboutMe.setOnClickListener(v -> {
                showAboutMeEditor();
            });
        }
    }

    @Override
    public void onItemClicked(ProfileFieldRto item, View v) {
        // Both adapters pass a null view, and it is not used here.
        beginEditing(item);
    }

    protected void beginEditing(ProfileFieldRto field) {
        // The field key must not be null here; a HOME_TOWN row opens the map screen instead of the
        // field editor.
        if (field.getFieldKey().equals("HOME_TOWN")) {
            BaseActivity activity = activity();
            if (activity instanceof FragmentManagerActivity) {
                ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.OPEN_GOOGLE_MAPS);
            }

        } else {
            BaseActivity activity = activity();
            if (activity instanceof FragmentManagerActivity) {
                Bundle args = new Bundle();
                // The editor receives the tapped field's key under "start-field-key" and opens
                // with no animation.
                args.putString("start-field-key", field.getFieldKey());

                ((FragmentManagerActivity) activity).showDetailFragment(
                        IFragmentContentTypes.PROFILE_EDITOR,
                        FragmentManagerActivity.AnimationDirection.NONE,
                        args);
            }
        }
    }

    @Override
    protected void setupAboutMe() {
        if (txtAboutMe != null) {
            // Overrides the base reading style with the editor style.
            txtAboutMe.setTextAppearance(getContext(), R.style.ProfileEditorStyle);
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle payload) {
        // Both codes are ignored. Every result is treated as the new about-me text, which
        // comes back to the screen through the getAboutMe observer.
        String aboutMeText = payload.getString("dialog-result");
        if (viewModel != null) {
            // A missing result key gives null, which is passed on as is.
            viewModel.setAboutMe(aboutMeText);
        }
    }

    //endregion

    @Override
    public void reloadData() {

    }

    /**
     * Nothing extra is done after an API failure on this screen.
     */
    @Override
    public void onFailureExtraWork() {

    }
}
