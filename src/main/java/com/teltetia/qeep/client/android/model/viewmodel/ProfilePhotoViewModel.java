/*
 * Profile photo editor view model. It exposes the photo list from ProfilePhotoRepository, sends
 * add, delete and reorder actions to it, and asks the repository to commit them. Edits are
 * gathered until applyChanges runs, and getChangesApplied reports the outcome.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;
import com.teltetia.qeep.client.android.model.repositories.ProfilePhotoRepository;

import java.util.List;

public class ProfilePhotoViewModel extends AndroidViewModel {
    private final ProfilePhotoRepository photoRepository;

    /**
     * Taken once from the repository in the constructor, so all callers observe the same list.
     */
    private final LiveData<List<ProfilePhotoRto>> profilePhotos;

    public ProfilePhotoViewModel(Application application) {
        super(application);
        photoRepository = new ProfilePhotoRepository(application);
        profilePhotos = photoRepository.getPhotos();
    }

    public LiveData<List<ProfilePhotoRto>> getProfilePhotos() {
        return profilePhotos;
    }

    /**
     * Deletes by image id, not by list position.
     */
    public void deletePhotoById(Long imageId) {
        photoRepository.deletePhotoById(imageId);
    }

    /**
     * The caller's Context is passed on so the repository can read the content behind the Uri;
     * source is a label the repository receives unchanged.
     */
    public void addPhoto(Uri imageUrl, String source, Context context) {
        photoRepository.addPhoto(imageUrl, source, context);
    }

    public LiveData<Boolean> getIsHintVisible() {
        return photoRepository.getIsHintVisible();
    }

    /**
     * Commits the pending edits; watch getChangesApplied for the result.
     */
    public void applyChanges() {
        photoRepository.applyChanges();
    }

    /**
     * Returned as MutableLiveData, so the UI can also reset the flag after handling it.
     */
    public MutableLiveData<Boolean> getChangesApplied() {
        return photoRepository.getChangesApplied();
    }

    /**
     * Positions are indexes in the current photo list; the repository carries out the swap.
     */
    public void swapPicturePosition(int oldPosition, int newPosition) {
        photoRepository.swapPicturePosition(oldPosition, newPosition);
    }


}
