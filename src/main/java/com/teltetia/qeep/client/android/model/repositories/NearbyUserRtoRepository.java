/*
 * Shows the nearby-users list on top of the generic user-list repository and mixes placeholder ad
 * rows into it. Before each insert a worker thread numbers users with even sort keys and adds ad
 * rows at odd keys, spaced by an ad sequence taken from response headers, then posts the list back
 * to the creating thread for the base insert. Paging callbacks run only once the user's own
 * profile from the in-memory database has a value. Up to 10 loaded native ads are kept, newest
 * first, and ad rows are marked with Gender.UNKNOWN so removeAds can delete them by that gender.
 */
package com.teltetia.qeep.client.android.model.repositories;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.model.room.dao.MeRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.NearbyUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.NearbyListUserRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.AppDataBase;
import com.teltetia.qeep.client.android.utils.InMemoryDatabase;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;

import retrofit2.Call;

public class NearbyUserRtoRepository extends GenericUserRtoRepository<NearbyListUserRto, NearbyUserListRtoDao> {

    private final MutableLiveData<String> mCityName;
    private final MutableLiveData<int[]> mAdSequence;
    private final MutableLiveData<List<NativeAd>> mAdverts;
    private final MutableLiveData<Boolean> mAdvertisingEnabled;
    private final LiveData<MeRto> mMeRto;
    private final MeRtoDao meRtoDao;

    /**
     * Next sort key for a user; it grows by 2, so users get 0, 2, 4 and ads can sit on the odd
     * keys between them.
     */
    private long sortKeyCounter;
    /**
     * Sort key of the last ad row placed, 0 before any; adIndex is the current position in the ad
     * sequence.
     */
    private long adPos;
    private int adIndex;

    public NearbyUserRtoRepository(Application app) {
        super(app, ListType.nearby);
        this.meRtoDao = InMemoryDatabase.getDatabase(app).getOldMeRtoDao();
        this.mMeRto = meRtoDao.getMe();
        this.mCityName = new MutableLiveData<>();
        this.mAdSequence = new MutableLiveData<>();
        this.mAdverts = new MutableLiveData<>(new ArrayList<>(10));
        this.mAdvertisingEnabled = new MutableLiveData<>();
        this.sortKeyCounter = 0;
        this.adPos = 0;
        this.adIndex = 0;
    }

    public LiveData<MeRto> getMeRto() {
        return mMeRto;
    }

    @Override
    public void onItemAtEndLoaded(NearbyListUserRto itemAtEnd) {
        // Skips loading the next page while the own profile has no value yet.
        if (mMeRto.getValue() != null) {
            super.onItemAtEndLoaded(itemAtEnd);
        }
    }

    @Override
    public void onZeroItemsLoaded() {
        if (mMeRto.getValue() != null) {
            super.onZeroItemsLoaded();
        }
    }

    @Override
    public void loadData(boolean forceReload, boolean autoResetCounter) {
        // The counter reset flag is always passed as false whatever the caller asks; numbering is
        // reset in preProcessList on refresh instead.
        super.loadData(forceReload, false);
    }

    public MutableLiveData<Boolean> getAdvertisingEnabled() {
        return mAdvertisingEnabled;
    }

    public void updateNativeAds(NativeAd unifiedNativeAd) {

        // The newest ad goes to the front, and while more than 10 are held the last one is
        // destroyed and dropped.
        List<NativeAd> adsArray = mAdverts.getValue();
        if (adsArray != null) {
            adsArray.add(0, unifiedNativeAd);
            while (adsArray.size() > 10) {
                NativeAd ad = adsArray.get(adsArray.size() - 1);
                if (ad != null) {
                    ad.destroy();
                    adsArray.remove(ad);
                }
            }
            mAdverts.setValue(adsArray);
        }

    }

    @Override
    protected void setupDao(AppDataBase db) {
        mGenericUserRtoDao = db.getNearbyRtoDao();
    }

    @Override
    protected Call<List<NearbyListUserRto>> getListApiCall(String start) {
        return QeepApi.getApi().getNearbyListUsers(listType.name(), start, start, String.valueOf(PAGE_SIZE), null, null, null);
    }

    private List<NearbyListUserRto> preProcessList(List<NearbyListUserRto> genericUserRtos, boolean refreshing) {

        // A refresh restarts numbering and ad placement so the new first page starts at key 0.
        if (refreshing) {
            sortKeyCounter = 0;
            adPos = 0;
            adIndex = 0;
        }
        for (NearbyListUserRto o : genericUserRtos) {
            if (o != null) {
                o.sortKey = sortKeyCounter;
                // Near Long.MAX_VALUE the counter stops advancing, so later users share a key
                // instead of overflowing.
                if ((sortKeyCounter) < (Long.MAX_VALUE - 2)) {
                    sortKeyCounter += 2;
                }
            }
        }

        int[] adSequence = getAdSequence().getValue();
        // Ad rows are added only when a positive sequence is known and at least one native ad has
        // been loaded; the ad list starts empty.
        if (adSequence != null && adSequence.length > 0 && adSequence[0] > 0) {
            if (mAdverts.getValue() != null && !mAdverts.getValue().isEmpty()) {

                // Example with sequence {20, 20} and a first page of 60 users, so the counter ends
                // at 120: the first pass sets adPos to 0 + 40 - 1 = 39, then 79, then 119, and the
                // loop stops at 40 + 119 = 159, which is not below 120. Ads therefore follow every
                // 20th user; the next page of 60 (counter 240) continues at 159, 199 and 239.
                for (int i = 0; (i * 2) + adPos < sortKeyCounter; ) {
                    if (adSequence.length > adIndex) {
                        i = adSequence[adIndex];
                        // Stays on the last sequence entry once it is reached, so that spacing
                        // repeats for the rest of the list.
                        if (adSequence.length > adIndex + 1) {
                            adIndex++;
                        }
                        //place ad at pos and start again calculating i
                        adPos = adPos + (i * 2) + (adPos == 0 ? -1 : 0);

                        // An ad row has a random primary key, its sort key reused as uid, and
                        // Gender.UNKNOWN, which removeAds uses to find it.
                        NearbyListUserRto rto = new NearbyListUserRto();
                        rto.primaryKey = UUID.randomUUID().toString();
                        rto.userRto = new UserRto();
                        rto.userRto.uid = adPos;
                        rto.userRto.gender = Gender.UNKNOWN;
                        rto.userRto.age = 0;
                        rto.sortKey = adPos;

                        // Ad rows are appended to the caller's list, which is also the list
                        // returned.
                        genericUserRtos.add(rto);
                    }
                }
            }
        }
        return genericUserRtos;
    }

    @Override
    public void insert(List<NearbyListUserRto> genericUserRtos, boolean refreshing) {
        int[] adSequence = getAdSequence().getValue();
        // The advertising flag changes only on a refresh and only when a sequence is known;
        // otherwise it keeps its last value.
        if (adSequence != null && refreshing) {
            if (adSequence.length > 0 && adSequence[0] > 0) {
                mAdvertisingEnabled.setValue(true);
            } else {
                mAdvertisingEnabled.setValue(false);
            }
        }

        // The no-argument Handler binds to the calling thread's Looper, so the base insert runs
        // back on that thread while numbering runs on the worker.
        final Handler handler = new Handler();
        Thread thread = new Thread((() -> {
            // Locking on the repository keeps overlapping inserts from interleaving their updates
            // to the shared counters.
            synchronized (this) {
                List<NearbyListUserRto> list = preProcessList(genericUserRtos, refreshing);
                handler.post(() -> super.insert(list, refreshing));
            }
        }));
        thread.start();

    }

    public LiveData<String> getCityName() {
        return mCityName;
    }

    public MutableLiveData<int[]> getAdSequence() {
        return mAdSequence;
    }

    @Override
    protected void setHeaderMap(Map<String, String> headers) {
        super.setHeaderMap(headers);
        // The parsed header only decides whether ads are on: a positive first entry publishes the
        // fixed {20, 20}, a first entry of 0 or less leaves the previous sequence, and a missing
        // header clears it to null.
        String headerValue = headers.get("qeep-advertising-list-element-sequence");
        if (headerValue != null) {
            int[] sequence = getSequenceFromHeader(headerValue);
            int[] default_seq = new int[]{20, 20};
            if (sequence.length > 0 && sequence[0] > 0) {
                mAdSequence.setValue(default_seq);
            }
        } else {
            mAdSequence.setValue(null);
        }
        // Without the header the previously published city name is kept.
        headerValue = headers.get("qeep-city-name");
        if (headerValue != null) {
            mCityName.setValue(headerValue);
        }
    }

    @Nonnull
    private int[] getSequenceFromHeader(final String headerValue) {
        int[] array;
        if (headerValue != null) {
            String[] list_element_sequence = headerValue.split(",");
            if (list_element_sequence.length > 0) {
                array = new int[list_element_sequence.length];
                for (int i = 0; i < list_element_sequence.length; i++) {
                    array[i] = Integer.parseInt(list_element_sequence[i]);
                }
                return array;
            }
        }
        return new int[]{};
    }

    @Override
    protected NearbyListUserRto[] listToArray(List<NearbyListUserRto> genericUserRtos) {
        NearbyListUserRto[] rtos = new NearbyListUserRto[genericUserRtos.size()];
        for (int i = 0; i < genericUserRtos.size(); i++) {
            rtos[i] = genericUserRtos.get(i);
        }
        return rtos;
    }

    public LiveData<List<NativeAd>> getAdverts() {
        return mAdverts;
    }

    /**
     * Deletes every stored row whose gender is UNKNOWN, which is how ad rows are marked, on a
     * background task.
     */
    public void removeAds() {
        new DeleteAsyncTask(mGenericUserRtoDao).execute();
    }

    private static class DeleteAsyncTask extends AsyncTask<Void, Void, Void> {
        private NearbyUserListRtoDao mAsyncTaskDao;

        DeleteAsyncTask(NearbyUserListRtoDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            mAsyncTaskDao.deleteAllAds(Gender.UNKNOWN);
            return null;
        }
    }

}
