/*
 * Fetches the current user's MeRto from the network by turning the callback-based Retrofit Call
 * from getApiCall into a Flowable. The Call is built when getMe is invoked, but it is only
 * enqueued once something subscribes. Its success and error callbacks then feed the subscriber's
 * emitter.
 */
package com.teltetia.qeep.client.android.framework;

import com.teltetia.qeep.client.android.data.MeRtoDataSource;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.RepositoryApiCallback;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MeRtoRemoteRepository implements MeRtoDataSource {

    @Override
    public Flowable<MeRto> getMe() {
        // A null Call makes getMe return null instead of a Flowable, so callers have to check for
        // it.
        Call<MeRto> call = getApiCall();
        if (null != call) {
            // Each subscription enqueues the request; with BackpressureStrategy.DROP an item is
            // discarded if the subscriber has not requested one.
            return Flowable.create(new FlowableOnSubscribe<MeRto>() {
                @Override
                public void subscribe(final FlowableEmitter<MeRto> emitter) {
                    call.enqueue(new RepositoryApiCallback<MeRto>() {
                        @Override
                        public void onSuccess(Response<MeRto> response, Map<String, String> qeepSpecificHeaders, MeRto resultData) {
                            // The item comes from response.body(), not from resultData; a null
                            // body emits nothing.
                            if ((!emitter.isCancelled())) {
                            MeRto rto = response.body();
                            if (null != rto) {
                                emitter.onNext(rto);
                            }
                        }
                    }

                    @Override
                    public void onError(Call<MeRto> call, Throwable t) {
                        // The base callback's error handling runs first, then the error is passed
                        // downstream unless the subscriber has cancelled.
                        super.onError(call, t);
                        if ((!emitter.isCancelled())) {
                            emitter.onError(t);
                        }
                    }
                });
            }
        }, BackpressureStrategy.DROP);
    }
        return null;
}

    @Override
    public Completable setMe(MeRto rto) {
        return null;
    }

    @Override
    public Completable clear() {
        return null;
    }

    /**
     * Protected so a subclass can supply a different Call.
     */
    protected Call<MeRto> getApiCall() {
        return QeepApi.getApi().getMe();
    }
}
