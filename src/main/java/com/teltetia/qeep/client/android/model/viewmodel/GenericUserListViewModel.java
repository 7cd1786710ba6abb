/*
 * Generic base for paged user lists. The subclass creates the repository in setupRepository, which
 * the constructor calls first; the paged users are then taken from that repository and mapped to a
 * result state. The other methods forward loads, counters, inserts, deletions and unlocks to that
 * repository.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.PagedList;

import com.teltetia.qeep.client.android.model.repositories.GenericUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.GenericUserRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.NetworkState;
import com.teltetia.qeep.client.android.model.rto.ResultState;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;

public abstract class GenericUserListViewModel<T extends GenericUserRto, D extends GenericUserRtoDao<T>, P extends GenericUserRtoRepository<T, D>> extends AndroidViewModel {

    protected LiveData<PagedList<T>> mAllUsers;
    protected P mRepository;

    protected LiveData<ResultState> resultStateMutableLiveData;

    /**
     * Runs from the base constructor, before any subclass field initialisers, so the
     * implementation must assign mRepository here without relying on its own instance fields.
     */
    protected abstract void setupRepository(@NonNull Application application, ListType type);

    public GenericUserListViewModel(@NonNull Application application, ListType type) {
        super(application);
        setupRepository(application, type);

        // mAllUsers is read from the repository only when setupRepository has assigned one.
        if(mRepository != null){
            mAllUsers = mRepository.getAllGenericUserRtos();
        }

        // A null list maps to INITIAL, an empty list to EMPTY and any other list to LOADED, so
        // observers can tell "not yet loaded" from "loaded but empty".
        resultStateMutableLiveData = Transformations.map(mAllUsers, (list) ->{
            if(list != null) {
                if(list.isEmpty()) {
                    return ResultState.EMPTY;
                }
                return ResultState.LOADED;
            }
            return ResultState.INITIAL;
        });
    }

    public LiveData<PagedList<T>> getAllUsers() {
        return mAllUsers;
    }

    public void loadData(boolean forceReload, boolean autoResetCounter) { mRepository.loadData(forceReload, autoResetCounter); }

    public LiveData<Boolean> getHasMoreWithQPlus() {
        return mRepository.getMoreWithQPlus();
    }

    public LiveData<Integer> getTotalCount() {
        return mRepository.getTotalCount();
    }

    public LiveData<NetworkState> getNetworkState() {
        return mRepository.getNetworkState();
    }

    public LiveData<ResultState> getResultState() {
        return resultStateMutableLiveData;
    }

    public void delete(T user) {
        mRepository.delete(user);
    }

    public void resetCounter() {
        mRepository.resetCounter();
    }

    /**
     * The last-modified marker is updated before the user is inserted, and only when one is given.
     */
    public void insert(T user, String lastModified) {
        if (lastModified != null) {
            mRepository.updateLastModified(lastModified);
        }
        mRepository.insert(user);
    }

    public void remove(long uid) {
        mRepository.remove(uid);
    }

    public void unlockUser(Long uid) {
        mRepository.unlockUser(uid);
    }
}
