/*
 * Adds writes for the signed-in user's profile on top of the uid-bound read streams inherited from
 * the parent.
 */
package com.teltetia.qeep.client.android.model.viewmodel.profile;

import android.app.Application;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto;

public class MyProfileViewModel extends UidProfileViewModel {

    public MyProfileViewModel(Application application, Long uid) {
        super(application, uid);

    }

    public void insert(ProfileRto rto) {
        // A null profile is dropped without error, so it never reaches the repository.
        if (rto != null) {
            mRepository.insert(rto);
        }
    }

    public void setAboutMe(String content) {
        mRepository.setAboutMe(content);
    }
}
