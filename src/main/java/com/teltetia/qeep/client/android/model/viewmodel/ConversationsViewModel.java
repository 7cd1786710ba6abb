/*
 * Presents the matches strip and the conversation list as paged LiveData from their repositories,
 * and derives from them the flags and texts the screen binds to: whether each section shows,
 * whether the empty view, its text and its button show, and the unread-conversation badge count. A
 * three-way combination of the first "liked you" user, the total likes count and the matches
 * visibility writes a synthetic summary row into the matches repository, so that row appears
 * inside the matches list rather than in a separate LiveData. The remaining methods forward loads,
 * inserts and removals to the three repositories created in the constructor.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.PagedList;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.model.repositories.ConversationsRepository;
import com.teltetia.qeep.client.android.model.repositories.CounterRtoRepository;
import com.teltetia.qeep.client.android.model.repositories.LikedYouUserRtoRepository;
import com.teltetia.qeep.client.android.model.repositories.MatchesUserRtoRepository;
import com.teltetia.qeep.client.android.model.rto.entities.ConversationRto;
import com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.LikedYouListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchesListUserRto;
import com.teltetia.qeep.client.android.utils.livedata.TripleCombinationLiveData;

public class ConversationsViewModel extends AndroidViewModel {

    private final LiveData<PagedList<MatchesListUserRto>> mMatches;
    private final LiveData<PagedList<ConversationRto>> mConversations;

    private final LiveData<CounterV2Rto> mMatchesCounter;
    private final LiveData<CounterV2Rto> mMessagesCounter;
    /**
     * Fed only by the "conversations" counter and updated through updateConversationsCounter, so
     * it holds that counter's total-new value as a plain Integer.
     */
    private final MediatorLiveData<Integer> mConversationsCounter;

    private final LiveData<Boolean> mMatchesVisible;
    private final LiveData<Boolean> mConversationsVisible;
    private final MediatorLiveData<Boolean> mEmptyViewButtonVisible = new MediatorLiveData<>();
    private final MediatorLiveData<String> mEmptyMessageText = new MediatorLiveData<>();

    /**
     * The value this emits depends on TripleCombinationLiveData; combineValues below sets nothing
     * on it and instead pushes the likes summary row into the matches repository.
     */
    private final LiveData<Object> mPrepareLikesCounterItem;
    private final LiveData<Integer> mTotalLikesCount;
    private final LiveData<LikedYouListUserRto> mFirstLikedYou;

    private final String likedYouDisplayName;
    private final String strNoMessagesText;
    private final String strNoMessageMatchesText;
    private final String strNoMessageChatRequestsText;

    private final LiveData<Boolean> mEmptyViewVisible;

    private final ConversationsRepository mConversationsRepository;
    private final MatchesUserRtoRepository mMatchesRepository;
    private final CounterRtoRepository mCounterRepository;

    private Boolean tmpMatchesVisible = null;

    public ConversationsViewModel(@NonNull Application application) {
        super(application);

        // The strings are read once here, so a later configuration change does not reload them for
        // this view model.
        likedYouDisplayName = application.getResources().getString(R.string.liked_you);
        strNoMessagesText = application.getResources().getString(R.string.matches_conversations_empty_message);
        strNoMessageMatchesText = application.getResources().getString(R.string.conversations_empty_message);
        strNoMessageChatRequestsText = application.getResources().getString(R.string.conversations_empty_no_message_chat_request);

        mConversationsRepository = new ConversationsRepository(application);
        mMatchesRepository = new MatchesUserRtoRepository(application);
        mCounterRepository = new CounterRtoRepository(application);

        mMatches = mMatchesRepository.getAllGenericUserRtos();
        mConversations = mConversationsRepository.getData();

        // The string keys select which stored counter record each LiveData tracks.
        mMatchesCounter = mCounterRepository.getCounterRto("matches");
        mMessagesCounter = mCounterRepository.getCounterRto("conversations");

        mConversationsCounter = new MediatorLiveData<>();
        // Only the messages counter is a source, so a change to the matches counter never touches
        // the conversations badge.
        mConversationsCounter.addSource(mMessagesCounter, counterRto -> updateConversationsCounter());

        // Yields false for a null or empty list and true for two or more rows. A single row counts
        // only if it is not the synthetic total-count row, so a list that holds just the likes
        // summary row ([fake row]) gives false, while [one real match] gives true.
        mMatchesVisible = Transformations.map(mMatches, list -> {
            if (list == null || list.isEmpty()) {
                return false;
            } else if (list.size() > 1) {
                return true;
            } else {
                MatchesListUserRto rto = list.get(0);
                // The fake row is recognised by comparing its primaryKey with the string form of
                // the constant key.
                return rto != null && !MatchesListUserRto.KEY_TOTAL_COUNT_FAKE_ELEMENT_UID.toString().equals(rto.primaryKey);
            }
        });
        mConversationsVisible = Transformations.map(mConversations, list ->
                (list != null && !list.isEmpty())
        );

        LikedYouUserRtoRepository likedYouUserRtoRepository = new LikedYouUserRtoRepository(application);
        mTotalLikesCount = likedYouUserRtoRepository.getTotalCount();
        mFirstLikedYou = likedYouUserRtoRepository.getFirstItem();

        mPrepareLikesCounterItem = new TripleCombinationLiveData<Object, LikedYouListUserRto, Integer, Boolean>
                (mFirstLikedYou, mTotalLikesCount, mMatchesVisible) {
            @Override
            protected void combineValues(final LikedYouListUserRto firstLikedYouRto, final Integer count, final Boolean matchesVisible){
                // The summary row is built only when all three inputs are present, the count is
                // positive and matches are visible. For example, count 3 with a first liker and
                // visible matches creates the row; count 0 or no visible matches clears it.
                if (firstLikedYouRto != null && count != null && matchesVisible != null && count > 0 && matchesVisible) {

                    MatchesListUserRto rto = new MatchesListUserRto(count, firstLikedYouRto);
                    // The row reuses the first liker's user data but replaces the name with the
                    // "liked you" resource text.
                    rto.userRto.name = likedYouDisplayName;

                    mMatchesRepository.setTotalCountElement(rto);

                } else {
                    // Passing null removes any previously set summary row.
                    mMatchesRepository.setTotalCountElement(null);
                }
            }
        };

        // mConversationsVisible always maps to a non-null boolean, so the negation cannot unbox
        // null once a list value has arrived.
        mEmptyViewVisible = Transformations.map(mConversationsVisible, aBoolean -> !aBoolean);

        // Whichever source fires, the other flag's current value is read and a missing value is
        // treated as false, so the text is recomputed from both flags.
        mEmptyMessageText.addSource(mMatchesVisible, matches -> {
            updateEmptyMessageText(matches, mConversationsVisible.getValue() != null && mConversationsVisible.getValue());
        });
        mEmptyMessageText.addSource(mConversationsVisible, conversations -> {
            updateEmptyMessageText(mMatchesVisible.getValue() != null && mMatchesVisible.getValue(), conversations);
        });

        // The empty-view button shows only when neither matches nor conversations are visible.
        mEmptyViewButtonVisible.addSource(mMatchesVisible, matches -> {
            boolean conversations = mConversationsVisible.getValue() != null && mConversationsVisible.getValue();
            mEmptyViewButtonVisible.setValue(!matches && !conversations);
        });
        mEmptyViewButtonVisible.addSource(mConversationsVisible, conversations -> {
            boolean matches = mMatchesVisible.getValue() != null && mMatchesVisible.getValue();
            mEmptyViewButtonVisible.setValue(!matches && !conversations);
        });
    }

    /**
     * A null counter counts as 0 new conversations. The Integer is unboxed for the comparison, so
     * equal values compare by value, and setValue runs only when the number actually changes,
     * which avoids redundant observer callbacks.
     */
    private void updateConversationsCounter() {
        CounterV2Rto messages = mMessagesCounter.getValue();
        int totalNew = 0;

        if(messages != null) {
            totalNew = messages.getTotalNew();
        }

        if (mConversationsCounter.getValue() == null || mConversationsCounter.getValue() != totalNew) {
            mConversationsCounter.setValue(totalNew);
        }
    }

    /**
     * The matches-specific text is chosen only when matches exist and no conversations do. Every
     * other combination, for example no matches at all, keeps the general "no messages" text. The
     * non-short-circuit `|` evaluates both operands, which makes no difference here because
     * neither has side effects.
     */
    private void updateEmptyMessageText(boolean hasMatches, boolean hasConversations) {
        String text = strNoMessagesText;

        if (hasConversations | !hasMatches) {
            text = strNoMessagesText;

        } else {
            text = strNoMessageMatchesText;
        }

        mEmptyMessageText.setValue(text);
    }

    public LiveData<Object> getPrepareLikesCounterItem() {
        return mPrepareLikesCounterItem;
    }

    public LiveData<Boolean> getMatchesVisible() {
        return mMatchesVisible;
    }

    public LiveData<Boolean> getEmptyViewVisible() {
        return mEmptyViewVisible;
    }

    public LiveData<String> getEmptyMessageText() {
        return mEmptyMessageText;
    }

    public LiveData<Boolean> getEmptyButtonVisible() {
        return mEmptyViewButtonVisible;
    }

    public LiveData<Boolean> getConversationsVisible() {
        return mConversationsVisible;
    }

    public LiveData<PagedList<ConversationRto>> getConversations() {
        return mConversations;
    }

    public LiveData<PagedList<MatchesListUserRto>> getMatches() {
        return mMatches;
    }

    public LiveData<Integer> getConversationsCount() {
        return mConversationsCounter;
    }

    public LiveData<CounterV2Rto> getMatchesCounter() {
        return mMatchesCounter;
    }

    public void load(boolean forceReload) {
        mConversationsRepository.loadData(forceReload);
    }

    public void insert(ConversationRto conversation) {
        mConversationsRepository.insert(conversation);
    }

    public void insertOrUpdate(MessageRto messageRto) {
        mConversationsRepository.insertOrUpdate(messageRto);
    }

    /**
     * This overload removes from the matches repository by user id, while the two-argument
     * overload below removes from the conversations repository.
     */
    public void removeMatch(long uid) {
        mMatchesRepository.remove(uid);
    }

    public void removeMatch(Long myId, Long uid) {
        mConversationsRepository.remove(myId, uid);
    }

    public void insert(CounterV2Rto counterRto) {
        mCounterRepository.insert(counterRto);
    }

    /**
     * Only MatchesListUserRto instances are stored; any other GenericUserRto is ignored. The
     * last-modified marker is updated before the insert when it is given.
     */
    public void insert(GenericUserRto genericUser, String lastModified) {
        if (genericUser instanceof MatchesListUserRto) {
            if (lastModified != null) {
                mMatchesRepository.updateLastModified(lastModified);
            }
            MatchesListUserRto user = ((MatchesListUserRto) genericUser);
            mMatchesRepository.insert(user);
        }
    }

    public void setUserVisited(Long uid) {
        mMatchesRepository.setVisited(uid);
    }

    public void loadMatches(boolean forceReload, boolean autoResetCounter) {
        mMatchesRepository.loadData(forceReload, autoResetCounter);
    }
}
