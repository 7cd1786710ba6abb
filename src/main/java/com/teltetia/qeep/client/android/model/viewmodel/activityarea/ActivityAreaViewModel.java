/*
 * Base view model for activity-area user lists that also watches the unlock-user feature limit.
 * Each emitted limit is compared with the previous one. When the limit switches between limited
 * and unlimited, or the remaining count crosses zero in either direction, the user list is
 * reloaded through the parent's loadData. Because the comparison sits inside a LiveData map, it
 * runs only while getUnlockFeatureLimit has an active observer. Subclasses only supply the
 * repository for their list type.
 */
package com.teltetia.qeep.client.android.model.viewmodel.activityarea;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.teltetia.qeep.client.android.domain.rto.payment.FeatureLimitRto;
import com.teltetia.qeep.client.android.domain.rto.payment.MembershipLimitRto;
import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature;
import com.teltetia.qeep.client.android.model.repositories.GenericUserRtoRepository;
import com.teltetia.qeep.client.android.model.repositories.payment.FeatureLimitRepository;
import com.teltetia.qeep.client.android.model.room.dao.GenericUserRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.teltetia.qeep.client.android.model.viewmodel.GenericUserListViewModel;

public abstract class ActivityAreaViewModel<T extends GenericUserRto, D extends GenericUserRtoDao<T>, P extends GenericUserRtoRepository<T, D>> extends GenericUserListViewModel<T, D, P> {
    private final FeatureLimitRepository mFeatureLimitRepository;
    private final LiveData<FeatureLimitRto> mFeatureLimit;
    private final LiveData<FeatureLimitRto> mUnlockFeatureLimit;

    /**
     * Previous limit seen by the mapping. On the first emission it is null, so that emission never
     * causes a reload.
     */
    private FeatureLimitRto lastLimit;

    public ActivityAreaViewModel(Application application, ListType listType) {
        super(application, listType);

        mFeatureLimitRepository = new FeatureLimitRepository(application);
        mFeatureLimit = mFeatureLimitRepository.getFeatureLimit(QeepPremiumFeature.unlock_user.toString());

        // Example: when left goes from 2 to 0, changedToZeroAmount is true and the list reloads.
        // When left goes from 3 to 2, no transition matches and nothing reloads. A null current on
        // either side also skips the check.
        mUnlockFeatureLimit = Transformations.map(mFeatureLimit, (newLimit) -> {
            if (newLimit != null && lastLimit != null) {
                MembershipLimitRto oldState = lastLimit.current;
                MembershipLimitRto newState = newLimit.current;

                if (oldState != null && newState != null) {
                    if (changedToUnlimited(oldState, newState) ||
                            changedToLimited(oldState, newState) ||
                            changedToAmount(oldState, newState) ||
                            changedToZeroAmount(oldState, newState)) {
                        loadData(true, false);
                    }
                }
            }
            lastLimit = newLimit;

            return newLimit;
        });
    }

    private boolean changedToLimited(final MembershipLimitRto oldState, final MembershipLimitRto newState) {
        return oldState.unlimited && !newState.unlimited;
    }

    private boolean changedToUnlimited(final MembershipLimitRto oldState, final MembershipLimitRto newState) {
        return !oldState.unlimited && newState.unlimited;
    }

    /**
     * Any value at or below zero counts as exhausted, so a change from 0 to -1 is not a
     * transition.
     */
    private boolean changedToZeroAmount(final MembershipLimitRto oldState, final MembershipLimitRto newState) {
        return oldState.left > 0 && newState.left <= 0;
    }

    /**
     * This is the mirror of changedToZeroAmount: it is true when the count goes from exhausted (0
     * or below) to a positive number.
     */
    private boolean changedToAmount(final MembershipLimitRto oldState, final MembershipLimitRto newState) {
        return oldState.left <= 0 && newState.left > 0;
    }

    public LiveData<FeatureLimitRto> getUnlockFeatureLimit() {
        return mUnlockFeatureLimit;
    }
}
