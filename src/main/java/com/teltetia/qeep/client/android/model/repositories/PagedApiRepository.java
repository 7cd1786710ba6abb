/*
 * Loads a list from an API into local storage page by page, acting as the boundary callback of a
 * paged list. When the paged list finds no local items, only the first such event starts a full
 * reload. When it reaches its last item, the next page is fetched only while a next-page key is
 * known. Each request passes the stored key and the page size to the subclass's call, stores the
 * new key from the response headers, and hands the items to the subclass's insert. The network
 * state doubles as a lock, so a load is ignored while it holds LOADING.
 */
package com.teltetia.qeep.client.android.model.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.teltetia.qeep.client.android.model.rto.ErrorRto;
import com.teltetia.qeep.client.android.model.rto.NetworkState;
import com.teltetia.qeep.client.android.network.callback.base.RepositoryApiCallback;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This class helps with a paginated base repository and simplifies working with retrofit and live-data.
 * */
public abstract class PagedApiRepository<T> extends PagedList.BoundaryCallback<T> {

    /**
     * Sent with every request as a string, e.g. "60"; it is read through getPageSize so a subclass
     * can override the getter.
     */
    protected static int PAGE_SIZE = 60;
    /**
     * Lets an empty source trigger only one automatic reload; loadData also clears it, so any load
     * started by hand suppresses the automatic one.
     */
    protected boolean first = true;


    /**
     * Starts as LOADED so that isLoading does not block the very first load.
     */
    protected MutableLiveData<NetworkState> networkState = new MutableLiveData<>(NetworkState.LOADED);
    protected MutableLiveData<ErrorRto> errorData;
    /**
     * Next-page key from the last response; null means no further page, which stops
     * onItemAtEndLoaded from fetching.
     */
    protected String headerNext;

    protected LiveData<PagedList<T>> mData;

    public int getPageSize(){
        return PAGE_SIZE;
    }

    abstract protected T[] getArrayFrom(List<T> listVersion);
    abstract protected void insertData(T[] data,boolean needRefresh);
    abstract protected void setupPagedList();
    /**
     * The stored key is passed even when reload is true, so the subclass decides whether a reload
     * ignores it.
     */
    abstract protected Call<List<T>> getApiCall(boolean reload, String nextPageHeader, String pageSize);


    PagedApiRepository(){

    }


    @Override
    public void onZeroItemsLoaded() {
        super.onZeroItemsLoaded();
        // Only the first empty event reloads, and that reload clears the database
        // (shouldClearDatabase true).
        if(first){
            first=false;
            loadData(true);
        }
    }


    @Override
    public void onItemAtEndLoaded(T itemAtEnd) {
        super.onItemAtEndLoaded(itemAtEnd);
        if (headerNext != null) {
            loadData(false);
        }
    }

    public void loadData(boolean shouldClearDatabase) {
        // A call made while a request is running is dropped, not queued.
        if (!isLoading()) {
            first = false;
            networkState.setValue(NetworkState.LOADING);

            getApiCall(shouldClearDatabase,headerNext,String.valueOf(getPageSize()))
                    .enqueue(new RepositoryApiCallback<List<T>>() {
                        @Override
                        public void onSuccess(Response<List<T>> response, Map<String, String> qeepHeaders, List<T> resultData) {
                            // The key is replaced before the success check, so a failed response
                            // also sets it from its own headers.
                            headerNext = getNextKey(qeepHeaders);
                            // A non-successful response only marks FAILED and inserts nothing.
                            if (response.isSuccessful()) PagedApiRepository.this.onSuccess(resultData,shouldClearDatabase);
                            else networkState.setValue(new NetworkState(NetworkState.Status.FAILED, null));
                        }

                        @Override
                        public void onLoadingDone() {
                            super.onLoadingDone();
                            // Setting LOADED here releases the isLoading guard once the callback
                            // reports the load finished.
                            networkState.setValue(NetworkState.LOADED);
                        }
                    });
        }
    }

    protected void onSuccess(List<T> data, boolean needRefresh){
        networkState.setValue(NetworkState.LOADED);
        // The list is turned into an array by the subclass before it is inserted.
        insertData(getArrayFrom(data),needRefresh);
    }

    protected void onError(ErrorRto error) {
        networkState.setValue(NetworkState.LOADED);
        errorData.setValue(error);
    }

    /**
     * Returns the next key only when the has-more header reads "true" (any case), e.g. has-more
     * "true" with next "abc" gives "abc", while has-more "false" or absent gives null.
     */
    protected String getNextKey(Map<String, String> stringHeaders) {
        String val = stringHeaders.get("qeep-paging-hasmore");
        if (val != null) {
            if (Boolean.valueOf(val)) {
                val = stringHeaders.get("qeep-paging-next");
                return val;
            }
            return null;
        }
        return null;
    }

    protected boolean isLoading() {
        // An identity check works because loadData stores the shared LOADING constant itself.
        return networkState.getValue() == NetworkState.LOADING;
    }

    public LiveData<PagedList<T>> getData(){
        return mData;
    }

}
