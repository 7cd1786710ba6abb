/*
 * Declares reads and writes on a stored ProfileRto keyed by a Long id, returning each read as
 * LiveData so that observers receive later changes.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import androidx.lifecycle.LiveData;

import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;

public interface ProfileDao {

    void insert(ProfileRto profile);

    LiveData<ProfileRto> getProfile(Long id);

    LiveData<String> getUserCity(Long id);

    LiveData<Integer> getUserAge(Long id);

    LiveData<Gender> getGender(Long id);

    LiveData<String> getUserName(Long id);

    LiveData<String> getAboutMe(Long id);

    LiveData<ContactStatus> getContactStatus(Long id);

    LiveData<Boolean> isLiked(Long id);

    LiveData<Boolean> isFavorite(Long id);

    LiveData<Boolean> isBlocked(Long id);

    /**
     * The writes return nothing, so callers see their effect only through the LiveData reads
     * above.
     */
    void updateContactStatus(Long id, ContactStatus contactStatus);

    void updateFavoriteState(final Long id, final boolean favorite);
}
