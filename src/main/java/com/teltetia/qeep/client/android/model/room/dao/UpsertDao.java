/*
 * Upserts by trying insert first and falling back to update for any object whose insert returned
 * -1; subclasses supply the insert, update and delete operations.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import java.util.ArrayList;
import java.util.List;

public abstract class UpsertDao<T> {

    public void insertOrUpdate(T obj){
        if (insert(obj) == -1){
            update(obj);
        }
    }

    public void insertOrUpdate(List<T> objList){
        List<Long> responseList = insert(objList);
        List<T> updateList = new ArrayList<>();
        for (int i=0; i<responseList.size(); i++){
            // Result i is matched to objList element i, so the insert results must follow input
            // order.
            if(responseList.get(i) == -1L) updateList.add(objList.get(i));
        }
        if (!updateList.isEmpty()) update(updateList);
    }

    public abstract long insert(T obj);

    public abstract List<Long> insert(List<T> objList);

    public abstract void update(T obj);

    public abstract void update(List<T> objlist);

    public abstract void delete(T obj);

}
