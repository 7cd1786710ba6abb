/*
 * Loads the discovery settings from a repository and derives per-field LiveData from them:
 * distance, global mode, advanced-filter visibility and list, selected-filter count, gender and
 * age range. The typed setters read the current settings object, change one field on it and hand
 * the whole object back to the repository through setValue. Raw key-based edits, language changes
 * and sending are forwarded to the repository unchanged.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.teltetia.qeep.client.android.domain.rto.settings.AdvancedFilterRto;
import com.teltetia.qeep.client.android.model.repositories.DiscoverySettingsRepository;
import com.teltetia.qeep.client.android.model.rto.GenderFilter;
import com.teltetia.qeep.client.android.model.rto.RangeRto;
import com.teltetia.qeep.client.android.model.rto.settings.DiscoverySettingsV2Rto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiscoverySettingsViewModel extends AndroidViewModel {
    private final DiscoverySettingsRepository mRepository = new DiscoverySettingsRepository();

    private final LiveData<DiscoverySettingsV2Rto> mData;

    private final LiveData<Integer> mDistance;
    private final LiveData<Boolean> mGlobalMode;

    private final LiveData<Boolean> mAdvancedFiltersVisibility;
    private final LiveData<List<AdvancedFilterRto>> mAdvancedFilters;
    private final LiveData<Integer> mSelectedAdvancedFilterCount;

    private final LiveData<GenderFilter> mGender;
    private final LiveData<RangeRto> mAgeRange;

    public DiscoverySettingsViewModel(final @NonNull Application application) {
        super(application);

        mData = mRepository.getData();

        // Whole-country mode always shows 250. Otherwise the stored distance is clamped to the
        // range 50 to 250: 30 becomes 50, 120 stays 120 and 400 becomes 250. Missing settings give
        // 0.
        mDistance = Transformations.map(mData, rto -> {
            if (rto != null) {
                if (rto.isWholeCountryEnabled()) {
                    return 250;
                } else {
                    return Math.min(250, Math.max(50, rto.getMaxDistance()));
                }
            } else {
                return 0;
            }
        });
        mGlobalMode = Transformations.map(mData, rto -> rto != null && rto.isGlobalEnabled());

        // The section shows only when advanced filters are enabled and at least one filter is
        // selected.
        mAdvancedFiltersVisibility = Transformations.map(mData, rto -> {
            if (rto != null) {
                return rto.isAdvancedFiltersEnabled() && rto.getSelectedFilterCount() > 0;
            } else {
                return false;
            }
        });
        // Builds a display list from a copy of the filters, so sorting does not reorder the
        // repository's own list. AdvancedFilterRto must be Comparable for Collections.sort. A
        // "completed" hint row is inserted before the first incomplete filter, and then a dummy
        // active row is put at index 0. For example, sorted [A done, B open, C open] becomes
        // [active, A, hint, B, C]. If no filter is incomplete, no hint is added.
        mAdvancedFilters = Transformations.map(mData, rto -> {
            if (rto != null) {
                List<AdvancedFilterRto> filters = rto.getAdvancedFilters();
                List<AdvancedFilterRto> mutableFilters = new ArrayList<>();
                if (filters != null && !filters.isEmpty()) {
                    mutableFilters.addAll(filters);
                }

                // Add completed hint
                Collections.sort(mutableFilters);
                int firstClosedGroupIndex = -1;
                for (int i = 0; i < mutableFilters.size(); i++) {
                    AdvancedFilterRto filter = mutableFilters.get(i);
                    if (!filter.isFieldCompleted()) {
                        firstClosedGroupIndex = i;
                        break;
                    }
                }
                if (firstClosedGroupIndex > -1) {
                    mutableFilters.add(firstClosedGroupIndex, AdvancedFilterRto.getDummyHintCompleted());
                }

                // Add dummy at top
                AdvancedFilterRto dummyActiveFilter = AdvancedFilterRto.getDummyActiveFilter();
                // The dummy header row is expanded exactly when advanced filters are enabled.
                dummyActiveFilter.setExpanded(rto.isAdvancedFiltersEnabled());
                mutableFilters.add(0, dummyActiveFilter);

                return mutableFilters;

            } else {
                // With no settings loaded, observers receive null rather than a list holding only
                // the dummy rows.
                return null;
            }
        });
        mSelectedAdvancedFilterCount = Transformations.map(mData, rto -> {
            if (rto != null) {
                return rto.getSelectedFilterCount();
            } else {
                return 0;
            }
        });

        mGender = Transformations.map(mData, rto -> {
            if (rto != null) {
                return rto.getGender();
            } else {
                return null;
            }
        });
        mAgeRange = Transformations.map(mData, rto -> {
            if (rto != null) {
                return rto.getAge();
            } else {
                return null;
            }
        });
    }

    public void loadData() {
        mRepository.loadData();
    }

    public void sendSettings() {
        mRepository.sendSettings();
    }

    public LiveData<DiscoverySettingsV2Rto> getLiveData() {
        return mData;
    }

    public LiveData<Boolean> getAdvancedFiltersVisibility() {
        return mAdvancedFiltersVisibility;
    }

    public LiveData<List<AdvancedFilterRto>> getAdvancedFilters() {
        return mAdvancedFilters;
    }

    public LiveData<GenderFilter> getGender() {
        return mGender;
    }

    public LiveData<RangeRto> getAgeRange() {
        return mAgeRange;
    }

    public LiveData<Integer> getSelectedFilterCount() {
        return mSelectedAdvancedFilterCount;
    }

    public LiveData<Integer> getDistance() {
        return mDistance;
    }

    public LiveData<Boolean> isGlobalModeEnabled() {
        return mGlobalMode;
    }

    /**
     * The repository owns this flag; after handling it, successfulUpdateConsumed should be called
     * to acknowledge it.
     */
    public LiveData<Boolean> getPendingSuccessfulUpdate() {
        return mRepository.getPendingSuccessfulUpdate();
    }



    public void setValue(final String key, final String valueKey, final boolean isSelected) {
        mRepository.setValue(key, valueKey, isSelected);
    }

    public void setValue(final String key, final boolean isExpanded) {
        mRepository.setValue(key, isExpanded);
    }

    public void setValue(final DiscoverySettingsV2Rto result) {
        mRepository.setValue(result);
    }

    public void setLanguages(ArrayList<String> languages) {
        mRepository.setLanguages(languages);
    }

    public void setAdvancedFiltersEnabled(boolean isEnabled) {
        mRepository.setAdvancedFiltersEnabled(isEnabled);
    }

    public void successfulUpdateConsumed() {
        mRepository.successfulUpdateConsumed();
    }

    /**
     * Each typed setter is a no-op until settings have loaded. It changes the current object in
     * place and then republishes it through the repository, so every derived LiveData above is
     * recomputed.
     */
    public void setGenderFilter(GenderFilter genderFilter) {
        DiscoverySettingsV2Rto rto = mData.getValue();

        if (rto != null) {
            rto.setGender(genderFilter);

            setValue(rto);
        }
    }

    public void setAgeRange(int min, int max) {
        DiscoverySettingsV2Rto rto = mData.getValue();

        if (rto != null) {
            // A new RangeRto replaces the age range instead of changing the existing one.
            RangeRto ageRange = new RangeRto();
            ageRange.setMin(min);
            ageRange.setMax(max);

            rto.setAge(ageRange);

            setValue(rto);
        }
    }

    public void setMaxDistance(int maxDistance, boolean wholeCountryEnabled) {
        DiscoverySettingsV2Rto rto = mData.getValue();

        if (rto != null) {
            rto.setMaxDistance(maxDistance);
            rto.setWholeCountryEnabled(wholeCountryEnabled);

            setValue(rto);
        }
    }

    public void setGlobalEnabled(boolean globalEnabled) {
        DiscoverySettingsV2Rto rto = mData.getValue();

        if (rto != null) {
            rto.setGlobalEnabled(globalEnabled);

            setValue(rto);
        }
    }
}
