/*
 * Stores and reads the current user's MeRto through a DAO taken from InMemoryDatabase, exposing it
 * as RxJava Flowable and Completable streams; each of the three methods hands its work straight to
 * that DAO.
 */
package com.teltetia.qeep.client.android.framework;

import android.content.Context;

import com.teltetia.qeep.client.android.data.MeRtoDataSource;
import com.teltetia.qeep.client.android.domain.room.dao.user.MeRtoDao;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.utils.InMemoryDatabase;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

public class MeRtoLocalRepository implements MeRtoDataSource {

    /**
     * Single data access object through which every read, write and delete of this repository
     * goes.
     */
    private final MeRtoDao dao;

    public MeRtoLocalRepository(Context context) {
        this.dao = InMemoryDatabase.getDatabase(context).getMeRtoDao();
    }

    @Override
    public Flowable<MeRto> getMe() {
        return dao.getMe();
    }

    @Override
    public Completable setMe(MeRto rto) {
        return dao.insert(rto);
    }

    @Override
    public Completable clear() {
        return dao.deleteAll();
    }
}
