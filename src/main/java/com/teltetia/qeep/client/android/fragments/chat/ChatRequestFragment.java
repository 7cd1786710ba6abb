/*
 * Shows the list of incoming chat requests by filling in the hooks of GenericUserListFragment. It
 * supplies a vertical LinearLayoutManager, a ChatRequestListViewModel scoped to the host activity,
 * and a ChatRequestAdapter whose buttons open a chat, delete the request or open the sender's
 * profile. initialLoading asks the view model to load. The toolbar title and the empty-state text,
 * image and button label come from fixed resources. adapter and viewModel are created before the
 * super versions of setupAdapter and setupViewModel run, so the base class sees them already set.
 */
package com.teltetia.qeep.client.android.fragments.chat;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.fragments.GenericUserListFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.repositories.ChatRequestUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.ChatRequestUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto;
import com.teltetia.qeep.client.android.model.viewmodel.ChatRequestListViewModel;
import com.teltetia.qeep.client.android.view.adapter.ChatRequestAdapter;

public class ChatRequestFragment extends GenericUserListFragment<ChatRequestListUserRto, ChatRequestUserListRtoDao, ChatRequestUserRtoRepository, ChatRequestListViewModel, ChatRequestAdapter> implements NoBottomNavigation, BackStackEntry, UpNavigatable {

    // Fragment Factory Method:
    public static ChatRequestFragment newInstance() {
        // An empty Bundle is still attached, so the fragment has an arguments object from
        // creation.
        Bundle args = new Bundle();
        ChatRequestFragment fragment = new ChatRequestFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialLoading() {
        // Both flags are passed as true; nothing loads if setupViewModel found no activity and
        // left viewModel null.
        if (viewModel != null) viewModel.loadData(true, true);
    }

    @Override
    public ListType getListType() {
        return ListType.chat_requests;
    }

    @Override
    protected void setupAdapter() {
        // Built before super.setupAdapter so the base setup works on this adapter instance.
        adapter = new ChatRequestAdapter(activity()) {
            @Override
            public void OnPrimaryButtonAction(ChatRequestListUserRto rto) {
                // OnPrimaryButtonAction: => open chat
                if (rto != null) {
                    // Only a QeepMainActivity host opens the chat; under any other host, or with a
                    // null rto, the tap does nothing.
                    final Long partnerUid = rto.userRto.uid;
                    final BaseActivity activity = ChatRequestFragment.this.activity();
                    if (activity instanceof QeepMainActivity) {
                        QeepMainActivity mainActivity = (QeepMainActivity) activity;
                        mainActivity.openChat(partnerUid, "chat_requests");
                    }
                }
            }

            // Deletion is delegated to the view model with rto passed through as given; nothing
            // happens while viewModel is null.
            @Override
            public void OnSecondaryButtonAction(ChatRequestListUserRto rto) {
                // OnSecondaryButtonAction: => delete request
                if (ChatRequestFragment.this.viewModel != null) ChatRequestFragment.this.viewModel.delete(rto);
            }

            @Override
            public void OnProfileImageAction(ChatRequestListUserRto rto) {
                // The profile opens with the sender's uid and image URL only when the host is a
                // FragmentManagerActivity.
                final BaseActivity activity = ChatRequestFragment.this.activity();
                if (activity instanceof FragmentManagerActivity) {
                    ((FragmentManagerActivity) activity).openProfile(rto.userRto.uid, "chat_requests", rto.userRto.imageURL);
                }
            }
        };

        super.setupAdapter();
    }

    @Override
    protected boolean isScrollPositionCloseToZero() {
        // Counts as near the top only when scrolling has stopped and the first fully visible row
        // is at position 10 or less; for example, resting with row 7 at the top returns true,
        // while a fling in progress returns false. If no row is fully visible, the call gives
        // RecyclerView.NO_POSITION (-1), which also passes.
        return recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() <= 10;
    }

    @Override
    protected void setupLayoutManager() {
        layoutManager = new LinearLayoutManager(activity());
    }

    @Override
    protected void setupViewModel() {
        BaseActivity activity = activity();
        // Taken from the activity's ViewModelProvider, so fragments in the same activity share one
        // ChatRequestListViewModel; with no activity, viewModel stays unset.
        if (activity != null) viewModel = new ViewModelProvider(activity).get(ChatRequestListViewModel.class);

        super.setupViewModel();
    }

    @Override
    protected boolean isScrollToZeroSupported() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplied on each resume so the title is set again whenever this fragment returns to the
        // foreground.
        setToolbarTitle(getToolbarTitleRes());
    }

    @Override
    public int getEmptyViewButtonTextRes() {
        return R.string.empty_data_btn_text_discover;
    }

    @Override
    public int getEmptyViewImageRes() {
        return R.drawable.ic_circle_grey_chat_request;
    }

    @Override
    public int getEmptyViewTextRes() {
        return R.string.chat_request_empty_text;
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.chat_request_title;
    }
}
