/*
 * Serves another user's profile screen. In the constructor it fetches relationship and status
 * streams (liked, blocked, favorite, gender, contact status) for the given uid. It derives whether
 * an about-me section should show from the inherited about-me stream, and it can remove a user
 * from the match stack.
 */
package com.teltetia.qeep.client.android.model.viewmodel.profile;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.model.repositories.MatchStackRepository;

import kotlin.jvm.functions.Function1;

public class OtherProfileViewModel extends UidProfileViewModel {
    private final LiveData<Boolean> mIsLiked;
    private final LiveData<Boolean> mIsBlocked;
    private final LiveData<Boolean> mIsFavorite;
    private final LiveData<Gender> mGender;
    private final LiveData<ContactStatus> mContactStatus;
    private final LiveData<Boolean> mShowAboutMe;

    /**
     * A second repository, separate from the inherited profile repository, used only to remove
     * match stack cards.
     */
    private final MatchStackRepository mMatchStackRepository;

    public OtherProfileViewModel(Application application, Long uid) {
        super(application, uid);
        mMatchStackRepository = new MatchStackRepository(application);

        // Each stream is fetched once, for the uid given at construction, so the instance stays
        // tied to that user for its whole life.
        mIsLiked = mRepository.isLiked(uid);
        mIsBlocked = mRepository.isBlocked(uid);
        mIsFavorite = mRepository.isFavorite(uid);
        mGender = mRepository.getGender(uid);
        mContactStatus = mRepository.getContactStatus(uid);

        // mAboutMe is set in the super constructor, so it already exists here. Null or "" maps to
        // false, while " " maps to true because the text isn't trimmed. The mapping only runs
        // while mShowAboutMe has an active observer.
        mShowAboutMe = Transformations.map(mAboutMe, (Function1<String, Boolean>) input -> {
            if (input != null && !input.isEmpty()) {
                return true;
            }
            return false;
        });
    }

    public LiveData<ContactStatus> getContactStatus() {
        return mContactStatus;
    }

    /**
     * Returns the mutable type, so callers can post values straight into the flag that the parent
     * creates.
     */
    public MutableLiveData<Boolean> getDataEditedLocally() {
        return mDataEditedLocally;
    }

    public LiveData<Boolean> getShowAboutMe() {
        return mShowAboutMe;
    }

    public LiveData<Boolean> isLiked() {
        return mIsLiked;
    }

    public LiveData<Boolean> isBlocked() {
        return mIsBlocked;
    }

    public LiveData<Boolean> isFavorites() {
        return mIsFavorite;
    }

    public LiveData<Gender> getGender() {
        return mGender;
    }

    /**
     * The uid to remove is passed in and need not match the uid this view model was built for.
     */
    public void removeMatchStackCard(long uidToRemove) {
        mMatchStackRepository.remove(uidToRemove);

    }

}
