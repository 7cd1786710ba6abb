/*
 * Exposes the swipeable match card stack to the UI by handing out the LiveData streams of a single
 * MatchStackRepository and forwarding user actions such as rating, undo, removal and reloads to
 * it. It builds two derived streams of its own: the signed-in user's photo URL, taken from a
 * MeRtoRepository, and an analytics Bundle built whenever the repository emits a rating action.
 * Several one-shot signals (log rating, revert, notification check, analytics rating) come as a
 * getter plus a reset method, so the UI is expected to reset each signal after handling it. It
 * also decides when to fetch more cards, based on how close the user is to the end of the loaded
 * list.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.model.repositories.MatchStackRepository;
import com.teltetia.qeep.client.android.model.repositories.MeRtoRepository;
import com.teltetia.qeep.client.android.model.rto.NetworkState;
import com.teltetia.qeep.client.android.model.rto.RatingRto;
import com.teltetia.qeep.client.android.model.rto.ResultState;
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchStackUserRto;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class MatchStackViewModel extends AndroidViewModel {

    /**
     * Minimum number of cards that must remain after the disappearing position; once fewer remain,
     * onCardDisappeared asks the repository to load more.
     */
    private static final int THRESHOLD = 10;
    private final MatchStackRepository mRepository;
    /**
     * Taken once from the repository in the constructor and reused, so onCardDisappeared reads the
     * same list the UI observes.
     */
    private final LiveData<List<MatchStackUserRto>> mData;
    private final LiveData<String> mMyPhoto;
    private final LiveData<Bundle> mLogRatingBundle;

    public MatchStackViewModel(Application application) {
        super(application);
        mRepository = new MatchStackRepository(application);
        mData = mRepository.getData();
        LiveData<MeRto> mMe = new MeRtoRepository(application).getData();
        // Maps the current user to their image URL; a null MeRto maps to null, so observers must
        // handle a missing photo.
        mMyPhoto = Transformations.map(mMe, (Function1<MeRto, String>) input -> {
            if (input != null) {
                return input.userRto.imageURL;
            } else {
                return null;
            }
        });

        // Turns each rating action string into a Bundle with an "action" key. A null action maps
        // to null, which is what observers see after resetLogRatingBundle clears the repository's
        // value.
        mLogRatingBundle = Transformations.map(mRepository.getLogRating(), (Function1<String, Bundle>) ratingAction -> {
            if (ratingAction != null) {
                Bundle bundle = new Bundle();
                bundle.putString("action", ratingAction);

                // Reads whatever MeRto mMe holds when the action arrives, without observing it
                // here; if none is held yet, the bundle carries only the action and no gender.
                MeRto me = mMe.getValue();
                if(me != null) bundle.putString("gender", me.userRto.getGender().name());

                return bundle;
            }
            return null;
        });

    }

    public LiveData<Bundle> getLogRatingBundle() {
        return mLogRatingBundle;
    }

    /**
     * Clears the repository's rating action so the same Bundle is not logged twice after a
     * configuration change.
     */
    public void resetLogRatingBundle() {
        mRepository.resetLogRating();
    }

    public void resetDoRevert() {
        mRepository.resetDoRevert();
    }

    public void resetDoNotificationCheck() {
        mRepository.resetDoNotificationCheck();
    }

    public LiveData<RatingRto> getLogAnalyticsMatchRatingEvent() {
        return mRepository.logAnalyticsRating();
    }

    public void resetLogAnalyticsRating() {
        mRepository.resetLogAnalyticsRating();
    }

    /**
     * Emits the rating to undo; pair with resetDoRevert once the UI has handled it.
     */
    public LiveData<RatingRto.Rating> doRevertFor() {
        return mRepository.doRevert();
    }

    public LiveData<UserRto> doNotificationCheck() {
        return mRepository.doNotificationCheck();
    }

    public LiveData<String> getMyPhoto() {
        return mMyPhoto;
    }

    /**
     * Unlike forceReload, this calls the repository's plain load, which onCardDisappeared also
     * uses for paging.
     */
    public void loadData() {
        mRepository.load();
    }

    public void forceReload() {
        mRepository.reload();
    }

    public LiveData<Boolean> hasUndoAvailable() {
        return mRepository.hasUndoAvailable();
    }

    public LiveData<Boolean> getHintEnabled() {
        return mRepository.getHintEnabled();
    }

    public void setHintDisabled() {
        mRepository.setHintDisabled();
    }

    public LiveData<int[]> getAdSequence() {
        return mRepository.getAdSequence();
    }

    public LiveData<List<MatchStackUserRto>> getData() {
        return mData;
    }

    public LiveData<Integer> getDataSize() {
        return mRepository.getDataSize();
    }

    public LiveData<ResultState> getResultState() {
        return mRepository.getResultState();
    }

    public LiveData<NetworkState> getNetworkState() {
        return mRepository.getNetworkState();
    }

    public void remove(Long uid) {
        mRepository.remove(uid);
    }

    public void clear() {
        mRepository.clear();
    }

    public void setRevertableEnabled(Boolean isEnabled) {
        mRepository.setRevertableEnabled(isEnabled);
    }

    public void setRemainingLikes(int remainingLikes) {
        mRepository.setRemainingLikes(remainingLikes);
    }

    public void setRemainingSuperLikes(int remainingSuperLikes) {
        mRepository.setRemainingSuperLikes(remainingSuperLikes);
    }

    public void sendRate(MatchStackUserRto item, RatingRto rating, boolean additionalCheckEnabled) {
        mRepository.sendRate(item, rating, additionalCheckEnabled);
    }

    public void onRevertClicked() {
        mRepository.onRevertClicked();
    }

    /**
     * Triggers paging based on how many cards are left after the given position. Example: size 25
     * and position 18 leave 7, which is below 10, so load runs; position 10 leaves 15, so nothing
     * happens.
     */
    public void onCardDisappeared(int position) {
        List<MatchStackUserRto> data = mData.getValue();
        // Before any list has been delivered there is nothing to measure, so no load is started
        // from here.
        if (data != null) {
            int size = data.size();
            // The size != 0 check means an empty stack never triggers a load through this path; an
            // empty list has to be refilled through loadData or forceReload.
            boolean load = size != 0 && (size - position) < THRESHOLD;
            Log.d("MatchStackFragment", String.format("onCardDisappeared: position: %s, size: %s, threshold: %s, load: %s", position, size, THRESHOLD, load));
            if (load) {
                mRepository.load();
            }
        }
    }
}
