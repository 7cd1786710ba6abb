/*
 * Combines the network and local sources of the user's MeRto. getMe merges a remote stream with
 * the local stream, and both are subscribed on the IO scheduler. Each remote item is written to
 * local storage before it is passed on.
 */
package com.teltetia.qeep.client.android.framework;

import android.content.Context;

import com.teltetia.qeep.client.android.data.MeRtoDataSource;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MeRtoRepository implements MeRtoDataSource {

    private final MeRtoLocalRepository localRepository;
    private final MeRtoRemoteRepository remoteRepository;

    public MeRtoRepository(Context context) {
        localRepository = new MeRtoLocalRepository(context);
        remoteRepository = new MeRtoRemoteRepository();
    }

    @Override
    public Flowable<MeRto> getMe() {
        Flowable<MeRto> remoteFlowable = remoteRepository.getMe()
                .doOnNext(new Consumer<MeRto>() {
                    @Override
                    public void accept(MeRto rto) {
                        // blockingAwait holds the remote item until the local write finishes, so
                        // it reaches subscribers only after it is stored; a failing write throws
                        // and errors the remote stream.
                        localRepository.setMe(rto).blockingAwait();
                    }
                })
                .subscribeOn(Schedulers.io());
        Flowable<MeRto> localFlowable = localRepository.getMe().subscribeOn(Schedulers.io());
        // mergeDelayError forwards items from both sources as they arrive and holds an error until
        // the other source also terminates, so a network failure does not cut off local results.
        return Flowable.mergeDelayError(remoteFlowable, localFlowable);
    }

    @Override
    public Completable setMe(MeRto rto) {
        return null;
    }

    @Override
    public Completable clear() {
        return null;
    }
}
