/*
 * Shows the messages tab: a horizontal strip of new matches above a vertical list of
 * conversations, both filled from paged lists held by a ConversationsViewModel. Live updates
 * arrive as local broadcasts (chat messages, conversation changes, list user changes, counters),
 * and the receivers built in setup() push them into the view model. The view model's LiveData then
 * drives the adapters, dividers and empty view through the observers wired in setupViewModel().
 * Two scroll-to-top flags are set by incoming updates and consumed after a list diff or by
 * invokeScrolling(). A single lock flag stops a second chat or profile from opening while one is
 * pending, and the receivers registered in setup() are unregistered in onDestroy().
 */
package com.teltetia.qeep.client.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.BaseBottomNavigationBarActivity;
import com.teltetia.qeep.client.android.activities.base.BaseInAppBillingActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.events.UnlockUiEvent;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.payment.QeepPlusPage;
import com.teltetia.qeep.client.android.interfaces.BackStackPopper;
import com.teltetia.qeep.client.android.interfaces.BottomNavigationElement;
import com.teltetia.qeep.client.android.interfaces.LockableUi;
import com.teltetia.qeep.client.android.interfaces.OnImageItemClickListener;
import com.teltetia.qeep.client.android.interfaces.OpenChatListener;
import com.teltetia.qeep.client.android.interfaces.OpenProfileListener;
import com.teltetia.qeep.client.android.interfaces.QPlusMenuable;
import com.teltetia.qeep.client.android.interfaces.QueueableDialog;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.model.rto.entities.ConversationRto;
import com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchesListUserRto;
import com.teltetia.qeep.client.android.model.viewmodel.ConversationsViewModel;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.view.ListPaddingDecoration;
import com.teltetia.qeep.client.android.view.adapter.ConversationsAdapter;
import com.teltetia.qeep.client.android.view.adapter.MatchesAdapter;
import com.teltetia.qeep.client.android.view.widget.DividerLabel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.otto.Subscribe;

import org.parceler.Parcels;

public class ConversationsOverviewFragment extends AdvertisingApiFragment implements BottomNavigationElement, BackStackPopper, LockableUi, QPlusMenuable, OpenProfileListener, OpenChatListener, OnImageItemClickListener<ConversationRto> {

    private ConversationsViewModel conversationsViewModel;
    private ConversationsAdapter conversationsAdapter;
    private MatchesAdapter matchesAdapter;

    /**
     * Delay in milliseconds before the first reload of conversations and matches: 3 * 1000 = 3000
     * ms.
     */
    private int startDelay = 3 * 1000;
    /**
     * Stays true until the delayed task in setup() runs, so reloadConversations() and
     * reloadMatches() do nothing before then.
     */
    private boolean startDelayActive = true;

    /**
     * Shared click lock for both lists and the profile image. It is set by lockUi(), cleared by
     * unlockUi(), and read through isUiLocked().
     */
    private boolean isItemLocked;
    private BroadcastReceiver chatMessageReceiver;
    private BroadcastReceiver conversationsReceiver;
    private BroadcastReceiver listReceiver;
    private BroadcastReceiver counterUpdateReceiver;

    protected CoordinatorLayout swipeRefreshLayout;

    protected RecyclerView recyclerViewConversations;

    protected RecyclerView recyclerViewMatches;
    protected DividerLabel matchesDivider;
    protected DividerLabel messagesDivider;
    View dividerMessagesHairline;
    protected TextView emptyMessageText;
    protected Toolbar matchesToolbar;

    protected View emptyView;

    protected Button emptyViewButton;
    /**
     * Pending request to jump the matches strip to position 0. Updates set it, and
     * invokeMatchesScrolling() clears it before scrolling.
     */
    private boolean scrollMatchesToZero;
    /**
     * Pending request to jump the conversations list to position 0. It is set by new messages and
     * UPDATE_CONV broadcasts, and cleared in invokeConversationsScrolling().
     */
    private boolean scrollConversationsToZero;

    public ConversationsOverviewFragment() {
    }

    /**
     * The arguments bundle is empty; it is attached so the fragment always has non-null arguments.
     */
    public static ConversationsOverviewFragment newInstance() {
        Bundle bundle = new Bundle();
        ConversationsOverviewFragment fragment = new ConversationsOverviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_conversation_overview;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerViewConversations = view.findViewById(R.id.chat_overview_recycler_view_messages);
        recyclerViewMatches = view.findViewById(R.id.chat_overview_recycler_view_matches);
        matchesDivider = view.findViewById(R.id.chat_overview_divider_matches);
        messagesDivider = view.findViewById(R.id.chat_overview_divider_messages);
        emptyMessageText = view.findViewById(R.id.conversations_overview_empty_message);
        matchesToolbar = view.findViewById(R.id.matches_toolbar);
        emptyView = view.findViewById(R.id.empty_list_container);
        emptyViewButton = view.findViewById(R.id.PrimaryButton);
    }

    @Override
    public int getChannelFlag() {
        return QueueableDialog.ChannelFlag.MESSAGES;
    }

    @Override
    protected String getProbabilityKey() {
        return null;
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.fragment_title_messages;
    }

    /**
     * The title is reapplied and the MESSAGES channel's queued dialogs are shown each time the tab
     * comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getToolbarTitleRes());
        processPendingDialogs();
    }

    /**
     * True only when the list is idle and its first fully visible row is at index 10 or less.
     * findFirstCompletelyVisibleItemPosition() returns -1 (NO_POSITION) when no row is fully
     * visible, which also counts as close. Any layout manager that is not a LinearLayoutManager
     * gives false.
     */
    protected boolean isConversationsScrollPositionCloseToZero() {
        if (recyclerViewConversations.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            final RecyclerView.LayoutManager layoutManager = recyclerViewConversations.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() <= 10;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Same test as for conversations, applied to the horizontal matches strip. A strip that is
     * still scrolling or flinging never counts as close to zero.
     */
    protected boolean isMatchesScrollPositionCloseToZero() {
        if (recyclerViewMatches.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            final RecyclerView.LayoutManager layoutManager = recyclerViewMatches.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() <= 10;
            }
        }
        return false;
    }

    /**
     * Public entry point that consumes any pending scroll-to-top flags, matches first. Passing
     * false means only a set flag triggers a scroll.
     */
    public void invokeScrolling() {
        this.invokeMatchesScrolling(false);
        this.invokeConversationsScrolling(false);
    }

    /**
     * Scrolls when the caller forces it or the pending flag is set. The flag is cleared first, so
     * one request causes at most one jump even if the view is gone and the scroll is skipped.
     */
    private void invokeConversationsScrolling(final boolean scrollPositionCloseToZero) {
        if (scrollPositionCloseToZero || isScrollConversationsToZero()) {
            setScrollConversationsToZero(false);
            if (recyclerViewConversations != null)
                recyclerViewConversations.scrollToPosition(0);
        }
    }

    private void invokeMatchesScrolling(boolean scrollMatchesToZero) {
        if (scrollMatchesToZero || isScrollMatchesToZero()) {
            setScrollMatchesToZero(false);
            if (recyclerViewMatches != null)
                recyclerViewMatches.scrollToPosition(0);
        }
    }

    /**
     * Schedules the deferred first load, builds the broadcast receivers, registers them, and then
     * creates the adapters that setupLayout() later attaches.
     */
    @Override
    protected void setup() {
        super.setup();

        // The Handler is bound to the calling thread's looper. startDelayActive must be cleared
        // before the reload calls, because both return early while it is true.
        new Handler().postDelayed(() -> {
            startDelayActive = false;
            reloadConversations();
            reloadMatches();
        }, startDelay);
        chatMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(getLogTag(), "Oh Yeah! I got a chat message from web socket!");
                // Each broadcast here carries its payload as a Parceler-wrapped "object_data"
                // extra. Anything that does not unwrap to a MessageRto is ignored.
                Object rto = Parcels.unwrap(intent.getParcelableExtra("object_data"));
                if (rto instanceof MessageRto) {
                    Log.d(getLogTag(), "AC-7329: Broadcast MessageRto");
                    updateConversationRtoForMessage((MessageRto) rto);
                }
            }
        };
        counterUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only CounterV2Rto payloads are passed on; onCounterUpdate() filters them further
                // by list name.
                Object responseObject = Parcels.unwrap(intent.getParcelableExtra("object_data"));
                if (responseObject instanceof CounterV2Rto) {
                    onCounterUpdate((CounterV2Rto) responseObject);
                }
            }
        };
        conversationsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if (action != null) {
                    switch (action) {
                        // An updated conversation is inserted into the view model and the list is
                        // flagged to return to the top. Nothing changes if the view model is not
                        // set up yet.
                        case "UPDATE_CONV":
                            Object responseObject = Parcels.unwrap(intent.getParcelableExtra("object_data"));
                            if (responseObject instanceof ConversationRto) {
                                final ConversationRto conversationRto = (ConversationRto) responseObject;
                                if (conversationsViewModel != null) {
                                    conversationsViewModel.insert(conversationRto);
                                    Log.d(getLogTag(), "AC-7329: UPDATE_CONV");
                                    setScrollConversationsToZero(true);
                                }
                            }
                            break;
                        case "REMOVE_CONV":
                            // A missing "uid" extra reads as 0. The removal also needs the
                            // signed-in user's uid, so nothing happens while no MeRto is stored.
                            long uid = intent.getLongExtra("uid", 0);
                            final MeRto meRto = LocalPersistent.getInstance().getMeRto();
                            if (meRto != null) {
                                final Long myUid = meRto.getUserRto().getUid();
                                if (conversationsViewModel != null) {
                                    conversationsViewModel.removeMatch(myUid, Long.valueOf(uid));
                                }
                            }
                            break;
                    }
                }
            }
        };

        // One receiver serves both UPDATE_USER and REMOVE_USER and dispatches on the "list_type"
        // extra first. Broadcasts without an action or list type are dropped.
        listReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                final String listType = intent.getStringExtra("list_type");
                if (action == null || TextUtils.isEmpty(listType)) {
                    return;
                }
                switch (listType) {
                    case "matches":
                        switch (action) {
                            case "UPDATE_USER":
                                // "last_modified" is passed to the view model together with the
                                // user as the list version, and may be null.
                                final String listVersionMatches = intent.getStringExtra("last_modified");
                                Object receivedModel = Parcels.unwrap(intent.getParcelableExtra("object_data"));
                                if (receivedModel instanceof MatchesListUserRto) {
                                    MatchesListUserRto matchUser = (MatchesListUserRto) receivedModel;
                                    if (conversationsViewModel != null) {
                                        conversationsViewModel.insert(matchUser, listVersionMatches);
                                        // Only match inserts request a jump to the top; chat
                                        // request inserts below leave the scroll position alone.
                                        setScrollMatchesToZero(true);
                                    }
                                }
                                break;
                            case "REMOVE_USER":
                                // A missing "uid" extra reads as 0.
                                long userId = intent.getLongExtra("uid", 0);
                                if (conversationsViewModel != null) {
                                    conversationsViewModel.removeMatch(userId);
                                }
                                break;
                        }
                        break;
                    case "chat_requests":
                        switch (action) {
                            case "UPDATE_USER":
                                final String listVersionChatRequests = intent.getStringExtra("last_modified");
                                Object receivedModel = Parcels.unwrap(intent.getParcelableExtra("object_data"));
                                if (receivedModel instanceof ChatRequestListUserRto) {
                                    ChatRequestListUserRto chatRequestUser = (ChatRequestListUserRto) receivedModel;
                                    if (conversationsViewModel != null) {
                                        conversationsViewModel.insert(chatRequestUser, listVersionChatRequests);
                                    }
                                }
                                break;
                            case "REMOVE_USER":
                                break;
                        }
                }
            }
        };

        // The receivers are registered only when a host activity is available, but the adapters
        // are created either way. onDestroy() unregisters only when chatMessageReceiver exists and
        // an activity is present.
        final BaseActivity activity = activity();
        if (activity != null) {
            Log.d(getLogTag(), "Register chat message broadcasts");
            LocalBroadcastManager.getInstance(activity)
                    .registerReceiver(chatMessageReceiver,
                            new IntentFilter("CHAT_MESSAGE"));

            // The same receiver is registered once per action. LocalBroadcastManager matches each
            // IntentFilter separately, so both actions reach listReceiver.
            LocalBroadcastManager.getInstance(activity)
                    .registerReceiver(listReceiver,
                            new IntentFilter("UPDATE_USER"));
            LocalBroadcastManager.getInstance(activity)
                    .registerReceiver(listReceiver,
                            new IntentFilter("REMOVE_USER"));

            LocalBroadcastManager.getInstance(activity)
                    .registerReceiver(counterUpdateReceiver,
                            new IntentFilter("UPDATE_COUNTER"));

            LocalBroadcastManager.getInstance(activity)
                    .registerReceiver(conversationsReceiver,
                            new IntentFilter("UPDATE_CONV"));
            LocalBroadcastManager.getInstance(activity)
                    .registerReceiver(conversationsReceiver,
                            new IntentFilter("REMOVE_CONV"));
        }
        setupAdapter();
    }

    /**
     * Both adapters must exist before setupLayout() attaches them and before the LiveData
     * observers submit lists to them.
     */
    private void setupAdapter() {
        conversationsAdapter = new ConversationsAdapter(this);
        // When a move touches index 0 (for example a conversation jumping from row 5 to row 0
        // after a new message), min(5, 0) == 0 and the list is scrolled to the top so the moved
        // row is visible.
        conversationsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                if (Math.min(fromPosition, toPosition) == 0) {
                    if (recyclerViewConversations != null) {
                        recyclerViewConversations.scrollToPosition(0);
                    }
                }
            }
        });

        // Click handler for the matches strip. It takes the shared lock first, so repeated taps
        // are ignored until the lock is released.
        matchesAdapter = new MatchesAdapter((rto, view) -> {
            if (!isUiLocked()) {
                lockUi();
                BaseActivity activity = activity();
                // The total-count tile is a synthetic entry whose primaryKey is the string form of
                // KEY_TOTAL_COUNT_FAKE_ELEMENT_UID, not a real user.
                if (rto.primaryKey.equals(MatchesListUserRto.KEY_TOTAL_COUNT_FAKE_ELEMENT_UID.toString())) {
                    // A locked tile opens the upgrade dialog for the visited_you page. This branch
                    // leaves the lock set; it stays until unlockUi() runs, for example through
                    // onUnlockUiEvent().
                    if (rto.locked) {
                        if (activity instanceof BaseInAppBillingActivity) {
                            ((BaseInAppBillingActivity) activity).showQeepPlusDialog(QeepPlusPage.visited_you.toString(), null);
                        }
                    } else {
                        if (activity instanceof FragmentManagerActivity) {
                            Bundle b = new Bundle();
                            // The activity area is opened with its "liked_you" tab preselected,
                            // and the lock is released immediately because no callback follows.
                            b.putString("activity-area-start-tab", "liked_you");
                            ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.ACTIVITY_AREA,
                                    FragmentManagerActivity.AnimationDirection.NONE, b);
                            unlockUi();
                        }
                    }
                } else {
                    if (activity instanceof QeepMainActivity) {
                        // Open Chat - host activity must listen to later be able to unlock UI again.
                        ((QeepMainActivity) activity).openChat(rto.userRto.uid, "matches", this);
                    } else {
                        // Without the main activity no chat can open, so the lock is released here
                        // to keep the list usable.
                        unlockUi();
                    }
                }
            }
        });
    }

    /**
     * Wires every LiveData from the view model to a view, with this fragment as lifecycle owner.
     * super.setupViewModel() runs only after all observers are registered.
     */
    @Override
    protected void setupViewModel(ViewModelProvider viewModelProvider) {
        conversationsViewModel = viewModelProvider.get(ConversationsViewModel.class);
        // The observer is registered only so the LiveData becomes active; the values are not used.
        conversationsViewModel.getPrepareLikesCounterItem().observe(this, callActionSnack -> {
            // Nothing to do here.
        });

        conversationsViewModel.getMatches().observe(this, userRtoPagedList -> {
            // The scroll position is read before submitList(), because the diff can move rows. The
            // stored value decides, inside the commit callback, whether to jump back to the top.
            boolean isScrollPositionCloseToZero = isMatchesScrollPositionCloseToZero();
            matchesAdapter.submitList(userRtoPagedList, () -> {
                if (isScrollPositionCloseToZero) {
                    invokeMatchesScrolling(isScrollPositionCloseToZero);
                }
            });
        });
        // The matches strip and its divider are shown or hidden together. Null checks cover values
        // that arrive while views are not bound.
        conversationsViewModel.getMatchesVisible().observe(this, visible -> {
            if (recyclerViewMatches != null) {
                recyclerViewMatches.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            if (matchesDivider != null) {
                matchesDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
        conversationsViewModel.getEmptyViewVisible().observe(this, visible -> {
            if (emptyView != null) {
                emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
        conversationsViewModel.getEmptyMessageText().observe(this, text -> {
            if (emptyMessageText != null) {
                emptyMessageText.setText(text);
            }
        });
        conversationsViewModel.getEmptyButtonVisible().observe(this, visible -> {
            if (emptyViewButton != null) {
                emptyViewButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });

        // Same pattern as the matches observer. A user near the top (first full row at index 10 or
        // less) is returned to row 0 once the new list is committed, while a user further down
        // keeps their position.
        conversationsViewModel.getConversations().observe(this, conversationRtoPagedList -> {
            boolean isScrollPositionCloseToZero = isConversationsScrollPositionCloseToZero();
            conversationsAdapter.submitList(conversationRtoPagedList, () -> {
                if (isScrollPositionCloseToZero) {
                    invokeConversationsScrolling(isScrollPositionCloseToZero);
                }
            });
        });
        conversationsViewModel.getConversationsVisible().observe(this, visible -> {
            if (recyclerViewConversations != null) {
                recyclerViewConversations.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            if (messagesDivider != null) {
                messagesDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });

        // A null count is ignored, so the divider keeps its last number.
        conversationsViewModel.getConversationsCount().observe(this, integer -> {
            if (integer != null && messagesDivider != null) {
                messagesDivider.setNumericIndicatorText(integer);
            }
        });


        // The matches divider shows the counter's getTotalNew() value rather than the size of the
        // matches list.
        conversationsViewModel.getMatchesCounter().observe(this, counterV2Rto -> {
            if (counterV2Rto != null && matchesDivider != null) {
                matchesDivider.setNumericIndicatorText(counterV2Rto.getTotalNew());
            }
        });

        super.setupViewModel(viewModelProvider);
    }

    /**
     * The adapters are attached only when a context exists, but the divider titles are set in
     * every case. This relies on bindViews() having found both dividers.
     */
    @Override
    protected void setupLayout() {
        final Context context = getContext();
        if (context != null) {
            recyclerViewConversations.setAdapter(conversationsAdapter);
            recyclerViewConversations.addItemDecoration(new ListPaddingDecoration(context, 16, false, true));
            // The matches strip scrolls horizontally. Nested scrolling is turned off so that it
            // does not take part in the parent's nested scrolling.
            LinearLayoutManager layoutManagerMatches = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewMatches.setLayoutManager(layoutManagerMatches);
            recyclerViewMatches.setNestedScrollingEnabled(false);
            recyclerViewMatches.setAdapter(matchesAdapter);
        }

        matchesDivider.setTitle(getString(R.string.divider_title_new_matches));
        messagesDivider.setTitle(getString(R.string.fragment_title_messages));
        if (emptyViewButton != null) {
            emptyViewButton.setText(R.string.empty_data_btn_text_discover);
            emptyViewButton.setOnClickListener(view -> onPrimaryButtonClicked());
        }
    }

    /**
     * The crash-reporting breadcrumb is written before navigation, so a crash during the opening
     * of the match screen shows this click in the log.
     */
    public void onPrimaryButtonClicked() {
        FirebaseCrashlytics.getInstance().log(this.getClass().getSimpleName() + ":onPrimaryButtonClicked");
        final BaseActivity activity = activity();
        if (activity instanceof FragmentManagerActivity) {
            ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.MATCH);
        }
    }

    @Override
    public void reloadData() {

    }

    @Override
    public String getAdvertisingUnitId() {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }

    @Override
    public void lockUi() {
        isItemLocked = true;
        Log.d(getLogTag(), "Items locked.");
    }

    @Override
    public void unlockUi() {
        isItemLocked = false;
        Log.d(getLogTag(), "Items unlocked.");
    }

    /**
     * Each query is logged with the current state, which traces how double taps are rejected.
     */
    @Override
    public boolean isUiLocked() {
        Log.d(getLogTag(), "Items locked ? " + isItemLocked);
        return isItemLocked;
    }

    /**
     * Forces a conversations load (load(true)). It returns early before the view model exists or
     * while the startup delay is still running.
     */
    private void reloadConversations() {
        if (conversationsViewModel != null && !startDelayActive) {
            conversationsViewModel.load(true);
        }
    }

    /**
     * Forces a matches load; the two boolean arguments are passed through as they stand.
     */
    private void reloadMatches() {
        if (conversationsViewModel != null && !startDelayActive) {
            conversationsViewModel.loadMatches(true, false);
        }
    }

    /**
     * Called from the chat message receiver. It assumes the view model already exists, unlike the
     * other receiver paths, and flags the conversations list to scroll to the top.
     */
    private void updateConversationRtoForMessage(final MessageRto message) {
        Log.d(getLogTag(), "AC-7329: updateConversationRtoForMessage");
        conversationsViewModel.insertOrUpdate(message);
        setScrollConversationsToZero(true);
    }

    /* OPEN CHAT/PROFILE LISTENER */

    @Override
    public void onProfileOpenedSuccessfully(final Long userId, final String listType) {
        if (listType != null) {
            switch (listType) {
                case "matches":
                    if (conversationsViewModel != null) {
                        conversationsViewModel.setUserVisited(userId);
                    }
                    break;
                case "conversations":
                    break;
            }
        }
    }


    @Override
    public void onChatOpenedSuccessfully(final Long userId, final String listType) {
        switch (listType) {
            case "matches":
                unlockUi();

                if (conversationsViewModel != null) {
                    conversationsViewModel.setUserVisited(userId);
                }
                break;
            case "conversations":
                break;
        }
    }
    /* Observer broadcast listener */

    private void onCounterUpdate(final CounterV2Rto counterRto) {
        if (counterRto != null) {
            String listName = counterRto.getListName();
            if ("chat_requests".equals(listName)
                    || "matches".equals(listName)
                    || "conversations".equals(listName)) {
                if (conversationsViewModel != null) {
                    conversationsViewModel.insert(counterRto);
                }
            }
        }
    }

    /**
     * Sets or clears both pending scroll-to-top flags at once. They take effect at the next
     * invokeScrolling() call or near-top list commit.
     */
    public void setScrollToZeroEnabled(boolean enabled) {
        setScrollMatchesToZero(enabled);
        setScrollConversationsToZero(enabled);
    }

    private void setScrollMatchesToZero(final boolean scrollMatchesToZero) {
        this.scrollMatchesToZero = scrollMatchesToZero;
    }

    private void setScrollConversationsToZero(final boolean scrollConversationsToZero) {
        this.scrollConversationsToZero = scrollConversationsToZero;
    }

    private boolean isScrollMatchesToZero() {
        return scrollMatchesToZero;
    }

    private boolean isScrollConversationsToZero() {
        return scrollConversationsToZero;
    }

    /**
     * Otto event handler that releases the click lock from outside the fragment, for example after
     * a flow started here finishes without a callback.
     */
    @Subscribe
    public void onUnlockUiEvent(final UnlockUiEvent unlockUiEvent) {
        unlockUi();
    }

    /**
     * Only a host activity with a bottom navigation bar keeps a dialog queue. Other hosts skip
     * this step.
     */
    @Override
    public void processPendingDialogs() {
        final BaseActivity activity = activity();
        if (activity instanceof BaseBottomNavigationBarActivity) {
            ((BaseBottomNavigationBarActivity) activity).processDialogQueue(getChannelFlag());
        }
    }


    /* OnImageItemClickListener */

    @Override
    public void onItemImageClicked(ConversationRto entity, View view) {
        if (!isUiLocked()) {
            UserRto userRto = entity.user.userRto;
            lockUi();
            BaseActivity activity = activity();
            // The master uid is compared with equals on its left-hand side, so a null uid on the
            // user still reaches the else branch safely.
            if (!GenericUserRto.UID_QEEPMASTER.equals(userRto.uid)) {
                if (activity instanceof FragmentManagerActivity) {
                    ((FragmentManagerActivity) activity).openProfile(
                            userRto.uid,
                            null,
                            PhotoUtils.getImageURL(userRto.imageURL, PhotoSize.Size.THUMB, false),
                            this);
                } else {
                    unlockUi();
                }
            } else {
                unlockUi();
            }
        }
    }

    @Override
    public void onItemClicked(final ConversationRto entity, final View view) {
        final UserRto userRto = entity.user.userRto;
        if (!isUiLocked()) {
            lockUi();
            BaseActivity activity = activity();
            if (activity instanceof QeepMainActivity) {
                ((QeepMainActivity) activity).openChat(userRto.uid, "", (userId, listType) -> unlockUi());
            } else {
                unlockUi();
            }
        } else {
            unlockUi();
        }
    }


    /* END OnImageItemClickListener */


    @Override
    public void onDestroy() {
        BaseActivity activity = activity();
        if (chatMessageReceiver != null && activity != null) {
            Log.d(getLogTag(), "Unregister chat message broadcasts");
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(chatMessageReceiver);
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(counterUpdateReceiver);
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(conversationsReceiver);
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(listReceiver);
        }
        super.onDestroy();
    }
}
