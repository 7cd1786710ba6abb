/*
 * Shows another user's profile and lets the viewer like, dislike, chat with, favourite, block,
 * unblock, unmatch or report that user. setupViewModel builds an OtherProfileViewModel for the
 * user id held in the arguments, and its observers feed the fields this class keeps: gender,
 * isLiked, userRto and contactStatus. Later clicks and server callbacks read those fields, for
 * example to pick a gendered toast. Each successful server call ends in loadUserProfile, which
 * refreshes the view model, and a change to the profile rebuilds the toolbar menu. A local
 * broadcast receiver registered in setup reloads the profile when this user is dropped from chat
 * requests, and onDestroy unregisters it.
 */
package com.teltetia.qeep.client.android.fragments.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.ChatActivity;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.BaseBottomNavigationBarActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileFieldRto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.bottom.FillToUnlockDialogFragment;
import com.teltetia.qeep.client.android.interfaces.Finishable;
import com.teltetia.qeep.client.android.interfaces.KeepEventBusOnPause;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.OnProfileLikedListener;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.RatingResultRto;
import com.teltetia.qeep.client.android.model.rto.RatingRto;
import com.teltetia.qeep.client.android.model.rto.StatusRto;
import com.teltetia.qeep.client.android.model.viewmodel.CurrentUserRtoViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.profile.CustomViewModelFactory;
import com.teltetia.qeep.client.android.model.viewmodel.profile.OtherProfileViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The fragment is its own toolbar menu listener and its own dialog click listener. blockedByUser
 * is set only by the block and unblock callbacks and is what shouldFinish reports.
 */
public class ProfileV2Fragment extends AbsProfileV2Fragment<OtherProfileViewModel> implements Finishable, KeepEventBusOnPause, NoBottomNavigation, Toolbar.OnMenuItemClickListener, BaseBottomSheetDialogFragment.DialogItemClickListener {
    private boolean blockedByUser;
    private UserRto userRto;
    private BroadcastReceiver updateReceiver;
    private Gender gender;
    private boolean isLiked;
    private CurrentUserRtoViewModel currentUserRtoViewModel;
    private ContactStatus contactStatus;

    protected MotionLayout motionLayout;
    protected View photoLockedScreen;
    protected TextView photoLockedTitle;
    protected TextView photoLockedText;
    protected PrimaryButton photoLockedButton;
    protected FloatingActionButton closeButton;
    protected FloatingActionButton chatButton;
    protected FloatingActionButton likeButton;

    /**
     * A null listType leaves the "list_type" key out of the arguments entirely, while the user id
     * is always stored under "profile-user-id".
     */
    public static ProfileV2Fragment newInstance(
            final long userId,
            final String listType
    ) {
        Bundle args = new Bundle();
        if (listType != null) {
            args.putString("list_type", listType);
        }
        args.putLong("profile-user-id", userId);
        ProfileV2Fragment fragment = new ProfileV2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        Menu toolbarMenu = null;
        if (toolbar != null) {
            toolbarMenu = toolbar.getMenu();
        }

        if (viewModel == null || toolbarMenu == null) {
            return;
        }

        ProfileRto profile = viewModel.getProfile().getValue();
        if (profile == null) {
            return;
        }
        MenuItem blockUserMenuItem = toolbarMenu.findItem(R.id.action_profile_block);
        if (blockUserMenuItem != null) {
            // Block is offered only when the contact status is not MATCH and the user is not
            // already blocked. For example, MATCH with blocked false hides both block and unblock
            // and shows unmatch. A null contact status counts as "not a match".
            blockUserMenuItem.setVisible(!(profile.getContactStatus() != null && ContactStatus.MATCH.toString().toUpperCase().equals(profile.getContactStatus().name().toUpperCase())) && !profile.isBlocked());
        }

        MenuItem unblockUserMenuItem = toolbarMenu.findItem(R.id.action_profile_unblock);
        if (unblockUserMenuItem != null) {
            // Unblock is the exact complement of the blocked flag, so block and unblock never show
            // at the same time.
            unblockUserMenuItem.setVisible(profile.isBlocked());
        }

        MenuItem unmatchUserMenuItem = toolbarMenu.findItem(R.id.action_profile_unmatch);
        if (unmatchUserMenuItem != null) {
            unmatchUserMenuItem.setVisible(profile.getContactStatus() != null && ContactStatus.MATCH.toString().toUpperCase().equals(profile.getContactStatus().name().toUpperCase()));
        }

        MenuItem reportMenuItem = toolbarMenu.findItem(R.id.action_profile_report);
        if (reportMenuItem != null) {
            reportMenuItem.setVisible(true);
        }

        MenuItem favoriteMenuItem = toolbarMenu.findItem(R.id.action_profile_favorite);
        if (favoriteMenuItem != null) {
            // Favorite and remove-favorite follow isFavorited in opposite directions, so exactly
            // one of the two is visible.
            favoriteMenuItem.setVisible(!profile.isFavorited());
        }

        MenuItem removeFavoriteMenuItem = toolbarMenu.findItem(R.id.action_profile_remove_favorite);
        if (removeFavoriteMenuItem != null) {
            removeFavoriteMenuItem.setVisible(profile.isFavorited());
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_profile_overview_v2;
    }

    @Override
    protected void setup() {
        super.setup();
        // The receiver reacts only when all of these hold: the action is "REMOVE_USER", the
        // "list_type" extra is "chat_requests", and the "uid" extra equals the user shown here.
        // Anything else is ignored.
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                String listType = intent.getStringExtra("list_type");
                if (action != null
                        && !TextUtils.isEmpty(listType)
                        && "chat_requests".equals(listType)
                        && "REMOVE_USER".equals(action)) {
                    Long profileUserId = getProfileUserId();
                    if (profileUserId != null) {
                        // A missing "uid" extra becomes 0, which matches only if the profile's own
                        // id is 0.
                        long removedUid = intent.getLongExtra("uid", 0L);
                        // The primitive removedUid is boxed to a Long here, so this compares
                        // values rather than references.
                        if (profileUserId.equals(removedUid)) {
                            loadUserProfile();
                        }
                    }
                }
            }
        };
        final BaseActivity activity = activity();
        if (activity != null) {
            // This view model is scoped to the activity, so other fragments in the same activity
            // see the user that the user observer pushes into it.
            currentUserRtoViewModel = new ViewModelProvider(activity).get(CurrentUserRtoViewModel.class);
            // subscribe to local broadcasts
            IntentFilter filter = new IntentFilter("REMOVE_USER");
            // The filter names only the action, so the list-type and uid checks in onReceive do
            // the rest of the filtering. The receiver is registered only when an activity is
            // present, and onDestroy undoes it.
            LocalBroadcastManager.getInstance(activity).registerReceiver(updateReceiver, filter);
        }
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        motionLayout = rootView.findViewById(R.id.scrolling_content);
        photoLockedScreen = rootView.findViewById(R.id.item_locked_screen);
        photoLockedTitle = rootView.findViewById(R.id.photo_locked_title);
        photoLockedText = rootView.findViewById(R.id.photo_locked_text);
        photoLockedButton = rootView.findViewById(R.id.photo_locked_button);
        // The three floating buttons are wired by position: fab_1 is close, fab_2 is chat and
        // fab_3 is like.
        closeButton = rootView.findViewById(R.id.fab_1);
        chatButton = rootView.findViewById(R.id.fab_2);
        likeButton = rootView.findViewById(R.id.fab_3);
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        if (rootContainer != null) {
            rootContainer.setOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
                // verticalOffset runs from 0 when the bar is fully expanded down to minus the
                // total scroll range when it is collapsed. Negating it and dividing by the range
                // gives a 0..1 progress value; a range of 400 with an offset of -100 gives 0.25. A
                // range of zero is skipped, since it would make the division meaningless.
                if (appBarLayout != null && appBarLayout.getTotalScrollRange() != 0) {
                    final float progress = (-verticalOffset) /
                            (float) appBarLayout.getTotalScrollRange();
                    if (photoViewPager != null) {
                        photoViewPager.setProgress(progress);
                    }
                }
            });
        }
        // Runs the motion layout's transition to its end state one second after layout setup, and
        // checks the field again when the delayed task actually fires.
        motionLayout.postDelayed(() -> {
            if (motionLayout != null) {
                motionLayout.transitionToEnd();
            }
        }, 1000);

        // Scales a button to 80% on press and back to full size on release. Non-clickable buttons,
        // such as likeButton once liked, get no animation.
        View.OnTouchListener onButtonPressListener = (view, motionEvent) -> {
            if (!view.isClickable()) {
                return false;
            }
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                view.animate().scaleX(0.8f).setDuration(100).start();
                view.animate().scaleY(0.8f).setDuration(100).start();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Cancelling first stops a shrink that is still running, so the scale back to 1
                // starts from the current size.
                view.animate().cancel();
                view.animate().scaleX(1f).setDuration(100).start();
                view.animate().scaleY(1f).setDuration(100).start();
            }
            // Returning false leaves the event unconsumed, so the click listeners set below still
            // receive the tap.
            return false;
        };
        closeButton.setOnTouchListener(onButtonPressListener);
        chatButton.setOnTouchListener(onButtonPressListener);
        likeButton.setOnTouchListener(onButtonPressListener);

        //set listeners
        closeButton.setOnClickListener(this::onCloseButtonClick);
        chatButton.setOnClickListener(this::onChatButtonClick);
        likeButton.setOnClickListener(this::onLikeButtonClick);
        // The ripple colour is cleared on every floating button, here and each time the chat and
        // like buttons are restyled, so the only press feedback is the scale animation.
        closeButton.setRippleColor(null);
        photoLockedButton.setOnClickListener(view -> onPhotoLockedButtonClicked());
    }

    @Override
    protected void setupViewModel() {
        final BaseActivity activity = activity();
        if (activity != null) {
            Long userId = getProfileUserId();
            if (userId != null) {
                viewModel =
                        new CustomViewModelFactory(activity.getApplication(), userId)
                                .create(OtherProfileViewModel.class);
                // Any local edit to the profile data triggers a full reload from the server
                // instead of patching the view in place.
                viewModel.getDataEditedLocally().observe(getViewLifecycleOwner(), dataHasChanged -> {
                    if (dataHasChanged) {
                        loadUserProfile();
                    }
                });
                viewModel.getContactStatus().observe(getViewLifecycleOwner(), contactStatus -> {
                    if (contactStatus != null) {
                        onContactStatusChanged(contactStatus);
                    }
                });
                viewModel.getShowAboutMe().observe(getViewLifecycleOwner(), showAboutMe -> {
                    if (showAboutMe != null) {
                        if (aboutMeContainer != null) {
                            aboutMeContainer.setVisibility(showAboutMe ? View.VISIBLE : View.GONE);
                        }
                        if (aboutMeDivider != null) {
                            aboutMeDivider.setVisibility(showAboutMe ? View.VISIBLE : View.GONE);
                        }
                    }
                });
                // The latest user is kept for reportUser and onItemClicked, both of which do
                // nothing until it has arrived, and is shared through the activity-scoped view
                // model.
                viewModel.getUser().observe(getViewLifecycleOwner(), userRto -> {
                    ProfileV2Fragment.this.userRto = userRto;
                    if (currentUserRtoViewModel != null) {
                        currentUserRtoViewModel.setCurrentUser(userRto);
                    }
                });
                viewModel.getProfile().observe(getViewLifecycleOwner(), profile -> invalidateOptionsMenu());
                // Null like values are ignored, so the button keeps its previous look until the
                // server gives a real answer.
                viewModel.isLiked().observe(getViewLifecycleOwner(), isLiked -> {
                    if (isLiked != null) {
                        ProfileV2Fragment.this.isLiked = isLiked;
                        setLikeStatus(isLiked);
                    }
                });
                viewModel.getGender().observe(getViewLifecycleOwner(), gender -> {
                    if (gender != null) {
                        // A null gender keeps the last known value. If none has arrived yet, the
                        // favourite, block and unblock callbacks skip their toasts.
                        ProfileV2Fragment.this.gender = gender;
                    }
                });
                viewModel.isBlocked().observe(getViewLifecycleOwner(), isBlocked -> {});
                viewModel.isFavorites().observe(getViewLifecycleOwner(), isFavorites -> {});
            }
        }
        super.setupViewModel();
    }

    @Override
    protected void onUserNameChanged(String userName) {
        super.onUserNameChanged(userName);
        // Fills the locked-photo message with the user's name whenever a non-null name arrives.
        if (userName != null) {
            // update user name in the locked photo message
            if (photoLockedText != null) {
                photoLockedText.setText(getString(R.string.non_premium_photo_view_message, userName));
            }
        }
    }

    /**
     * Stores the status, restyles the chat button, and shows close and like only when the status
     * is not MATCH. Inside ChatActivity that rule always applies. Elsewhere it depends on the
     * access source: the listed sources use the match rule, "chat_requests" hides both buttons,
     * and any other or null source leaves their visibility unchanged.
     */
    private void onContactStatusChanged(final ContactStatus contactStatus) {
        this.contactStatus = contactStatus;
        updateChatRequestButton(contactStatus);
        final boolean isNotMatch = (contactStatus != ContactStatus.MATCH);
        if (activity() instanceof ChatActivity) {
            closeButton.setVisibility(isNotMatch ? View.VISIBLE : View.GONE);
            likeButton.setVisibility(isNotMatch ? View.VISIBLE : View.GONE);
        } else {
            String accessFrom = getAccessFrom();
            if (accessFrom != null) {
                switch (accessFrom) {
                    case "favored_you":
                    case "visited_you":
                    case "nearby":
                    case "my_favorites":
                    case "blocked":
                    case "matches":
                    case "match_stack":
                        closeButton.setVisibility(isNotMatch ? View.VISIBLE : View.GONE);
                        likeButton.setVisibility(isNotMatch ? View.VISIBLE : View.GONE);
                        break;
                    case "chat_requests":
                        closeButton.setVisibility(View.GONE);
                        likeButton.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (viewModel != null) {
            List<ProfilePhotoRto> photos = viewModel.getProfilePhotos().getValue();
            if (photos != null) {
                // Uses the pager position directly as the list index, so the pager must show
                // exactly the view model's photo list. A locked photo shows the overlay that links
                // to the viewer's own photos.
                ProfilePhotoRto photo = photos.get(position);
                photoLockedScreen.setVisibility(photo.isLocked() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected void setupAdapter() {
        mAdapter = new ProfileFieldAdapter();
    }

    @Override
    public void reloadData() {
    }


    @Override
    public int getToolbarMenuRes() {
        return R.menu.menu_profile;
    }

    void onPhotoLockedButtonClicked() {
        // Only a FragmentManagerActivity can do this. The back press removes this profile first,
        // so the photo screen opens in its place instead of on top of it.
        BaseActivity activity = activity();
        if (activity instanceof FragmentManagerActivity) {
            activity.onBackPressed();
            ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.MY_PHOTOS);
        }
    }

    private void invalidateOptionsMenu() {
        // activity() can be null once the fragment is detached, in which case the menu is left as
        // it is.
        final BaseActivity activity = activity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The base class gets the first chance at every item. Only ids it does not handle reach
        // the profile actions below, and unknown ids return false.
        if (super.onMenuItemClick(item)) {
            return true;
        } else if (item.getItemId() == R.id.action_profile_block) {
            addToBlockedUsers();
            return true;
        } else if (item.getItemId() == R.id.action_profile_unblock) {
            removeFromBlockedUsers();
            return true;
        } else if (item.getItemId() == R.id.action_profile_unmatch) {
            removeMatchWithUser();
            return true;
        } else if (item.getItemId() == R.id.action_profile_report) {
            reportUser();
            return true;
        } else if (item.getItemId() == R.id.action_profile_favorite) {
            addUserToFavorites();
            return true;
        } else if (item.getItemId() == R.id.action_profile_remove_favorite) {
            removeUserFromFavorites();
            return true;
        }
        return false;
    }

    protected void reportUser() {
        // Closes the overflow menu before opening the report screen. The screen opens only once
        // the user has been observed and the activity is a FragmentManagerActivity. The user goes
        // in wrapped with Parceler under "user_data", so the receiving fragment must unwrap it the
        // same way.
        BaseActivity activity = activity();
        if (activity != null) {
            activity.closeOptionsMenu();
        }
        if (userRto != null && activity instanceof FragmentManagerActivity) {
            Bundle args = new Bundle();
            args.putParcelable("user_data", Parcels.wrap(userRto));
            ((FragmentManagerActivity) activity)
                    .showDetailFragment(
                            IFragmentContentTypes.ABUSE_REPORT_DIALOG,
                            FragmentManagerActivity.AnimationDirection.NONE,
                            args
                    );
        }
    }

    protected void removeUserFromFavorites() {
        // Deletes the user from the my_favorites list. Unlike the block and unmatch calls, this
        // enqueues the Retrofit call directly instead of going through enqueueApiCall. On success
        // it reloads the profile, shows a gender-specific toast when the gender is known, and
        // always logs "remove_favorite" while an activity is present.
        Long userId = getProfileUserId();
        if (userId != null) {
            FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onFavCheckedChanged");
            QeepApi.getApi()
                    .deleteGenericUser(userId, ListType.my_favorites)
                    .enqueue(new ApiCallback<StatusRto>(this) {
                        @Override
                        public void onSuccess(
                                final Call<StatusRto> call,
                                final Response<StatusRto> response,
                                final Map<String, String> headers,
                                final StatusRto result
                        ) {
                            loadUserProfile();
                            final BaseActivity activity = activity();
                            if (activity != null) {
                                if (gender != null) {
                                    if (gender == Gender.FEMALE) {
                                        activity.showToast(R.string.unfavoured_user_female);
                                    } else {
                                        activity.showToast(R.string.unfavoured_user);
                                    }
                                }
                                activity.logProfileEvent("remove_favorite");
                            }
                        }
                    });
        }
    }

    protected void addUserToFavorites() {
        // On success it reloads the profile, shows a gendered toast, and logs "favorite". It also
        // asks a bottom-navigation activity to reload its matches, because favouriting can change
        // that list; removing a favourite does not do this.
        Long userId = getProfileUserId();
        if (userId != null) {
            FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onFavCheckedChanged");
            QeepApi.getApi()
                    .addUserToFavorites(userId)
                    .enqueue(new ApiCallback<Void>(this) {
                        @Override
                        public void onSuccess(
                                final Call<Void> call,
                                final Response<Void> response,
                                final Map<String, String> headers,
                                final Void result
                        ) {
                            loadUserProfile();
                            final BaseActivity activity = activity();
                            if (activity != null) {
                                if (gender != null) {
                                    if (gender == Gender.FEMALE) {
                                        activity.showToast(R.string.favoured_user_female);
                                    } else {
                                        activity.showToast(R.string.favoured_user);
                                    }
                                }
                                activity.logProfileEvent("favorite");
                                if (activity instanceof BaseBottomNavigationBarActivity) {
                                    ((BaseBottomNavigationBarActivity) activity).reloadMatches();
                                }
                            }
                        }
                    });
        }
    }

    protected void removeMatchWithUser() {
        // Deleting from the matches list reloads the profile, which should bring a non-MATCH
        // contact status and with it the close and like buttons. Both kinds of host are told: the
        // bottom-navigation activity reloads matches, and ChatActivity gets onUnmatchSuccessful.
        final Long userId = getProfileUserId();
        if (userId != null) {
            enqueueApiCall(
                    QeepApi.getApi().deleteGenericUser(userId, ListType.matches),
                    new ApiCallback<StatusRto>(this) {
                        @Override
                        public void onSuccess(
                                final Call<StatusRto> call,
                                final Response<StatusRto> response,
                                final Map<String, String> headers,
                                final StatusRto result
                        ) {
                            loadUserProfile();
                            final BaseActivity activity = activity();
                            if (activity != null) {
                                activity.showToast(R.string.notification_unmatched);
                                activity.logProfileEvent("unmatch");
                                if (activity instanceof BaseBottomNavigationBarActivity) {
                                    ((BaseBottomNavigationBarActivity) activity).reloadMatches();
                                }
                                if (activity instanceof ChatActivity) {
                                    ((ChatActivity) activity).onUnmatchSuccessful();
                                }
                            }
                        }
                    }
            );
        }
    }

    protected void removeFromBlockedUsers() {
        // Unblocking clears blockedByUser, so shouldFinish turns false again. The toast needs a
        // known gender, and the event is logged after the reload is started.
        Long uid = getProfileUserId();
        if (uid != null) {
            enqueueApiCall(
                    QeepApi.getApi().deleteGenericUser(uid, ListType.blocked),
                    new ApiCallback<StatusRto>(this) {
                        @Override
                        public void onSuccess(
                                final Call<StatusRto> call,
                                final Response<StatusRto> response,
                                final Map<String, String> headers,
                                final StatusRto result
                        ) {
                            blockedByUser = false;
                            final BaseActivity activity = activity();
                            if (activity != null) {
                                if (gender != null) {
                                    if (gender == Gender.FEMALE) {
                                        activity.showToast(R.string.unblocked_user_female);
                                    } else {
                                        activity.showToast(R.string.unblocked_user);
                                    }
                                }
                            }
                            loadUserProfile();
                            if (activity != null) {
                                activity.logProfileEvent("unblock");
                            }
                        }
                    }
            );
        }
    }

    protected void addToBlockedUsers() {
        // After a successful block it sets blockedByUser, which makes shouldFinish true. It also
        // removes the user's card from the match stack before reloading the profile, so a blocked
        // user no longer appears there.
        final Long uid = getProfileUserId();
        if (uid != null) {
            enqueueApiCall(
                    QeepApi.getApi().blockUserProfile(uid),
                    new ApiCallback<Void>(this) {
                        @Override
                        public void onSuccess(
                                final Call<Void> call,
                                final Response<Void> response,
                                final Map<String, String> headers,
                                final Void result
                        ) {
                            blockedByUser = true;
                            if (viewModel != null) {
                                viewModel.removeMatchStackCard(uid);
                            }
                            final BaseActivity activity = activity();
                            if (activity != null) {
                                if (gender != null) {
                                    if (gender == Gender.FEMALE) {
                                        activity.showToast(R.string.blocked_user_female);
                                    } else {
                                        activity.showToast(R.string.blocked_user);
                                    }
                                }
                            }
                            loadUserProfile();
                            if (activity != null) {
                                activity.logProfileEvent("block");
                            }
                        }
                    }
            );
        }
    }

    private void updateChatRequestButton(final ContactStatus contactStatus) {
        // Maps the contact status to the chat button's icon and tint. Both request states share
        // one icon, a pending request gets the respond icon, a declined one gets the x icon, and
        // every other status, MATCH included, gets the plain chat icon on a mango background. A
        // null status would throw here; the only caller, the contact status observer, filters
        // nulls out.
        switch (contactStatus) {
            case REVERSE_REQUEST:
            case REQUEST_REQUIRED:
                chatButton.setImageResource(R.drawable.ic_profile_chat_request);
                chatButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.q_white)));
                chatButton.setRippleColor(null);
                break;
            case PENDING_REQUEST:
                chatButton.setImageResource(R.drawable.ic_profile_chat_request_respond);
                chatButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.q_white)));
                chatButton.setRippleColor(null);
                break;
            case DECLINED:
                chatButton.setImageResource(R.drawable.ic_profile_chat_request_x);
                chatButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.q_white)));
                chatButton.setRippleColor(null);
                break;
            default:
                chatButton.setImageResource(R.drawable.ic_profile_chat);
                chatButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.mango)));
                chatButton.setRippleColor(null);
                break;
        }
    }

    /**
     * A liked profile makes likeButton non-clickable. That turns off its press animation and makes
     * onLikeButtonClick return at once, so a like can't be sent twice.
     */
    private void setLikeStatus(boolean isLiked) {
        if (isLiked) {
            likeButton.setImageResource(R.drawable.ic_profile_favorite_white);
            likeButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
            likeButton.setRippleColor(null);
            likeButton.setClickable(false);
        } else {
            likeButton.setImageResource(R.drawable.ic_profile_favorite_green);
            likeButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.q_white)));
            likeButton.setRippleColor(null);
            likeButton.setClickable(true);
        }
    }

    public void onChatButtonClick(final View view) {
        // From the main activity it opens a chat with this user, passing an empty string as the
        // second argument. Inside ChatActivity the profile was opened over the chat, so a back
        // press returns to it. Any other host does nothing.
        if (!view.isClickable()) {
            return;
        }
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onChatButtonClick");
        final BaseActivity activity = activity();
        if (activity instanceof QeepMainActivity) {
            Long userId = getProfileUserId();
            if (userId != null) {
                ((QeepMainActivity) activity).openChat(userId, "");
            }
        } else if (activity instanceof ChatActivity) {
            activity.onBackPressed();
        }
    }

    public void onLikeButtonClick(final View view) {
        if (!view.isClickable()) {
            return;
        }
        if (isLiked) {
            return;
        }
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onLikeButtonClick");
        // The button is made non-clickable before the request goes out, so quick repeated taps
        // send one like. onLoadingDone enables it again once the request ends, whether it
        // succeeded or failed.
        view.setClickable(false);
        if (!isLiked) {
            final RatingRto rto = new RatingRto(RatingRto.Rating.LIKE);
            final Long uid = getProfileUserId();
            if (uid != null) {
                enqueueApiCall(
                        QeepApi.getApi().rateFlirt(uid, rto),
                        new ApiCallback<RatingResultRto>(ProfileV2Fragment.this) {
                            @Override
                            public void onSuccess(
                                    final Call<RatingResultRto> call,
                                    final Response<RatingResultRto> response,
                                    final Map<String, String> headers,
                                    final RatingResultRto matchState
                            ) {
                                // A successful like reloads the profile, whose liked state then
                                // restyles the button through setLikeStatus. Hosts that implement
                                // OnProfileLikedListener are told the liked user's id.
                                loadUserProfile();
                                final BaseActivity activity = activity();
                                if (activity instanceof OnProfileLikedListener) {
                                    ((OnProfileLikedListener) activity).onProfileLiked(uid);
                                }
                            }

                            @Override
                            public void onFailure(
                                    int httpStatusCode,
                                    final Response<RatingResultRto> response,
                                    final Map<String, String> headers
                            ) {
                                super.onFailure(httpStatusCode, response, headers);
                            }

                            @Override
                            public void onLoadingDone() {
                                super.onLoadingDone();
                                view.setEnabled(true);
                                view.setClickable(true);
                            }
                        }
                );
            }
        } else {
            view.setEnabled(true);
            view.setClickable(true);
        }
    }

    public void onCloseButtonClick(final View fab) {
        // Only a profile opened from "match_stack" sends a dislike before closing. Every source
        // then goes back after 200 ms, by which time the 100 ms release animation has had time to
        // finish.
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onCloseClicked");
        String accessFrom = getAccessFrom();
        if (accessFrom != null && accessFrom.equals("match_stack")) {
            sendDislike();
        }
        final BaseActivity activity = activity();
        if (activity != null) {
            fab.postDelayed(activity::onBackPressed, 200);
        }
    }

    private void sendDislike() {
        // The callback is tied to the activity rather than to this fragment, since the fragment is
        // being popped while the request is still in flight. On success the card is removed from
        // the match stack through the view model.
        Long uid = getProfileUserId();
        if (uid != null) {
            QeepApi.getApi()
                    .rateFlirt(uid, new RatingRto(RatingRto.Rating.DISLIKE))
                    .enqueue(new ApiCallback<RatingResultRto>(activity()) {
                        @Override
                        public void onSuccess(
                                Call<RatingResultRto> call,
                                Response<RatingResultRto> response,
                                Map<String, String> headers,
                                RatingResultRto result
                        ) {
                            if (viewModel != null) {
                                viewModel.removeMatchStackCard(uid);
                            }
                        }
                    });
        }

    }

    @Override
    public boolean shouldFinish() {
        return blockedByUser;
    }

    @Override
    public void onFailureExtraWork() {
    }

    @Override
    public void onDialogItemClick(int requestCode, int id, Bundle data) {
        if (requestCode == QeepRequestCodes.RequestCode.REQUEST_CODE_FILL_TO_DISPLAY) {
            if (id == R.id.PrimaryButton) {
                if (data != null) {
                    String fieldKey = data.getString(FillToUnlockDialogFragment.DIALOG_RESULT);
                    BaseActivity activity = activity();
                    if (activity instanceof FragmentManagerActivity) {
                        Bundle args = new Bundle();
                        args.putString("start-field-key", fieldKey);
                        activity.onBackPressed();
                        ((FragmentManagerActivity) activity).showDetailFragment(
                                IFragmentContentTypes.PROFILE_EDITOR,
                                FragmentManagerActivity.AnimationDirection.NONE,
                                args
                        );
                    }
                }
            }
        }
    }

    @Override
    public void onItemClicked(ProfileFieldRto item, View view) {
        BaseActivity activity = activity();
        if (activity instanceof FragmentManagerActivity) {
            if (userRto != null) {
                FillToUnlockDialogFragment dialog = FillToUnlockDialogFragment.newInstance(userRto, item.getFieldKey());
                dialog.setTargetFragment(this, QeepRequestCodes.RequestCode.REQUEST_CODE_FILL_TO_DISPLAY);
                ((FragmentManagerActivity) activity).showDialogFragment(dialog);
            }
        }
    }

    @Override
    public void onDestroy() {
        BaseActivity activity = activity();
        if (activity != null) {
            // Unregisters the receiver from the same LocalBroadcastManager it was added to in
            // setup, before the base class tears the fragment down.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(updateReceiver);
        }
        super.onDestroy();
    }

}
