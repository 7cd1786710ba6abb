/*
 * Stores MeRto records: insert, delete all, and observe them through getMe's LiveData.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import androidx.lifecycle.LiveData;

import com.teltetia.qeep.client.android.domain.rto.user.MeRto;

public interface MeRtoDao {

    LiveData<MeRto> getMe();

    void insert(MeRto... meRtos);

    void deleteAll();
}
