/*
 * Nearby-users view model built on GenericUserListViewModel for the nearby list type. Besides the
 * shared list handling, it passes through the repository's current user, city name, first-page
 * flag and native ads. It also owns the switch that turns advertising on or off.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.model.repositories.NearbyUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.NearbyUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.NearbyListUserRto;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public class NearbyUserListViewModel extends GenericUserListViewModel<NearbyListUserRto, NearbyUserListRtoDao, NearbyUserRtoRepository> {

    public NearbyUserListViewModel(Application application) {
        super(application, ListType.nearby);
    }

    @Override
    protected void setupRepository(Application application, ListType listType) {
        mRepository = new NearbyUserRtoRepository(application);
    }

    public LiveData<MeRto> getMeRto() {
        return mRepository.getMeRto();
    }

    public LiveData<String> getCityName() {
        return mRepository.getCityName();
    }

    /**
     * Ads are kept in the repository next to the user list, so the adapter can interleave them
     * with users.
     */
    public LiveData<List<NativeAd>> getAdverts() {
        return mRepository.getAdverts();
    }

    /**
     * Hands a freshly loaded native ad to the repository, which stores or places it.
     */
    public void updateNativeAds(NativeAd unifiedNativeAd) {
        mRepository.updateNativeAds(unifiedNativeAd);
    }

    /**
     * Returned as MutableLiveData, but callers should prefer setAdvertisingEnabled so that
     * disabling also removes the ads already held.
     */
    public MutableLiveData<Boolean> getAdvertisingEnabled() {
        return mRepository.getAdvertisingEnabled();
    }

    public LiveData<Boolean> getIsFirstPage() {
        return mRepository.getIsFirstPage();
    }

    /**
     * Uses setValue, so it must be called on the main thread. The flag is written before the ads
     * are removed, so observers of the flag already see false while removeAds clears the ads list.
     * Enabling only sets the flag; ads return only once they are loaded again through
     * updateNativeAds.
     */
    public void setAdvertisingEnabled(boolean isEnabled) {
        mRepository.getAdvertisingEnabled().setValue(isEnabled);
        if(!isEnabled) mRepository.removeAds();
    }

}
