/*
 * Pages one conversation's messages from Room and, acting as the paged list's boundary callback,
 * fetches older pages from the API when the end is reached while a next-page cursor is known.
 * Fetched pages are written back through the DAO on a background task, and the Room-backed
 * PagedList then picks them up. getData has to run first because it sets the partner uid that
 * loadMore needs. The cursor, the partner uid, the loading state and the last error are shared
 * across calls and exposed partly through LiveData.
 */
package com.teltetia.qeep.client.android.model.repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.teltetia.qeep.client.android.model.room.dao.ConversationMessageDao;
import com.teltetia.qeep.client.android.model.rto.ErrorRto;
import com.teltetia.qeep.client.android.model.rto.NetworkState;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.RepositoryApiCallback;
import com.teltetia.qeep.client.android.utils.AppDataBase;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import retrofit2.Response;

public class MessagesRepository extends PagedList.BoundaryCallback<MessageRto> {
    /**
     * Used both as Room's page size and initial load hint and, as a string, as the limit sent with
     * each API request.
     */
    public static int PAGE_SIZE = 60;

    private final PagedList.Config config;
    private final ConversationMessageDao mDao;
    /**
     * Paging cursor from the last response; null before any fetch and whenever the server reports
     * no more pages, which stops automatic loading at the list end.
     */
    private String headerNext;

    private String limit;
    private Long partnerUid;

    private MutableLiveData<NetworkState> networkState;
    private MutableLiveData<ErrorRto> errorData;

    public MessagesRepository(Application app) {
        AppDataBase database = AppDataBase.getDatabase(app);
        mDao = database.getConversationMessageDao();
        limit = String.valueOf(PAGE_SIZE);

        networkState = new MutableLiveData<>(NetworkState.LOADED);
        errorData = new MutableLiveData<>();

        // Placeholders are off, so the list holds only loaded rows, and the boundary callback is
        // triggered when the user scrolls within 10 items of the end.
        config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(PAGE_SIZE)
                .setPrefetchDistance(10)
                .setPageSize(PAGE_SIZE)
                .build();
    }

    public LiveData<PagedList<MessageRto>> getData(long uid, long partnerUid) {
        this.partnerUid = partnerUid;
        // The DAO query is scoped to both uids and also receives the draft message id derived from
        // them.
        return new LivePagedListBuilder<>(mDao.loadData(uid, partnerUid, MessageRto.getDraftMessageId(uid, partnerUid)), config)
                .setBoundaryCallback(this)
                .build();
    }

    @Override
    public void onItemAtEndLoaded(MessageRto itemAtEnd) {
        super.onItemAtEndLoaded(itemAtEnd);
        // With no cursor the end of the list is final; loadMore can still be called directly to
        // fetch without one.
        if (headerNext != null) {
            loadMore();
        }
    }

    public void loadMore() {
        // Without a prior getData call the partner is unknown and nothing is requested.
        if (partnerUid != null) {
            QeepApi.getApi().getMessages(partnerUid, headerNext, limit).enqueue(new RepositoryApiCallback<List<MessageRto>>() {
                @Override
                public void onSuccess(Response<List<MessageRto>> response, Map<String, String> qeepHeaders, List<MessageRto> resultData) {
                    // The cursor is taken from the headers before checking success, so a failed
                    // response without paging headers clears it and stops further automatic loads.
                    headerNext = getNextKey(qeepHeaders);
                    if (response.isSuccessful()) {
                        String totalNew = qeepHeaders.get("qeep-paging-total-new");
                        // A missing total header counts as 0 new messages; a non-numeric value
                        // throws NumberFormatException here.
                        MessagesRepository.this.onSuccess(resultData, totalNew != null ? Long.parseLong(totalNew) : 0);
                    } else {
                        MessagesRepository.this.networkState.setValue(new NetworkState(NetworkState.Status.FAILED, null));
                    }
                }

                @Override
                public void onLoadingDone() {
                    super.onLoadingDone();
                    MessagesRepository.this.networkState.setValue(NetworkState.LOADED);
                }
            });
        }
    }

    protected void onSuccess(List<MessageRto> data, long totalNew) {
        networkState.setValue(NetworkState.LOADED);
        if (!data.isEmpty()) {
            MessageRto rto = data.get(0);
            // Builds a direction-independent conversation key from the first message: sender 42
            // and receiver 7 give "7" + "42" = "742", and so does sender 7 with receiver 42.
            String id = String.valueOf(Math.min(rto.senderId, rto.receiverId)) + Math.max(rto.senderId, rto.receiverId);
            ConversationCountMessages messages = new ConversationCountMessages(id, data, totalNew);
            // update/insert message and add count
            new InsertOrUpdateAsyncTask(mDao).execute(messages);
        }
    }

    /**
     * Loading ends before the error is published, so observers see the spinner state cleared along
     * with the error.
     */
    protected void onError(ErrorRto error){
        networkState.setValue(NetworkState.LOADED);
        errorData.setValue(error);
    }

    /**
     * Copies the list into an array of the same length and order; an empty list yields an empty
     * array.
     */
    private MessageRto[] getArrayFrom(List<MessageRto> result) {

        MessageRto[] rtos = new MessageRto[result.size()];
        for (int i = 0; i < result.size(); i++) {
            rtos[i] = result.get(i);
        }
        return rtos;
    }

    private void insertData(MessageRto[] rtos) {
    }

    /**
     * "true" (case-insensitive) in the has-more header returns the next key, which may itself be
     * null if that header is absent; "false" or a missing header returns null.
     */
    private String getNextKey(Map<String, String> headers) {
        String headerValue = headers.get("qeep-paging-hasmore");
        if (headerValue != null && Boolean.valueOf(headerValue)) {
            return headers.get("qeep-paging-next");
        }
        return null;
    }

    /**
     * The server marks the conversation read up to this message's timestamp; the local rows are
     * updated only after that request succeeds.
     */
    public void markAsRead(@Nonnull Long uid, @Nonnull MessageRto messageRto) {
        QeepApi.getApi().markConversationAsRead(uid, String.valueOf(messageRto.timestamp)).enqueue(new RepositoryApiCallback<Void>() {
            @Override
            public void onSuccess(Response<Void> response, Map<String, String> qeepHeaders, Void resultData) {
                new MarkAsReadAsyncTask(mDao).execute(messageRto);
            }
        });
    }

    /**
     * Carries one fetched page to the DAO together with its conversation key and the server's
     * count of new messages.
     */
    public static class ConversationCountMessages {
        public String id;
        public List<MessageRto> messages;
        public long totalNew;

        public ConversationCountMessages(String id, List<MessageRto> messages, long totalNew) {
            this.id = id;
            this.totalNew = totalNew;
            this.messages = messages;
        }
    }

    static class InsertOrUpdateAsyncTask extends AsyncTask<ConversationCountMessages, Void, Void> {

        private final ConversationMessageDao asyncDao;

        InsertOrUpdateAsyncTask(ConversationMessageDao dao) {
            asyncDao = dao;
        }

        @Override
        protected Void doInBackground(final ConversationCountMessages... params) {
            // Every bundle passed to execute is forwarded to the DAO in one call.
            asyncDao.updateOrInsertFakeConversation(params);
            return null;
        }
    }

    static class MarkAsReadAsyncTask extends AsyncTask<MessageRto, Void, Void> {

        private final ConversationMessageDao asyncDao;

        MarkAsReadAsyncTask(ConversationMessageDao dao) {
            asyncDao = dao;
        }

        @Override
        protected Void doInBackground(final MessageRto... params) {
            // All messages passed to execute are marked read in one DAO call.
            asyncDao.markAsRead(params);
            return null;
        }
    }

}
