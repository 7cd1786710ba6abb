/*
 * Shows another user's profile with like, chat-request and favorite buttons, plus a toolbar menu
 * to block, unblock, unmatch and report, on top of the base profile fragment's loading and
 * display. The viewed user's id travels in the fragment arguments under "userId". Each action
 * sends an API call, and the like, block, unblock and unmatch actions reload the profile once they
 * succeed. setup creates a local broadcast receiver and activity-scoped view models that the
 * callbacks use, and onDestroy unregisters that receiver. The fill-to-unlock sheet that
 * beginEditing opens reports back through onDialogItemClick, which then opens the profile editor.
 */
package com.teltetia.qeep.client.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.ChatActivity;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.BaseBottomNavigationBarActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.events.base.SetContentEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.fragments.base.AbsProfileFragment;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.bottom.DeclinedRequestDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.bottom.FillToUnlockDialogFragment;
import com.teltetia.qeep.client.android.interfaces.KeepEventBusOnPause;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.RatingResultRto;
import com.teltetia.qeep.client.android.model.rto.RatingRto;
import com.teltetia.qeep.client.android.model.rto.StatusRto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto;
import com.teltetia.qeep.client.android.model.viewmodel.CurrentUserRtoViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.MatchStackViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragment with interaction buttons
 */

public class ProfileFragment extends AbsProfileFragment implements KeepEventBusOnPause,
        NoBottomNavigation, Toolbar.OnMenuItemClickListener, BaseBottomSheetDialogFragment.DialogItemClickListener {

    /**
     * Obtained in setup from an activity-scoped ViewModelProvider, so it is shared with other
     * fragments of that activity. It stays null if no activity was attached at setup, which is why
     * updateProfile checks it.
     */
    private CurrentUserRtoViewModel currentUserRtoViewModel;

    /**
     * Also activity-scoped; a successful block removes the user from it. It is null when setup
     * found no activity.
     */
    private MatchStackViewModel matchStackViewModel;


    /**
     * Hidden and disabled inside ChatActivity. It is also disabled while a like request is pending
     * and whenever setLikeStatus sees a liked profile.
     */
    @BindView(R.id.profile_btn_like)
    protected ImageButton btnLike;

    @BindView(R.id.profile_btn_chat)
    protected ImageButton btnChat;

    /**
     * A ToggleButton flips its own checked state on click, so the favorite handlers only set it
     * back when their call fails.
     */
    @BindView(R.id.tgl_fav)
    protected ToggleButton favoriteButton;

    /**
     * The id is stored under "userId", and getProfileUserId, the chat and like handlers and the
     * menu actions all read it back from there.
     */
    public static ProfileFragment newInstance(long userId) {
        final Bundle args = new Bundle();
        args.putLong("userId", userId);

        final ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Long getProfileUserId() {
        // A missing argument reads as 0, and 0 maps to null rather than being used as a real id;
        // newInstance(0) therefore yields null here.
        long userId = arguments().getLong("userId", 0);
        return (userId != 0) ? userId : null;
    }

    @Override
    protected void updateProfile(ProfileRto userProfile) {
        // Pushes the loaded user into the shared view model after the base class has applied it; a
        // null profile leaves the view model unchanged.
        super.updateProfile(userProfile);
        if (userProfile != null && currentUserRtoViewModel != null)
            currentUserRtoViewModel.setCurrentUser(userProfile.getUserRto());
    }

    @Override
    protected void setup() {
        super.setup();

        // Reloads the profile only when the list_type extra is "chat_requests" and the uid extra
        // matches the shown user; other lists and other users are ignored.
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                final String listType = intent.getStringExtra("list_type");
                if (action != null && !TextUtils.isEmpty(listType) && "chat_requests".equals(listType)) {
                    switch (action) {
                        case "REMOVE_USER":
                            long uid = intent.getLongExtra("uid", 0);
                            // uid defaults to 0 when the extra is missing, and nothing happens
                            // before a profile has loaded.
                            if (userProfileRto != null && userProfileRto.getUserRto().uid.equals(uid)) {
                                loadUserProfile(false);
                            }
                            break;
                    }
                }
            }
        };

        BaseActivity activity = activity();
        if (activity != null) {
            // Scoping the provider to the activity rather than to this fragment keeps both view
            // models alive across this fragment's recreation and shares them with sibling
            // fragments.
            final ViewModelProvider provider = new ViewModelProvider(activity);

            currentUserRtoViewModel = provider.get(CurrentUserRtoViewModel.class);

            // The filter admits only the REMOVE_USER action, which is the single case the receiver
            // handles; onDestroy unregisters the receiver.
            LocalBroadcastManager.getInstance(activity).registerReceiver(updateReceiver, new IntentFilter("REMOVE_USER"));

            matchStackViewModel = provider.get(MatchStackViewModel.class);
        }

        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        // Only a true value triggers a reload; false emissions are ignored.
        if (viewModel != null)
            viewModel.getDataEditedLocally().observe(getViewLifecycleOwner(), data -> {
                if (data) // Update page if local data changed
                    loadUserProfile(false);
            });
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();

        // Hide Buttons in Chat
        if (activity() instanceof ChatActivity) {
            btnChat.setVisibility(View.GONE);
            btnChat.setEnabled(false);
            btnLike.setVisibility(View.GONE);
            btnLike.setEnabled(false);
        } else {
            btnChat.setVisibility(View.VISIBLE);
            btnLike.setVisibility(View.VISIBLE);
        }

        favoriteButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        final Menu toolbarMenu = toolbar.getMenu();

        // Nothing changes until both the toolbar menu and a profile exist. Statuses are compared
        // by upper-cased name. A matched, unblocked user shows unmatch and report. A blocked user
        // shows unblock and report. An unmatched, unblocked user shows block and report.
        if (toolbarMenu != null && userProfileRto != null) {
            toolbarMenu.findItem(R.id.action_profile_block).setVisible(!(userProfileRto.getContactStatus() != null && ContactStatus.MATCH.toString().toUpperCase().equals(userProfileRto.getContactStatus().name().toUpperCase())) && !userProfileRto.isBlocked());
            toolbarMenu.findItem(R.id.action_profile_unblock).setVisible(userProfileRto.isBlocked());
            toolbarMenu.findItem(R.id.action_profile_unmatch).setVisible(userProfileRto.getContactStatus() != null && ContactStatus.MATCH.toString().toUpperCase().equals(userProfileRto.getContactStatus().name().toUpperCase()));
            toolbarMenu.findItem(R.id.action_profile_report).setVisible(true);
        }
    }

    @Override
    protected void updateUserStatus(ProfileRto userProfile) {
        // Redraws the three buttons from the profile before the base class updates its own views.
        // The profile is dereferenced without a check, so it must be non-null.
        setLikeStatus(userProfile.isLiked());
        updateChatRequestButton(userProfile.getContactStatus());
        favoriteButton.setChecked(userProfile.isFavorited());
        super.updateUserStatus(userProfile);
    }

    private void updateChatRequestButton(ContactStatus contactStatus) {
        // A null status leaves whatever icon the button already shows.
        if (contactStatus == null)
            return;

        switch (contactStatus) {
            case REVERSE_REQUEST:
                btnChat.setImageResource(R.drawable.ic_circle_chat_request_mango);
                break;
            case PENDING_REQUEST:
                btnChat.setImageResource(R.drawable.chat_request_pending);
                break;
            case MATCH:
                btnChat.setImageResource(R.drawable.ic_circle_chat_request_mango_filled);
                break;
            case DECLINED:
                btnChat.setImageResource(R.drawable.chat_request_declined);
                break;
            // Any status not listed above falls back to the black icon.
            default:
                btnChat.setImageResource(R.drawable.ic_circle_chat_request_black);
        }
    }

    private void setLikeStatus(boolean liked) {
        // A liked profile locks the button, which matches onLikeButtonClick returning early for
        // already-liked profiles; an unliked profile re-enables it.
        if (liked) {
            btnLike.setImageResource(R.drawable.ic_circle_like_mango);
            btnLike.setEnabled(false);
            btnLike.setClickable(false);
        } else {
            btnLike.setImageResource(R.drawable.ic_circle_like_black);
            btnLike.setEnabled(true);
            btnLike.setClickable(true);
        }
    }

    @OnClick(R.id.profile_btn_chat)
    public void onChatButtonClick(ImageButton button) {
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onChatButtonClick");
        BaseActivity activity = activity();
        // Only a QeepMainActivity host reacts; in any other host the click does nothing.
        if (activity instanceof QeepMainActivity) {
            // A declined request opens the declined-request sheet instead of the chat. The status
            // name is upper-cased and then compared with DECLINED's string form.
            if (userProfileRto != null && userProfileRto.getContactStatus() != null && userProfileRto.getContactStatus().name().toUpperCase().equals(ContactStatus.DECLINED.toString())) {
                Bundle args = new Bundle();
                args.putString(Gender.class.getSimpleName(), userProfileRto.getUserRto().gender.name());

                DeclinedRequestDialogFragment declinedRequestDialogFragment = DeclinedRequestDialogFragment.newInstance(userProfileRto.getUserRto());
                ((FragmentManagerActivity) activity).showDialogFragment(declinedRequestDialogFragment);

            } else
                ((QeepMainActivity) activity).openChat(arguments().getLong("userId", 0), "");
        }
    }

    @OnClick(R.id.profile_btn_like)
    public void onLikeButtonClick(ImageButton button) {
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onLikeButtonClick");
        // The button is disabled first, so a second tap cannot send a duplicate rating while one
        // is pending. The early return below and onLoadingDone re-enable it.
        button.setEnabled(false);
        button.setClickable(false);

        final ProfileRto userProfile = getUserProfile();
        // If there is no profile yet or it is already liked, the lock is undone and nothing is
        // sent.
        if (userProfile == null || userProfile.isLiked()) {
            button.setEnabled(true);
            button.setClickable(true);
            return;
        }

        final RatingRto ratingRto = new RatingRto(RatingRto.Rating.LIKE);
        // Reads "userId" without a default, so a missing argument sends 0.
        Call<RatingResultRto> call = QeepApi.getApi().rateFlirt(arguments().getLong("userId"), ratingRto);

        enqueueApiCall(call, new ApiCallback<RatingResultRto>(this) {


            @Override
            public void onSuccess(Call<RatingResultRto> call, Response<RatingResultRto> response, Map<String, String> errors, RatingResultRto ratingRto) {
                // Reloads the profile so the like state comes from the server, then tells a
                // bottom-navigation host which user was liked.
                loadUserProfile(false);

                BaseActivity activity = activity();
                if (activity instanceof BaseBottomNavigationBarActivity)
                    ((BaseBottomNavigationBarActivity) activity).onProfileLiked(arguments().getLong("userId"));
            }

            @Override
            public void onFailure(int responseStatus, Response<RatingResultRto> response, Map<String, String> errors) {
                super.onFailure(responseStatus, response, errors);
            }

            // Re-enables the button when the callback reports that loading is done.
            @Override
            public void onLoadingDone() {
                super.onLoadingDone();
                button.setEnabled(true);
                button.setClickable(true);
            }
        });
    }

    @Override
    protected void beginEditing(AbsProfileFragment.DetailsDisplayEntry entry) {
        // Instead of editing, shows the fill-to-unlock sheet for the entry's field key. The sheet
        // targets this fragment with REQUEST_CODE_FILL_TO_DISPLAY, so its answer arrives in
        // onDialogItemClick.
        final BaseActivity activity = activity();
        if (activity instanceof FragmentManagerActivity) {
            final ProfileRto profile = getUserProfile();
            if (profile != null) {
                final FillToUnlockDialogFragment dialog = FillToUnlockDialogFragment.newInstance(profile.getUserRto(), entry.rto.getFieldKey());
                dialog.setTargetFragment(this, QeepRequestCodes.RequestCode.REQUEST_CODE_FILL_TO_DISPLAY);
                ((FragmentManagerActivity) activity).showDialogFragment(dialog);
            }
        }
    }


    @OnClick(R.id.tgl_fav)
    public void onFavCheckedChanged(ToggleButton button) {
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onFavCheckedChanged");
        // The choice follows the model's favorited flag, not the toggle's new state. For example,
        // if the flag is true, the tap unchecks the toggle and removeFromFavorites runs.
        if (getUserProfile() == null)
            return;

        if (getUserProfile().isFavorited())
            removeFromFavorites();
        else
            addToFavorites();
    }

    private void addToFavorites() {
        if (getUserProfile() == null)
            return;

        // On success only the model flag is set, because the toggle already shows checked. On
        // failure both the flag and the toggle are reset to not favorited.
        QeepApi.getApi().addUserToFavorites(getUserProfile().getUserRto().uid)
                .enqueue(new ApiCallback<Void>(this) {
                    @Override
                    public void onSuccess(Call<Void> call, Response<Void> response, Map<String, String> errors, Void nothing) {
                        if (userProfileRto != null) {
                            userProfileRto.setFavorited(true);
                            BaseActivity activity = activity();
                            if (activity != null)
                                activity.logProfileEvent("favorite");
                        }
                    }

                    @Override
                    public void onFailure(int responseStatus, Response<Void> response, Map<String, String> errors) {
                        super.onFailure(responseStatus, response, errors);
                        if (userProfileRto != null) {
                            userProfileRto.setFavorited(false);
                            favoriteButton.setChecked(false);
                        }
                    }
                });

    }

    private void removeFromFavorites() {
        if (getUserProfile() == null)
            return;

        // Removal uses the generic list-delete call on my_favorites. On failure both the flag and
        // the toggle are restored to favorited.
        QeepApi.getApi().deleteGenericUser(getUserProfile().getUserRto().uid, ListType.my_favorites)
                .enqueue(new ApiCallback<StatusRto>(this) {
                    @Override
                    public void onSuccess(Call<StatusRto> call, Response<StatusRto> response, Map<String, String> errors, StatusRto nothing) {
                        if (userProfileRto != null) {
                            userProfileRto.setFavorited(false);
                            BaseActivity activity = activity();
                            if (activity != null)
                                activity.logProfileEvent("remove_favorite");
                        }
                    }

                    @Override
                    public void onFailure(int responseStatus, Response<StatusRto> response, Map<String, String> errors) {
                        super.onFailure(responseStatus, response, errors);
                        if (userProfileRto != null) {
                            userProfileRto.setFavorited(true);
                            favoriteButton.setChecked(true);
                        }
                    }
                });

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The base class gets the first chance at the item. The actions below require a loaded
        // profile, and here a missing id argument reads as -1 instead of 0.
        if (super.onMenuItemClick(item)) {
            return true;
        }

        Call<Void> call;
        if (userProfileRto != null) {
            final long userId = arguments().getLong("userId", -1);
            switch (item.getItemId()) {
                case R.id.action_profile_block:
                    if (userId != -1) {
                        call = QeepApi.getApi().blockUserProfile(userId);
                        enqueueApiCall(call, new ApiCallback<Void>(this) {

                            @Override
                            public void onSuccess(Call<Void> call, Response<Void> response, Map<String, String> errors, Void nothing) {
                                // On a successful block, the user is dropped from the shared match
                                // stack, a gendered toast is shown, the profile is reloaded and
                                // the event is logged.
                                if (matchStackViewModel != null) {
                                    // remove user from match stack
                                    matchStackViewModel.remove(userId);
                                }
                                final BaseActivity activity = activity();
                                if (activity != null) {
                                    if (userProfileRto != null && userProfileRto.getUserRto().gender == Gender.FEMALE)
                                        activity.showToast(R.string.blocked_user_female);
                                    else
                                        activity.showToast(R.string.blocked_user);
                                }
                                loadUserProfile(false);
                                if (activity != null)
                                    activity.logProfileEvent("block");
                            }
                        });
                        return true;
                    }
                case R.id.action_profile_unblock:
                    if (userId != -1) {
                        // Unblocking removes the user from the blocked list through the same
                        // generic delete call that favorites and unmatch use.
                        enqueueApiCall(QeepApi.getApi().deleteGenericUser(userId, ListType.blocked), new ApiCallback<StatusRto>(ProfileFragment.this) {

                            @Override
                            public void onSuccess(Call<StatusRto> call, Response<StatusRto> response, Map<String, String> errors, StatusRto status) {
                                final BaseActivity activity = activity();
                                if (activity != null) {
                                    if (userProfileRto != null && userProfileRto.getUserRto().gender == Gender.FEMALE)
                                        activity.showToast(R.string.unblocked_user_female);
                                    else
                                        activity.showToast(R.string.unblocked_user);
                                }
                                loadUserProfile(false);
                                if (activity != null)
                                    activity.logProfileEvent("unblock");
                            }
                        });
                        return true;
                    }
                case R.id.action_profile_unmatch:
                    if (userId != -1) {
                        // Besides reloading and showing a toast, a successful unmatch refreshes
                        // the matches in a bottom-navigation host and notifies a ChatActivity
                        // host.
                        enqueueApiCall(QeepApi.getApi().deleteGenericUser(userId, ListType.matches), new ApiCallback<StatusRto>(ProfileFragment.this) {

                            @Override
                            public void onSuccess(Call<StatusRto> call, Response<StatusRto> response, Map<String, String> errors, StatusRto status) {
                                loadUserProfile(false);
                                final BaseActivity activity = activity();
                                if (activity != null) {
                                    activity.showToast(R.string.notification_unmatched);
                                    activity.logProfileEvent("unmatch");
                                    if (activity instanceof BaseBottomNavigationBarActivity)
                                        ((BaseBottomNavigationBarActivity) activity).reloadMatches();
                                    if (activity instanceof ChatActivity)
                                        ((ChatActivity) activity).onUnmatchSuccessful();
                                }
                            }
                        });
                        return true;
                    }
                case R.id.action_profile_report:
                    // Report sends no API call: it closes the options menu and posts a
                    // SetContentEvent for the abuse-report dialog, carrying the user wrapped with
                    // Parcels.
                    BaseActivity activity = activity();
                    if (activity != null)
                        activity.closeOptionsMenu();
                    if (userProfileRto != null)
                        EventBus.post(new SetContentEvent(IFragmentContentTypes.ABUSE_REPORT_DIALOG, Parcels.wrap(userProfileRto.getUserRto())), true);
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int getToolbarMenuRes() {
        // This is the menu whose items onPrepareOptionsMenu shows or hides and onMenuItemClick
        // handles.
        return R.menu.menu_profile;
    }

    /**
     * Created in setup and registered with the activity's LocalBroadcastManager.
     */
    private BroadcastReceiver updateReceiver;

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so later REMOVE_USER broadcasts no longer reach this
        // fragment's receiver.
        BaseActivity activity = activity();
        if (activity != null)
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(updateReceiver);

        super.onDestroy();
    }

    @Override
    public void onDialogItemClick(final int selectedItem, final int requestCode, final Bundle arguments) {
        // Handles only the fill-to-unlock answer, and only its primary button; the sheet returns
        // the chosen field key under DIALOG_RESULT.
        if (requestCode == QeepRequestCodes.RequestCode.REQUEST_CODE_FILL_TO_DISPLAY) {
            if (selectedItem == R.id.PrimaryButton) {
                final String field = arguments.getString(FillToUnlockDialogFragment.DIALOG_RESULT);
                final BaseActivity activity = activity();
                if (activity instanceof FragmentManagerActivity) {
                    final Bundle editArgs = new Bundle();
                    editArgs.putString("start-field-key", field);
                    // Calls onBackPressed first, then shows the profile editor without animation,
                    // with "start-field-key" set to the chosen field.
                    activity.onBackPressed();
                    ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.PROFILE_EDITOR, FragmentManagerActivity.AnimationDirection.NONE, editArgs);
                }
            }
        }
    }
}
