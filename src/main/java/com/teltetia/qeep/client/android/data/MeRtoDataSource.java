/*
 * Declares reactive access to a MeRto: read it as a Flowable stream, and replace or clear it as
 * Completables.
 */
package com.teltetia.qeep.client.android.data;

import com.teltetia.qeep.client.android.domain.rto.user.MeRto;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

public interface MeRtoDataSource {

    Flowable<MeRto> getMe();

    Completable setMe(MeRto meRto);

    Completable clear();
}
