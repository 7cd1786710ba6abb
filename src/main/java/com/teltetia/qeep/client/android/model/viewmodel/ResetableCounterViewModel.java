/*
 * Aggregates badge counters from CounterRtoRepository. It loads the counters on creation and takes
 * three streams: new matches and conversations, chat requests, and the activity area counters. A
 * MediatorLiveData watches the first two and keeps one combined total for the conversation
 * overview badge. Each time either source emits, the total is recomputed from the current values
 * of both sources.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.teltetia.qeep.client.android.model.repositories.CounterRtoRepository;
import com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ResetableCounterViewModel extends AndroidViewModel {
    private final CounterRtoRepository mRepository;
    /**
     * Counters for the "matches" and "conversations" keys, summed together with chat requests into
     * the overview badge.
     */
    private final LiveData<List<CounterV2Rto>> mNewMatchesAndNewConversationsCounters;
    private final LiveData<CounterV2Rto> mChatRequestsNewCount;
    private final LiveData<List<CounterV2Rto>> mActivityAreaCounters;
    /**
     * Holds the combined new count; it only emits while it has an active observer, because its
     * sources are only attached then.
     */
    private final MediatorLiveData<Integer> mConversationOverviewCounter;

    public ResetableCounterViewModel(Application application) {
        super(application);
        mRepository = new CounterRtoRepository(application);
        // Starts the load before the streams are requested, so they fill as soon as data arrives.
        mRepository.loadData();
        mNewMatchesAndNewConversationsCounters = mRepository.getCounterRtos("matches", "conversations");
        mChatRequestsNewCount = mRepository.getCounterRto("chat_requests");
        // Not part of the overview total; it is handed to the UI unchanged through
        // getActivityAreaCounters.
        mActivityAreaCounters = mRepository.getCounterRtos("visited_you", "liked_you", "favored_you");

        mConversationOverviewCounter = new MediatorLiveData<>();
        // The emitted values are ignored; either source changing simply triggers a full recount
        // from both sources' current values.
        mConversationOverviewCounter.addSource(mNewMatchesAndNewConversationsCounters, newConversationsAndNewMatches -> updateConversationOverviewCounter());
        mConversationOverviewCounter.addSource(mChatRequestsNewCount, chatRequests -> updateConversationOverviewCounter());
    }

    /**
     * Example: matches 2, conversations 3 and chat requests 1 give a total of 6. A missing or
     * empty list adds 0, and so does a null chat-requests counter.
     */
    private void updateConversationOverviewCounter() {
        // AtomicInteger lets the forEach lambda add to the total, because a local variable
        // captured by a lambda must be effectively final.
        AtomicInteger totalCount = new AtomicInteger(0);
        List<CounterV2Rto> aux = mNewMatchesAndNewConversationsCounters.getValue();
        if (aux != null && !aux.isEmpty()) {
            aux.forEach(e -> {
                // Skips null entries so that a missing counter does not throw.
                if (e != null) {
                    totalCount.addAndGet(e.getTotalNew());
                }
            });
        }
        CounterV2Rto chatRequests = mChatRequestsNewCount.getValue();
        if (chatRequests != null) {
            totalCount.addAndGet(chatRequests.getTotalNew());
        }
        // Sets a value only when it is the first one or differs from the current one, so observers
        // are not woken by recounts that leave the total unchanged, such as 6 staying 6.
        if (mConversationOverviewCounter.getValue() == null || mConversationOverviewCounter.getValue().intValue() != totalCount.get()) {
            mConversationOverviewCounter.setValue(totalCount.get());
        }
    }

    public LiveData<Integer> getConversationOverviewCounters() {
        return mConversationOverviewCounter;
    }

    public LiveData<List<CounterV2Rto>> getActivityAreaCounters() {
        return mActivityAreaCounters;
    }

    /**
     * Saves a counter through the repository; if it has one of the watched keys, the overview
     * total is recomputed when the stream emits.
     */
    public void insert(CounterV2Rto counterRto) {
        mRepository.insert(counterRto);
    }

    public void loadData() {
        mRepository.loadData();
    }
}
