/*
 * Binds a view model to one user id at construction. It fetches the profile stream and separate
 * name, age, city and about-me streams from its own repository. It also derives photo, detail and
 * user streams from the profile stream with Transformations.map, so those three follow each
 * profile emission. loadProfile passes the same stored uid back to the repository.
 */
package com.teltetia.qeep.client.android.model.viewmodel.profile;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfileFieldRto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.model.repositories.ProfileRepository;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class UidProfileViewModel extends AndroidViewModel {
    /**
     * Fixed for the life of the instance. loadProfile reuses it, so this view model can never load
     * another user.
     */
    protected final Long mUid;
    protected final LiveData<ProfileRto> mProfile;
    protected final ProfileRepository mRepository;

    /**
     * Holds no value until set. This class has no setter for it; subclasses expose it.
     */
    protected final MutableLiveData<Boolean> mDataEditedLocally;

    protected final LiveData<String> mUserName;
    protected final LiveData<Integer> mUserAge;
    protected final LiveData<String> mUserCity;
    protected final LiveData<String> mAboutMe;
    protected final LiveData<List<ProfilePhotoRto>> mProfilePhotos;
    protected final LiveData<List<ProfileFieldRto>> mProfileDetails;
    protected final LiveData<UserRto> mUser;

    public UidProfileViewModel(Application application, Long uid) {
        super(application);
        mUid = uid;
        mRepository = new ProfileRepository(application);
        // Must be assigned before the three maps below, which use mProfile as their source.
        mProfile = mRepository.getProfile(uid);

        mDataEditedLocally = new MutableLiveData<>();

        mUserName = mRepository.getUserName(uid);
        mUserAge = mRepository.getUserAge(uid);
        mUserCity = mRepository.getUserCity(uid);
        mAboutMe = mRepository.getAboutMe(uid);

        // A null profile maps to null, so observers see null until profile data arrives. The
        // mapping only runs while the derived LiveData has an active observer.
        mProfilePhotos = Transformations.map(mProfile, (Function1<ProfileRto, List<ProfilePhotoRto>>) input -> {
            if (input != null) {
                return input.getPhotos();
            } else {
                return null;
            }
        });

        // Same null rule as the photos mapping: a missing profile gives a null details list, not
        // an empty one.
        mProfileDetails = Transformations.map(mProfile, (Function1<ProfileRto, List<ProfileFieldRto>>) input -> {
            if (input != null) {
                return input.getDetails();
            } else {
                return null;
            }
        });

        // Takes the embedded user object from each profile emission, or null when there is no
        // profile.
        mUser = Transformations.map(mProfile, (Function1<ProfileRto, UserRto>) input -> {
            if (input != null) {
                return input.getUserRto();
            } else {
                return null;
            }
        });
    }

    public LiveData<ProfileRto> getProfile() {
        return mProfile;
    }

    public LiveData<UserRto> getUser() {
        return mUser;
    }

    public LiveData<List<ProfilePhotoRto>> getProfilePhotos() {
        return mProfilePhotos;
    }

    public LiveData<List<ProfileFieldRto>> getProfileDetails() {
        return mProfileDetails;
    }

    public LiveData<String> getUserName() {
        return mUserName;
    }

    public LiveData<Integer> getUserAge() {
        return mUserAge;
    }

    public LiveData<String> getUserCity() {
        return mUserCity;
    }

    public LiveData<String> getAboutMe() {
        return mAboutMe;
    }

    /**
     * The access flag string is passed to the repository unchanged, together with the stored uid.
     */
    public void loadProfile(String qeepAccessFromFlag) {
        mRepository.loadProfile(mUid, qeepAccessFromFlag);
    }

}
