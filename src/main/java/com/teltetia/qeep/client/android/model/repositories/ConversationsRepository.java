/*
 * Pages the conversation list out of a Room table and fills it from the server through
 * PagedApiRepository. This repository is also registered as the boundary callback of the paged
 * list. Server pages are turned into arrays and written in the background. A forced reload
 * replaces the stored rows; otherwise new rows are merged in. Other methods insert, update or
 * delete single rows directly.
 */
package com.teltetia.qeep.client.android.model.repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.teltetia.qeep.client.android.model.room.dao.ConversationMessageDao;
import com.teltetia.qeep.client.android.model.rto.entities.ConversationRto;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.AppDataBase;

import java.util.List;

import retrofit2.Call;

public class ConversationsRepository extends PagedApiRepository<ConversationRto> {

    private ConversationMessageDao mDao;

    public ConversationsRepository(Application application) {
        AppDataBase db = AppDataBase.getDatabase(application);
        // The DAO must be set first, because setupPagedList takes its data source from mDao.
        setupDao(db);
        setupPagedList();
    }

    private void setupDao(AppDataBase db) {
        mDao = db.getConversationMessageDao();
    }

    @Override
    protected void setupPagedList() {
        // With a page size of 30, the first load asks for 30 items instead of the library default
        // of three pages. Loading is triggered 10 items before either end. With placeholders off,
        // the list size counts only loaded rows.
        PagedList.Config pagedListConfig =
                (new PagedList.Config.Builder()).setEnablePlaceholders(false)
                        .setInitialLoadSizeHint(getPageSize())
                        .setPrefetchDistance(10)
                        .setPageSize(getPageSize()).build();

        // The repository itself receives the boundary events of this paged list.
        mData = new LivePagedListBuilder<>(mDao.loadData(), pagedListConfig)
                .setBoundaryCallback(this)
                .build();
    }

    @Override
    protected Call<List<ConversationRto>> getApiCall(boolean isForceRefresh, String startIndex, String pageSize) {
        // A forced refresh sends "no-cache" as the last argument; a normal load sends null.
        return QeepApi.getApi().getConversations(startIndex, pageSize, isForceRefresh ? "no-cache" : null);
    }

    @Override
    protected void insertData(ConversationRto[] array, boolean isForce) {
        // With isForce true the stored rows are deleted before the new page is written. Passing it
        // on a later page would also drop the rows of earlier pages.
        new InsertDataAsyncTask(mDao, isForce).execute(array);
    }

    @Override
    protected ConversationRto[] getArrayFrom(List<ConversationRto> response) {
        ConversationRto[] dataFromNetwork = new ConversationRto[response.size()];
        for (int i = 0; i < response.size(); i++) {
            dataFromNetwork[i] = response.get(i);
        }
        return dataFromNetwork;
    }

    public void insert(ConversationRto dataFromNetwork) {
        // Always merges a single conversation and never runs the delete-and-insert path.
        new InsertDataAsyncTask(mDao, false).execute(dataFromNetwork);
    }

    public void insertOrUpdate(MessageRto message) {
        // Passes true as the DAO flag, while ChatUserRepository passes false for its message
        // writes.
        new InsertOrUpdateDataAsyncTask(mDao).execute(message);
    }

    public void remove(Long uidSender, Long uidRecipient) {
        // Sender id first, then recipient id, both passed as one varargs array.
        new DeleteByIdAsyncTask(mDao).execute(uidSender, uidRecipient);
    }

    @Override
    public int getPageSize() {
        return 30; // hard coded default page size
    }

    protected static class InsertDataAsyncTask extends AsyncTask<ConversationRto, Void, Void> {

        private final ConversationMessageDao asyncDao;
        private final boolean forceReload;

        InsertDataAsyncTask(ConversationMessageDao dao, boolean isForce) {
            asyncDao = dao;
            forceReload = isForce;
        }

        @Override
        protected Void doInBackground(final ConversationRto... params) {
            // Choose between the two DAO writes: deleteAndInsert when forced, insertOrUpdate
            // otherwise.
            if (forceReload) {
                asyncDao.deleteAndInsert(params);
            } else {
                asyncDao.insertOrUpdate(params);
            }
            return null;
        }
    }

    protected static class InsertOrUpdateDataAsyncTask extends AsyncTask<MessageRto, Void, Void> {

        private final ConversationMessageDao asyncDao;

        InsertOrUpdateDataAsyncTask(ConversationMessageDao dao) {
            asyncDao = dao;
        }

        @Override
        protected Void doInBackground(final MessageRto... params) {
            for (MessageRto message : params) {
                asyncDao.insertOrUpdate(true, message);
            }
            return null;
        }
    }

    protected static class DeleteByIdAsyncTask extends AsyncTask<Long, Void, Void> {

        private final ConversationMessageDao asyncDao;

        DeleteByIdAsyncTask(ConversationMessageDao dao) {
            asyncDao = dao;
        }

        @Override
        protected Void doInBackground(final Long... params) {
            asyncDao.deleteConversationById(params);
            return null;
        }
    }
}
