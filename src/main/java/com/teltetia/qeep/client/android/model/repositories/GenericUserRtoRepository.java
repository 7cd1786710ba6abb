/*
 * Keeps a paged, Room-backed list of users for one ListType in step with the server, acting as the
 * PagedList boundary callback so that an empty list starts a forced first load and reaching the
 * end starts the next page. loadData derives the offset from the paging headers of the previous
 * response, subclasses build the request in getListApiCall, and onSuccess stores those headers,
 * writes the rows through InsertAsyncTask and, on the first page, stores the server total. The
 * network-state LiveData and the latest insert task together drive isLoading, which keeps page
 * loads from overlapping. Deletes, inserts and counter resets run on AsyncTasks against the DAO
 * that setupDao supplies.
 */
package com.teltetia.qeep.client.android.model.repositories;

import android.app.Application;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.teltetia.qeep.client.android.model.room.dao.CounterRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.GenericUserRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.NetworkState;
import com.teltetia.qeep.client.android.model.rto.StatusRto;
import com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto;
import com.teltetia.qeep.client.android.model.rto.entities.TotalCount;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.RepositoryApiCallback;
import com.teltetia.qeep.client.android.utils.AppDataBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Response;

/**
 * T is the row type and D its DAO; a subclass must assign mGenericUserRtoDao in setupDao, because
 * the paged list is built from it while this constructor is still running.
 */
public abstract class GenericUserRtoRepository<T extends GenericUserRto, D extends GenericUserRtoDao<T>> extends PagedList.BoundaryCallback<T> {

    /**
     * Serves as page size, initial load hint and the fallback page count when a response carries
     * no count header.
     */
    protected static int PAGE_SIZE = 60;
    /**
     * Taken from the last response's has-more header; it starts true so the first end-of-list
     * event can fetch a page.
     */
    protected boolean hasMore;
    /**
     * Guards the automatic forced load on an empty table; any loadData call clears it, so an
     * explicit load also suppresses the automatic one.
     */
    protected boolean first;
    protected final ListType listType;
    protected final CounterRtoDao mCounterDao;
    protected InsertAsyncTask<T, D> insertAsyncTask;
    protected D mGenericUserRtoDao;
    /**
     * Headers of the latest answered request; while null, the next page is requested from offset
     * "0".
     */
    protected Map<String, String> headerMap;
    /**
     * The last-modified value at which the server counter was last reset, compared in
     * resetCounter.
     */
    protected String lastReset;
    protected LiveData<PagedList<T>> mAllGenericUserRtos;
    protected LiveData<Integer> totalCount;
    protected MutableLiveData<Boolean> moreWithQPlus;
    protected MutableLiveData<String> mLastModified;
    protected MutableLiveData<Boolean> mIsFirstPage;
    protected MutableLiveData<NetworkState> networkStateLiveData;
    private final LiveData<CounterV2Rto> mCounterData;

    public GenericUserRtoRepository(Application application, ListType listType) {
        this.listType = listType;
        AppDataBase db = AppDataBase.getDatabase(application);
        mCounterDao = db.counterRtoDao();
        mCounterData = mCounterDao.loadAllByListType(listType.name());
        // A missing counter row for this list maps to a total of 0 instead of null.
        totalCount = Transformations.map(mCounterData, (Function1<CounterV2Rto, Integer>) rto ->
                rto != null ? rto.getTotal() : 0
        );

        // setupDao must come first, since setupPagedList reads mGenericUserRtoDao to build the
        // data source.
        setupDao(db);
        setupPagedList();

        networkStateLiveData= new MutableLiveData<>();
        moreWithQPlus= new MutableLiveData<>();

        // Starts both values at "", so a resetCounter call before any last-modified header arrives
        // takes the local-only branch.
        mIsFirstPage = new MutableLiveData<>(false);
        lastReset = "";
        mLastModified = new MutableLiveData<>(lastReset);
        first = true;
        hasMore = true;
    }

    protected abstract void setupDao(AppDataBase db);

    protected void setupPagedList() {
        PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(PAGE_SIZE)
                .setPrefetchDistance(10) // PagedList will preload if scrolling is near to 10 items to the end.
                .setPageSize(PAGE_SIZE)
                .build();

        // Registering this repository as boundary callback is what ties database paging to the
        // network loads in onZeroItemsLoaded and onItemAtEndLoaded.
        mAllGenericUserRtos = new LivePagedListBuilder<>(mGenericUserRtoDao.loadAllByListType(), config)
                .setBoundaryCallback(this)
                .build();
    }

    @Override
    public void onZeroItemsLoaded() {
        super.onZeroItemsLoaded();

        // Fires at most once per instance, and not at all once loadData has already run.
        if (first) {
            first = false;
            loadData(true, false);
        }
    }

    @Override
    public void onItemAtEndLoaded(T itemAtEnd) {
        super.onItemAtEndLoaded(itemAtEnd);

        // No request once the server reported no further pages.
        if (hasMore) {
            loadData(false, false);
        }
    }

    protected Boolean getMoreHeader(Map<String, String> headerMap) {
        String hasMore = headerMap.get("qeep-paging-hasmore");
        // A missing header means false; Boolean.valueOf accepts only "true" in any letter case, so
        // "yes" also gives false.
        return hasMore != null && Boolean.valueOf(hasMore);
    }

    public LiveData<PagedList<T>> getAllGenericUserRtos() {
        return mAllGenericUserRtos;
    }

    public LiveData<NetworkState> getNetworkState() {
        return networkStateLiveData;
    }

    public LiveData<Boolean> getMoreWithQPlus() {
        return moreWithQPlus;
    }

    public LiveData<Integer> getTotalCount() {
        return totalCount;
    }

    public LiveData<Boolean> getIsFirstPage() {
        return mIsFirstPage;
    }

    protected abstract Call<List<T>> getListApiCall(String offset);

    /**
     * forceReload starts from offset 0 and replaces the stored rows; otherwise the next page is
     * requested unless a load or insert is still running. autoResetCounter resets the counters
     * after a successful response with data.
     */
    public void loadData(boolean forceReload, boolean autoResetCounter) {
        first = false;
        Log.d("AC-8012", String.format("loadData(forceReload: %s, autoResetCounter: %s)", forceReload, autoResetCounter));

        final String offset;
        if (forceReload) {
            mIsFirstPage.setValue(true);
            if (insertAsyncTask != null) {
                // cancel(false) lets an insert already in doInBackground finish but stops a queued
                // one from writing stale rows.
                insertAsyncTask.cancel(false);
            }
            // Drops cached responses for every page of this list, so offset 0 is fetched fresh.
            QeepApi.getInstance().clearCacheContaining("/users/"+listType+"?offset=");
            offset = "0";
        } else {
            mIsFirstPage.setValue(false);
            // Skips rather than queues, which keeps end-of-list events from firing duplicate page
            // requests.
            if (isLoading()){
                Log.d("AC-3056", "getData(" + forceReload + ") SKIPPED!");
                return;
            }
            final String nextUrl;
            if (headerMap != null) {
                nextUrl = headerMap.get("qeep-paging-next");
                // A non-empty next header is passed as the offset unchanged; only when it is
                // missing or empty is the offset computed from start and count.
                if (TextUtils.isEmpty(nextUrl)) {
                    String startStr = headerMap.get("qeep-paging-start");
                    String countStr = headerMap.get("qeep-paging-count");
                    if (startStr != null) {
                        if (countStr == null) {
                            countStr = String.valueOf(PAGE_SIZE);
                        }
                        // Example: start "60" and count "60" give "120"; start "0" with no count
                        // gives "60" from PAGE_SIZE. A negative sum becomes 0, and a non-numeric
                        // header throws NumberFormatException.
                        offset = String.valueOf(Math.max(0, Integer.valueOf(startStr) + Integer.valueOf(countStr)));
                    } else {
                        offset = "0";
                    }
                } else {
                    offset = nextUrl;
                }
            }else {
                offset = "0";
            }
        }

        Log.d("AC-3056", "getData(" + forceReload + ")");
        // Set before the request so isLoading already reports busy for a load that is in flight.
        networkStateLiveData.setValue(NetworkState.LOADING);

        Call<List<T>> call = getListApiCall(offset);
        // When the subclass returns no call, no request is sent.
        if (call != null) {
            call.enqueue(new RepositoryApiCallback<List<T>>() {
                @Override
                public void onSuccess(Response<List<T>> response, Map<String, String> qeepHeaders, List<T> resultData) {
                    GenericUserRtoRepository.this.onSuccess(response, qeepHeaders, resultData, forceReload, autoResetCounter);
                }

                @Override
                public void onFailure(int statusCode, Response<List<T>> response, Map<String, String> httpHeaders) {
                    super.onFailure(statusCode, response, httpHeaders);
                    // Both failure paths mark the state LOADED so later non-forced loads are not
                    // skipped.
                    networkStateLiveData.setValue(NetworkState.LOADED);
                }

                @Override
                public void onFailure(Call<List<T>> call, Throwable t) {
                    super.onFailure(call, t);
                    networkStateLiveData.setValue(NetworkState.LOADED);
                }
            });
        }
    }

    protected void onSuccess(Response<List<T>> response, Map<String, String> qeepHeaders, List<T> resultData, final boolean forceReload, final boolean autoResetCounter) {
        // Headers and hasMore are updated even for an unsuccessful response, so the next page
        // offset and end-of-list check follow the latest answer.
        setHeaderMap(qeepHeaders);
        hasMore = getMoreHeader(qeepHeaders);
        if (response.isSuccessful()) {
            String lastModifiedHeader = headerMap.get("qeep-last-modified");
            // An empty or missing header leaves the previous last-modified value in place.
            if (!TextUtils.isEmpty(lastModifiedHeader)) {
                mLastModified.setValue(lastModifiedHeader);
            }
            if (resultData != null) {
                insert(resultData, forceReload);

                if (autoResetCounter) {
                    resetCounter();
                }
            }
            // parseBoolean treats a missing header as false.
            moreWithQPlus.setValue(Boolean.parseBoolean(headerMap.get("qeep-paging-hasmore-withqeepplus")));
            // Only a response whose start header is "0" writes the server total, so later pages
            // never overwrite it.
            if ("0".equals(headerMap.get("qeep-paging-start"))) {
                String totalCountString = headerMap.get("qeep-paging-total");
                if (totalCountString != null) {
                    int totalCount = Integer.parseInt(totalCountString);
                    new InsertTotalCountAsyncTask(mCounterDao).execute(new TotalCount(totalCount, listType.name()));
                }
            }
        }
        networkStateLiveData.setValue(NetworkState.LOADED);
    }

    protected void setHeaderMap(Map<String, String> headerMap) {
        this.headerMap = headerMap;
    }

    protected boolean isLoading() {
        // Busy means either a request whose state status is RUNNING or a latest insert task not
        // yet marked FINISHED.
        boolean retrofitIsLoading = networkStateLiveData.getValue() != null && networkStateLiveData.getValue().getStatus() == NetworkState.Status.RUNNING;
        boolean insertTasksAreRunning = insertAsyncTask != null && (insertAsyncTask.status == AsyncTask.Status.PENDING || insertAsyncTask.status == AsyncTask.Status.RUNNING);
        return retrofitIsLoading || insertTasksAreRunning;
    }

    public void updateLastModified(String lastModified) {
        mLastModified.setValue(lastModified);
    }

    /**
     * Goes through the list insert without refresh, so existing rows are kept.
     */
    public void insert(T t) {
        List<T> list = new ArrayList<>();
        list.add(t);
        insert(list, false);

        // The stored total rises by one per single item. totalCount is a mapped LiveData, so its
        // value stays null until observed, and then no count is written.
        Integer currentCount = totalCount.getValue();
        if (currentCount != null) {
            currentCount++;
            new InsertTotalCountAsyncTask(mCounterDao).execute(new TotalCount(currentCount, listType.name()));
        }
    }

    public void insert(List<T> list, boolean refresh) {
        Log.d("AC-3056", "insert(" + refresh + ")");

        // AsyncTask runs inserts one after another, so a list arriving during an earlier insert
        // is written after it.
        insertAsyncTask = new InsertAsyncTask<T, D>(mGenericUserRtoDao, refresh);
        // The subclass converts to its own array type because AsyncTask.execute takes varargs of
        // T.
        T[] array = listToArray(list);
        insertAsyncTask.execute(array);
    }

    protected abstract T[] listToArray(List<T> list);

    public void delete(final T item) {
        // The row is removed locally before the server answers, so the list updates at once.
        new DeleteAsyncTask<T, D>(mGenericUserRtoDao).execute(listToArray(new ArrayList<T>() {{
            this.add(item);
        }}));

        // If the server rejects the delete or the request fails, the row is restored.
        QeepApi.getApi().deleteGenericUser(item.userRto.uid, this.listType).enqueue(new RepositoryApiCallback<StatusRto>() {
            @Override
            public void onSuccess(Response<StatusRto> response, Map<String, String> qeepHeaders, StatusRto resultData) {
                if (!response.isSuccessful()) {
                    reInsert(item);
                }
            }

            @Override
            public void onFailure(Call<StatusRto> call, Throwable t) {
                super.onFailure(call, t);
                reInsert(item);
            }

            // Restoring goes through insert(T), which also raises the stored total by one.
            protected void reInsert(T item) {
                insert(item);
            }
        });
    }

    /**
     * Example: lastReset and mLastModified both start at "", so the first call only clears the
     * local new-counter; after a response carries last-modified "X", the next call also asks the
     * server to reset and stores "X", and a further call with "X" stays local. New flags are
     * cleared in every case.
     */
    public void resetCounter() {
        String lastModified = mLastModified.getValue();
        if (!lastReset.equals(lastModified)) {
            lastReset = lastModified;
            new CounterResetAsyncTask(mGenericUserRtoDao).execute(listType);
        } else {
            new DeleteCounterAsyncTask(mGenericUserRtoDao).execute(listType.toString());
        }
        new ResetNewFlagsAsyncTask(mGenericUserRtoDao).execute();
    }

    /**
     * The stored total falls by one, but only once the mapped total has a value.
     */
    public void remove(Long uid) {
        new DeleteByIdAsyncTask(mGenericUserRtoDao).execute(uid);
        Integer currentCount = totalCount.getValue();
        if (currentCount != null) {
            currentCount--;
            new InsertTotalCountAsyncTask(mCounterDao).execute(new TotalCount(currentCount, listType.name()));
        }
    }

    public void unlockUser(Long uid) {
        new UnlockUserAsyncTask(mGenericUserRtoDao).execute(uid);
    }

    public void setVisited(Long uid) {
        new VisitedStateUpdateAsyncTask(mGenericUserRtoDao).execute(uid);
    }

    protected static class DeleteByIdAsyncTask extends AsyncTask<Long, Void, Void> {
        protected GenericUserRtoDao mAsyncTaskDao;

        DeleteByIdAsyncTask(GenericUserRtoDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(Long... params) {
            mAsyncTaskDao.deleteUser(params);
            return null;
        }
    }

    protected static class DeleteCounterAsyncTask extends AsyncTask<String, Void, Void> {
        protected GenericUserRtoDao mAsyncTaskDao;

        DeleteCounterAsyncTask(GenericUserRtoDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final String... params) {
            // Receives the list type as a string.
            mAsyncTaskDao.resetTotalNew(params);
            return null;
        }
    }

    protected static class DeleteAsyncTask<T extends GenericUserRto, D extends GenericUserRtoDao<T>> extends AsyncTask<T, Void, Void> {
        protected D mAsyncTaskDao;

        DeleteAsyncTask(D dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final T... params) {
            mAsyncTaskDao.deleteUser(params);
            return null;
        }
    }

    /**
     * cleanDatabase selects deleteAndInsert, which replaces the list, over insertAll. The status
     * field is what isLoading checks.
     */
    protected static class InsertAsyncTask<G extends GenericUserRto, D extends GenericUserRtoDao<G>> extends AsyncTask<G, Void, Void> {
        protected D mAsyncTaskDao;
        protected final boolean cleanDatabase;
        AsyncTask.Status status = AsyncTask.Status.RUNNING; // Starts as RUNNING so a newly created task already counts as busy

        InsertAsyncTask(D dao, boolean refresh) {
            mAsyncTaskDao = dao;
            cleanDatabase = refresh;
        }

        @Override
        protected Void doInBackground(final G... params) {
            if (cleanDatabase) {
                // A refresh replaces the stored list with the new page; otherwise rows are added
                // to it.
                mAsyncTaskDao.deleteAndInsert(params);
            } else {
                mAsyncTaskDao.insertAll(params);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Both completion paths mark the task FINISHED so isLoading no longer sees it as busy.
            this.status = AsyncTask.Status.FINISHED;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            this.status = AsyncTask.Status.FINISHED;
        }
    }

    /**
     * Static class for update Asynctask
     */
    private static class InsertTotalCountAsyncTask extends AsyncTask<TotalCount, Void, Void> {

        final CounterRtoDao mAsyncDao;

        private InsertTotalCountAsyncTask(CounterRtoDao rtoDao) {
            mAsyncDao = rtoDao;
        }

        @Override
        protected Void doInBackground(final TotalCount... params) {
            // Only the first TotalCount is written; an empty call writes nothing.
            if (params != null && params.length > 0) {
                mAsyncDao.updateTotalCount(params[0].getTotalCount(), params[0].getListType());
            }
            return null;
        }
    }

    protected static class CounterResetAsyncTask extends AsyncTask<ListType, Void, Void> {
        protected GenericUserRtoDao mAsyncTaskDao;

        CounterResetAsyncTask(GenericUserRtoDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final ListType... params) {
            // Reads the first stored row on the background thread; with no rows no server request
            // is made.
            GenericUserRto genericUserRto = mAsyncTaskDao.getFirst();
            if (genericUserRto != null) {
                Long sortKey = genericUserRto.sortKey;
                // The server reset is keyed by that row's sortKey.
                QeepApi.getApi().resetCounter(params[0], String.valueOf(sortKey)).enqueue(new RepositoryApiCallback<Void>() {
                    @Override
                    public void onSuccess(Response<Void> response, Map<String, String> qeepHeaders, Void resultData) {
                        // The local new-counter is cleared only after the server confirms the
                        // reset.
                        new DeleteCounterAsyncTask(mAsyncTaskDao).execute(params[0].toString());
                    }
                });
            }
            return null;
        }
    }


    protected static class ResetNewFlagsAsyncTask extends AsyncTask<Void, Void, Void> {
        protected GenericUserRtoDao mAsyncTaskDao;

        ResetNewFlagsAsyncTask(GenericUserRtoDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            mAsyncTaskDao.resetNewFlagForAll();
            return null;
        }
    }


    protected static class UnlockUserAsyncTask extends AsyncTask<Long, Void, Void> {
        protected GenericUserRtoDao mAsyncTaskDao;

        UnlockUserAsyncTask(GenericUserRtoDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Long... params) {
            mAsyncTaskDao.unlockUser(false, params);
            return null;
        }
    }

    protected static class VisitedStateUpdateAsyncTask extends AsyncTask<Long, Void, Void> {
        protected GenericUserRtoDao mAsyncTaskDao;

        VisitedStateUpdateAsyncTask(GenericUserRtoDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Long... uids) {
            mAsyncTaskDao.updateVisitedState(true, uids);
            return null;
        }
    }

}
