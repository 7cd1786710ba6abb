/*
 * Chat-message view model that asks MessagesRepository for a paged list of messages between a user
 * and a partner, requests more pages and marks single messages as read.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.teltetia.qeep.client.android.model.repositories.MessagesRepository;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;

import javax.annotation.Nonnull;

public class MessagesViewModel extends AndroidViewModel {
    final MessagesRepository mRepository;

    public MessagesViewModel(Application application) {
        super(application);
        mRepository = new MessagesRepository(application);
    }

    /**
     * Call this first with both user ids; loadMore and markAsRead then act on the repository,
     * which keeps its own state for the conversation.
     */
    public LiveData<PagedList<MessageRto>> getData(long uid, long partnerUid) {
        return mRepository.getData(uid, partnerUid);
    }

    public void loadMore() {
        mRepository.loadMore();
    }

    /**
     * Both arguments are marked non-null; uid identifies the user on whose behalf the message is
     * marked read.
     */
    public void markAsRead(@Nonnull Long uid, @Nonnull MessageRto message) {
        mRepository.markAsRead(uid, message);
    }
}
