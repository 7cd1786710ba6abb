/*
 * Declares the counter table operations: bulk insert, setting one list's total, observing one or
 * several lists' counters as LiveData, and clearing every counter.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import androidx.lifecycle.LiveData;

import com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto;

import java.util.List;

public interface CounterRtoDao {

    void insertAll(CounterV2Rto... userRtos);

    void updateTotalCount(int total, String listName);

    LiveData<CounterV2Rto> loadAllByListType(String listName);

    LiveData<List<CounterV2Rto>> loadAllByListTypes(String... listNames);

    void deleteAll();

}
