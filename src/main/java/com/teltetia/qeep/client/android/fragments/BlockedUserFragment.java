/*
 * Lists the users the current user has blocked, using the generic user-list machinery with the
 * blocked list type. In the adapter, the secondary button removes an entry through the view model,
 * tapping a profile image opens that user's profile, and the primary button does nothing. The view
 * model is scoped to this fragment, and the remaining overrides supply the layout manager, toolbar
 * title and empty-state text, button text and image.
 */
package com.teltetia.qeep.client.android.fragments;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.repositories.BlockedUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.BlockedUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto;
import com.teltetia.qeep.client.android.model.viewmodel.BlockedUserListViewModel;
import com.teltetia.qeep.client.android.view.adapter.BlockedUserAdapter;

public class BlockedUserFragment
        extends GenericUserListFragment<BlockedListUserRto, BlockedUserListRtoDao, BlockedUserRtoRepository, BlockedUserListViewModel, BlockedUserAdapter>
        implements NoBottomNavigation, BackStackEntry, UpNavigatable {

    @Override
    protected void setupAdapter() {
        // The adapter is assigned before super.setupAdapter() runs, so the base class sees this
        // instance.
        adapter = new BlockedUserAdapter(activity()) {
            @Override
            public void OnPrimaryButtonAction(BlockedListUserRto item) {
                // No action in use for this.
            }

            @Override
            public void OnSecondaryButtonAction(BlockedListUserRto item) {
                // Removal goes through viewModel.delete; while viewModel is null the button does
                // nothing.
                if (viewModel != null) {
                    viewModel.delete(item);
                }
            }

            @Override
            public void OnProfileImageAction(BlockedListUserRto item) {
                BaseActivity activity = activity();
                // Opens the profile with the source tag "blocked" and the user's image URL; hosts
                // that are not a FragmentManagerActivity ignore the tap.
                if (activity instanceof FragmentManagerActivity) {
                    ((FragmentManagerActivity) activity).openProfile(item.userRto.uid, "blocked", item.userRto.imageURL);
                }
            }

        };
        super.setupAdapter();
    }

    @Override
    public ListType getListType() {
        return ListType.blocked;
    }

    @Override
    protected void setupLayoutManager() {
        // A plain vertical list of blocked users.
        layoutManager = new LinearLayoutManager(activity());
    }

    @Override
    protected void setupViewModel() {
        // ViewModelProvider(this) scopes the view model to this fragment, so it is not shared
        // through the activity; it is assigned before super.setupViewModel() runs.
        viewModel = new ViewModelProvider(this).get(BlockedUserListViewModel.class);
        super.setupViewModel();
    }

    @Override
    protected int getEmptyViewButtonTextRes() {
        return R.string.empty_data_btn_text_discover;
    }


    @Override
    public int getToolbarTitleRes() {
        return R.string.fragment_title_blocked_users;
    }


    @Override
    public int getEmptyViewTextRes() {
        return R.string.blocked_users_empty_text;
    }

    @Override
    public int getEmptyViewImageRes() {
        return R.drawable.ic_circle_grey_blocked;
    }

}
