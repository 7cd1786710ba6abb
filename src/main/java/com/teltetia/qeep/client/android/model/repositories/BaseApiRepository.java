/*
 * Runs one Retrofit request that a subclass supplies and publishes the outcome through three
 * LiveData holders: the response body, a network state and an error. loadData posts a progress
 * event, sets the state to LOADING, clears any earlier error and then enqueues the call. The
 * callback sends a usable body to onSuccess and server errors to onError, and subclasses may
 * override either one. All updates use setValue, so loadData must be called on the main thread.
 */
package com.teltetia.qeep.client.android.model.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.events.ProgressCircleEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.model.rto.ErrorRto;
import com.teltetia.qeep.client.android.model.rto.NetworkState;
import com.teltetia.qeep.client.android.network.callback.base.RepositoryApiCallback;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseApiRepository<T> {

    protected MutableLiveData<ErrorRto> errorData = new MutableLiveData<>();

    protected MutableLiveData<NetworkState> networkState = new MutableLiveData<>();

    public LiveData<ErrorRto> getErrorData() {
        return errorData;
    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    protected abstract Call<T> getApiCall();


    public void loadData() {
        EventBus.post(new ProgressCircleEvent(0));
        // The state is set before getApiCall runs, so when getApiCall returns null no request is
        // sent and nothing changes after this.
        networkState.setValue(NetworkState.LOADING);
        // Reset here so an error from an earlier load is not still published while this load runs.
        errorData.setValue(null);
        Call<T> call = getApiCall();
        if (call != null) {
            call.enqueue(new RepositoryApiCallback<T>() {
                @Override
                public void onSuccess(Response<T> response, Map<String, String> qeepHeaders, T responseBody) {
                    // When the response is not a 2xx, only the state changes, to FAILED; neither
                    // data nor errorData is written.
                    if (response.isSuccessful()) {
                        BaseApiRepository.this.onSuccess(responseBody, qeepHeaders);
                    } else {
                        networkState.setValue(new NetworkState(NetworkState.Status.FAILED, null));
                    }
                }

                @Override
                protected void errorHandling(Map<String, String> headers, int httpStatusCode, ErrorRto error) {
                    // The base handling runs first, then onError sets the state to LOADED rather
                    // than FAILED and publishes the ErrorRto.
                    super.errorHandling(headers, httpStatusCode, error);
                    BaseApiRepository.this.onError(error);
                }
            });
        }
    }

    /**
     * Declared as LiveData so that a subclass may assign another kind; onSuccess writes to it only
     * when it is a MutableLiveData.
     */
    protected LiveData<T> data = new MutableLiveData<>();

    public LiveData<T> getData() {
        return data;
    }

    /**
     * The state is set before the body, so observers of networkState can see LOADED before data
     * holds the new value.
     */
    protected void onSuccess(T responseBody, Map<String, String> headers) {
        networkState.setValue(NetworkState.LOADED);
        if (data instanceof MutableLiveData) {
            ((MutableLiveData<T>) data).setValue(responseBody);
        }
    }

    protected void onError(ErrorRto errorRto) {
        networkState.setValue(NetworkState.LOADED);
        errorData.setValue(errorRto);
    }

}
