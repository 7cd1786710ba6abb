/*
 * Manages the signed-in user's profile photos: it reads them from the stored profile, and lets the
 * UI delete, add, reorder and upload them and send the new list to the server. Local changes go
 * through insertProfilePhotos, which rewrites the profile row so Room re-emits it and the derived
 * live data (photo list, hint flag, list padded to nine) update. A string of ids and urls captured
 * when the photos load serves as the baseline; applyChanges sends only when the current list
 * differs from it. An upload sets an in-progress flag, and an applyChanges made meanwhile is
 * deferred until the upload succeeds or fails.
 */
package com.teltetia.qeep.client.android.model.repositories;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.model.room.dao.ProfileDao;
import com.teltetia.qeep.client.android.model.rto.DummyPhotoRto;
import com.teltetia.qeep.client.android.model.rto.NetworkState;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.RepositoryApiCallback;
import com.teltetia.qeep.client.android.utils.AppDataBase;
import com.teltetia.qeep.client.android.utils.LocalPersistent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ProfilePhotoRepository {

    /**
     * Slot count of the photo grid: getPhotos pads to it and swapPicturePosition rejects positions
     * past it.
     */
    private static final int NUMBER_OF_PHOTOS = 9;
    /**
     * A single thread, so profile writes run in the order they were queued.
     */
    private static final ExecutorService WRITE_EXECUTOR = Executors.newSingleThreadExecutor();

    private final ProfileDao mDao;
    private LiveData<ProfileRto> mProfile;
    /**
     * LOADING while a delete request is in flight, LOADED once it completes.
     */
    private final MutableLiveData<NetworkState> networkState = new MutableLiveData<>();
    private final String cacheDirAbsolutePath;
    /**
     * Turns true after the server has accepted a sent photo list.
     */
    private final MutableLiveData<Boolean> mChangesApplied = new MutableLiveData<>(false);

    private LiveData<List<ProfilePhotoRto>> mPhotos;
    private LiveData<List<ProfilePhotoRto>> mPreparedPhotos;
    private LiveData<Boolean> mIsHintVisible;
    private final MutableLiveData<Boolean> mUploadInProgress = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> mShouldSendUpdate = new MutableLiveData<>(false);
    /**
     * Baseline for change detection; null means none yet, and the next emission of the photo list
     * captures a new one.
     */
    private final MutableLiveData<String> mPseudoHash = new MutableLiveData<>();

    public ProfilePhotoRepository(Application application) {
        mDao = AppDataBase.getDatabase(application).profileDao();
        cacheDirAbsolutePath = application.getCacheDir().getAbsolutePath();
        MeRto meUser = LocalPersistent.getInstance().getMeRto();

        // Without a stored user every derived live data field stays null, so the getters return
        // null.
        if (meUser != null) {
            mProfile = mDao.getProfile(meUser.getUserRto().getUid());
            mPhotos = Transformations.map(mProfile, profileRto -> {
                Log.d("ProfilePhotoRepository", "AC-4029: Transformation triggered!");
                ArrayList<ProfilePhotoRto> photos = profileRto != null ? profileRto.getPhotos() : new ArrayList<>();
                // The baseline is captured only when it is null: on the first load and after each
                // successful send clears it.
                if (mPseudoHash.getValue() == null) {
                    mPseudoHash.setValue(getCurrentPseudoHashString(photos));
                }
                return photos;
            });

            mIsHintVisible = Transformations.map(mPhotos, profilePhotoRtos -> {
                boolean showHint = false;
                // The hint shows once the second slot holds a real photo, e.g. [photo, photo]
                // shows it, while [photo, placeholder] or a single photo does not.
                if (profilePhotoRtos != null && profilePhotoRtos.size() >= 2) {
                    showHint = !profilePhotoRtos.get(1).isPlaceholder();
                }
                return showHint;
            });

            // Padding happens only in this view, e.g. three photos become three plus six dummy
            // entries, while the raw list stays unpadded for edits and hashing.
            mPreparedPhotos = Transformations.map(mPhotos, photoRtos -> fillWithDummyPhotos(photoRtos, NUMBER_OF_PHOTOS));
        }
    }

    /**
     * Fill the list with empty placeholders in order to provide a constant amount of list
     * items (in this case 9). The empty list items are implemented as DummyPhotoRto objects
     * as far as placeholders are special list items and they can be handled as a valid
     * ProfilePhotoRto object.
     *
     * @param photoRtos The base list of photos, may be null.
     * @param numberOfPhotos The number of list items to fill up to.
     * @return A copy of the list, padded with DummyPhotoRto objects.
     */
    private List<ProfilePhotoRto> fillWithDummyPhotos(List<ProfilePhotoRto> photoRtos, int numberOfPhotos) {
        Log.d("ProfilePhotoRepository", "AC-4029: fillWithDummyPhotos");
        List<ProfilePhotoRto> list;
        if (photoRtos != null) {
            list = new ArrayList<>(photoRtos);
        } else {
            list = new ArrayList<>();
        }
        // A list that already has nine or more entries keeps its length.
        while (list.size() < numberOfPhotos) {
            list.add(new DummyPhotoRto());
        }
        return list;
    }

    /**
     * Transform a given list of ProfilePhotoRto objects into a string by
     * getting all photo ids and urls and joining them together.
     *
     * @param photos The photos to join, may be null.
     * @return The joined ids and urls, empty for a null list.
     */
    private static String getCurrentPseudoHashString(List<ProfilePhotoRto> photos) {
        StringBuilder pseudoHash = new StringBuilder();
        if (photos != null) {
            for (ProfilePhotoRto p : photos) {
                // The order of entries is part of the string, so swapping two photos counts as a
                // change.
                pseudoHash.append(p.getId());
                pseudoHash.append(p.getUrl());
            }
        }

        return pseudoHash.toString();
    }

    /**
     * Removes the photo locally first so the UI updates at once, then asks the server to delete
     * it; on a network error the list from before the removal is written back.
     */
    public void deletePhotoById(Long imageId) {
        networkState.setValue(NetworkState.LOADING);
        // Two copies: originalList is kept for rollback and list is the one edited.
        List<ProfilePhotoRto> originalList = new ArrayList<>(mPhotos.getValue());
        List<ProfilePhotoRto> list = new ArrayList<>(originalList);
        for (ProfilePhotoRto p : list) {
            if (p.getId() == imageId) {
                list.remove(p);
                insertProfilePhotos(list);
                // Leaving the loop right after removal avoids iterating a list that was just
                // changed, which a for-each would reject.
                break;
            }
        }
        QeepApi.getApi()
                .deleteUserPhoto(imageId)
                .enqueue(new RepositoryApiCallback<Void>() {
                    @Override
                    public void onSuccess(Response<Void> response, Map<String, String> qeepHeaders, Void resultData) {

                    }

                    @Override
                    public void onError(Call<Void> call, Throwable t) {
                        insertProfilePhotos(originalList);
                        super.onError(call, t);
                    }

                    @Override
                    public void onLoadingDone() {
                        super.onLoadingDone();
                        networkState.setValue(NetworkState.LOADED);
                    }
                });
    }

    /**
     * Replaces the photo list in place in the profile held by mProfile and writes it on a shared
     * background thread, so Room re-emits. Does nothing until the profile and its photo list are loaded.
     */
    public void insertProfilePhotos(List<ProfilePhotoRto> photos) {

        Log.d("ProfilePhotoRepository", "insertProfilePhotos");
        // The object held by mProfile is edited directly, so later reads of mProfile see the new
        // list before Room re-emits.
        ProfileRto profile = mProfile.getValue();
        if (profile != null && profile.getPhotos() != null) {
            // Locked on the profile so the background insert never reads the list halfway through
            // the clear and refill.
            synchronized (profile) {
                profile.getPhotos().clear();
                profile.getPhotos().addAll(photos);
            }
        } else {
            return;
        }
        WRITE_EXECUTOR.execute(() -> {
            synchronized (profile) {
                mDao.insert(profile);
            }
        });
    }

    /**
     * Sends only when the list differs from the baseline and is not empty. During an upload the
     * send is deferred and repeated once the upload ends, refused or not.
     */
    public void applyChanges() {
        Log.d("ProfilePhotoRepository", "applyChanges");
        if (mPhotos != null) {
            List<ProfilePhotoRto> list = mPhotos.getValue();
            // A copy, so edits made while the request runs do not change what is sent.
            List<ProfilePhotoRto> toSend = list != null ? new ArrayList<>(list) : new ArrayList<>();

            if (listHasChanged() && !toSend.isEmpty()) {
                // A send during an upload is postponed; the upload's success or failure handler
                // calls applyChanges again.
                if (mUploadInProgress.getValue()) {
                    mShouldSendUpdate.setValue(true);
                } else {
                    sendChanges(toSend);
                }
            }
        }
    }

    /**
     * On a successful response the server's list replaces the local one, the baseline is cleared
     * so the next emission becomes the new baseline, and mChangesApplied turns true; a failed
     * response changes nothing locally.
     */
    protected void sendChanges(List<ProfilePhotoRto> list) {
        QeepApi.getApi()
                .updatePhotos(list)
                .enqueue(new RepositoryApiCallback<List<ProfilePhotoRto>>() {
                    @Override
                    public void onSuccess(Response<List<ProfilePhotoRto>> response, Map<String, String> qeepHeaders, List<ProfilePhotoRto> resultData) {
                        Log.d("ProfilePhotoRepository", "applyChanges: successful");
                        if (response.isSuccessful()) {
                            mPseudoHash.setValue(null);
                            insertProfilePhotos(resultData);
                            mChangesApplied.setValue(true);
                        }
                    }
                });
    }

    /**
     * Shows a temporary photo at once, reads the image bytes through the content resolver and
     * uploads them, then swaps the temporary entry for the server's photo. An empty uri, a uri
     * without path or a missing photo list does nothing.
     */
    public void addPhoto(Uri imageUri, String source, Context context) {
        String imageUrl = imageUri.toString();

        if (!imageUrl.isEmpty()) {
            String imagePath = imageUri.getPath();

            if (imagePath != null) {
                Log.d("ProfilePhotoRepository", imagePath);

                ProfilePhotoRto temporaryPhotoRto = new ProfilePhotoRto();

                // The random temporary id is how the entry is found again when the upload answers.
                temporaryPhotoRto.setTmpId(UUID.randomUUID().toString());
                temporaryPhotoRto.setTmpUrl(imageUrl);
                temporaryPhotoRto.setPlaceholder(false);
                temporaryPhotoRto.setLocked(false);

                if (mPhotos != null) {
                    List<ProfilePhotoRto> list = mPhotos.getValue();
                    List<ProfilePhotoRto> originalList = list != null ? new ArrayList<>(list) : new ArrayList<>();
                    List<ProfilePhotoRto> workingList = new ArrayList<>(originalList);
                    Iterator<ProfilePhotoRto> it = workingList.iterator();

                    while (it.hasNext()) {
                        ProfilePhotoRto photo = it.next();

                        // Placeholders are dropped so the new photo is appended straight after the
                        // real ones.
                        if (photo.isPlaceholder()) {
                            it.remove();
                        }
                    }

                    workingList.add(temporaryPhotoRto);
                    insertProfilePhotos(workingList);

                    try {
                        byte[] buffer;

                        // Reads the whole image into memory in 8 KB chunks; the try block closes
                        // the stream on every path.
                        try (final InputStream inputStream = context.getContentResolver().openInputStream(imageUri)) {
                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                            byte[] chunk = new byte[8192];
                            int read;
                            while ((read = inputStream.read(chunk)) != -1) {
                                output.write(chunk, 0, read);
                            }
                            buffer = output.toByteArray();
                        }

                        // The image goes as raw bytes; source is forwarded to the API unchanged.
                        RequestBody requestBody = RequestBody.create(buffer, MediaType.parse("application/octet-stream"));
                        final Call<ProfilePhotoRto> uploadCall = QeepApi.getApi().uploadPhoto(requestBody, source);
                        // Set only once the request exists, so a read failure never leaves the
                        // flag stuck at true.
                        mUploadInProgress.setValue(true);

                        uploadCall.enqueue(new RepositoryApiCallback<ProfilePhotoRto>() {
                            @Override
                            public void onSuccess(Response<ProfilePhotoRto> response, Map<String, String> qeepHeaders, ProfilePhotoRto photoRto) {

                                if (response.isSuccessful() && photoRto != null) {
                                    photoRto.setTmpId(temporaryPhotoRto.getTmpId());
                                    photoRto.setTmpUrl(temporaryPhotoRto.getTmpUrl());

                                    // Built from the current list, so edits made during the upload
                                    // are kept; the temporary entry is replaced by the uploaded one.
                                    List<ProfilePhotoRto> current = mPhotos.getValue();
                                    List<ProfilePhotoRto> newList = current != null ? new ArrayList<>(current) : new ArrayList<>();
                                    Iterator<ProfilePhotoRto> it = newList.iterator();
                                    while (it.hasNext()) {
                                        ProfilePhotoRto photo = it.next();
                                        if (photo.isPlaceholder()) {
                                            it.remove();
                                        }
                                    }

                                    // If the temporary entry is gone, for example deleted during
                                    // the upload, the uploaded photo is appended instead.
                                    int tmpIndex = -1;
                                    for (int i = 0; i < newList.size(); i++) {
                                        if (temporaryPhotoRto.getTmpId().equals(newList.get(i).getTmpId())) {
                                            tmpIndex = i;
                                            break;
                                        }
                                    }
                                    if (tmpIndex != -1) {
                                        newList.set(tmpIndex, photoRto);
                                    } else {
                                        newList.add(photoRto);
                                    }
                                    insertProfilePhotos(newList);

                                    Log.d("ProfilePhotoRepository", "Photo upload successful");
                                    // The upload ends here, so a deferred applyChanges is run now
                                    // with the list that holds the real photo.
                                    mUploadInProgress.setValue(false);
                                    if (mShouldSendUpdate.getValue()) {
                                        mShouldSendUpdate.setValue(false);
                                        applyChanges();
                                    }
                                }
                            }

                            @Override
                            public void onLoadingDone() {
                                super.onLoadingDone();
                                Log.d("ProfilePhotoRepository", "Photo upload loadingDone");
                                // Only files inside the app cache directory are deleted, so images
                                // picked from elsewhere stay untouched.
                                if (imagePath.contains(cacheDirAbsolutePath)) {
                                    File temporaryFile = new File(imagePath);
                                    if (temporaryFile.exists()) {
                                        temporaryFile.delete();
                                    }
                                }
                            }

                            @Override
                            protected void onFailureDelegateExtraWork() {
                                super.onFailureDelegateExtraWork();
                                // On failure the temporary entry is removed by restoring the
                                // pre-upload list, and the upload ends as on success.
                                insertProfilePhotos(originalList);
                                mUploadInProgress.setValue(false);
                                if (mShouldSendUpdate.getValue()) {
                                    mShouldSendUpdate.setValue(false);
                                    applyChanges();
                                }
                            }
                        });
                    } catch (IOException ioe) {
                        // reading the image failed, nothing is uploaded
                        insertProfilePhotos(originalList);
                    }
                }
            }
        }
    }

    public LiveData<List<ProfilePhotoRto>> getPhotos() {
        // Returns the list padded to nine entries.
        return mPreparedPhotos;
    }

    public LiveData<Boolean> getIsHintVisible() {
        return mIsHintVisible;
    }

    public MutableLiveData<Boolean> getChangesApplied() {
        return mChangesApplied;
    }

    /**
     * False while no baseline exists, so nothing is sent before the first load; e.g. baseline
     * "1a2b" against a current "2b1a" after a swap is true.
     */
    private boolean listHasChanged() {
        String oldHash = mPseudoHash.getValue();
        return oldHash != null && ! getCurrentPseudoHashString(mPhotos.getValue()).equals(oldHash);
    }

    public void swapPicturePosition(int fromPosition, int toPosition) {
        // Positions must not be -1 and must be at most eight, the last slot index.
        if (fromPosition != -1 && toPosition != -1 && fromPosition <= NUMBER_OF_PHOTOS -1 && toPosition <= NUMBER_OF_PHOTOS - 1) {
            List<ProfilePhotoRto> list = new ArrayList<>(mPhotos.getValue());

            // Both positions must also exist in the unpadded list, e.g. with three photos a move
            // to slot five is ignored.
            if (list.size() > Math.max(fromPosition, toPosition)) {
                // swap elements
                Collections.swap(list, fromPosition, toPosition);

                // persist the changes
                insertProfilePhotos(list);
            }
        }

    }
}
