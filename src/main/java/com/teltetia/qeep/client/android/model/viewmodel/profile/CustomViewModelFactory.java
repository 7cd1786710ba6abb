/*
 * Builds the two user-bound profile view models, which need an application and a user id that a
 * no-argument factory can't supply; other view model classes fall back to the default reflective
 * creation.
 */
package com.teltetia.qeep.client.android.model.viewmodel.profile;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class CustomViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application mApplication;
    private final Object[] mParam;

    public CustomViewModelFactory(Application application, Object... params) {
        mApplication = application;
        mParam = params;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The class is matched by identity, so subclasses fall through to super. Both branches
        // need at least one param, and it must be a Long (or null). An empty params array throws
        // ArrayIndexOutOfBoundsException, and another type throws ClassCastException.
        if (modelClass == OtherProfileViewModel.class) {
            return (T) new OtherProfileViewModel(mApplication, (Long) mParam[0]);
        } else if (modelClass == MyProfileViewModel.class) {
            return (T) new MyProfileViewModel(mApplication, (Long) mParam[0]);
        } else {
            return super.create(modelClass);
        }
    }
}
