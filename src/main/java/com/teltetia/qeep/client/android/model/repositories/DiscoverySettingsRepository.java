/*
 * Holds the discovery settings fetched from the API in the inherited LiveData. It lets the UI
 * change filter selections, filter expansion, languages and the advanced-filter switch, and
 * uploads the settings only when they differ from a saved baseline. onSuccess prepares the fetched
 * data and stores that baseline in mOriginalData. The setters publish changed objects, but only
 * when the inherited data is a MutableLiveData. sendSettings compares the current value with the
 * baseline while ignoring expansion, enqueues the update, and on success refreshes the baseline
 * and raises mSuccessfulUpdatePending until successfulUpdateConsumed clears it.
 */
package com.teltetia.qeep.client.android.model.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto;
import com.teltetia.qeep.client.android.domain.rto.settings.AdvancedFilterRto;
import com.teltetia.qeep.client.android.model.rto.settings.DiscoverySettingsUpdateRto;
import com.teltetia.qeep.client.android.model.rto.settings.DiscoverySettingsV2Rto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.RepositoryApiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class DiscoverySettingsRepository extends BaseApiRepository<DiscoverySettingsV2Rto> {
    /**
     * Set to true after an upload succeeds and reset by successfulUpdateConsumed, so an observer
     * can tell a finished update it has not yet handled.
     */
    private final MutableLiveData<Boolean> mSuccessfulUpdatePending = new MutableLiveData<>(false);

    /**
     * Snapshot of the settings last fetched or last sent successfully; sendSettings sends nothing
     * while the current value matches it.
     */
    private DiscoverySettingsV2Rto mOriginalData;

    @Override
    protected Call<DiscoverySettingsV2Rto> getApiCall() {
        return QeepApi.getApi().getDiscoverySettings();
    }

    @Override
    protected void onSuccess(DiscoverySettingsV2Rto data, Map<String, String> qeepHeaders) {
        // Preparation runs only when advanced filters are on and at least one filter exists;
        // otherwise the data passes through unchanged.
        if (data.isAdvancedFiltersEnabled() && data.getAdvancedFilters() != null && !data.getAdvancedFilters().isEmpty()) {
            // Counts filters that have selections, e.g. three filters of which two hold selected
            // values gives 2.
            data.setSelectedFilterCount(getSelectedFilterCount(data));

            List<AdvancedFilterRto> filters = data.getAdvancedFilters();
            for (AdvancedFilterRto filterRto : filters) {
                filterRto.setEnabled(true);

                // Filters that already hold selections start expanded so the chosen values are
                // visible.
                if (filterRto.hasSelectedFilters()) {
                    filterRto.setExpanded(true);
                }
            }
        }

        super.onSuccess(data, qeepHeaders);
        // The baseline is taken after the enabled and expanded flags are set above, so those flags
        // alone never count as a change.
        mOriginalData = new DiscoverySettingsV2Rto(data);
    }

    /**
     * Counts filters, not values: a filter with four selected values adds only one.
     */
    private int getSelectedFilterCount(DiscoverySettingsV2Rto data) {
        int count = 0;
        for (AdvancedFilterRto filter : data.getAdvancedFilters()) {
            if (filter.hasSelectedFilters()) {
                count++;
            }
        }

        return count;
    }

    /**
     * Selects or deselects one value of the filter whose field key equals key. Selecting anything
     * also turns advanced filters on, while deselecting leaves the switch as it is.
     */
    public void setValue(final String key, final String valueKey, final boolean isSelected) {
        DiscoverySettingsV2Rto dataCopy = data.getValue();

        if (dataCopy != null) {
            // Edits go into a new object, so the LiveData receives a different instance from the
            // one it currently holds.
            dataCopy = new DiscoverySettingsV2Rto(dataCopy);

            if (isSelected) {
                dataCopy.setAdvancedFiltersEnabled(true);
            }

            for (AdvancedFilterRto rto : dataCopy.getAdvancedFilters()) {
                if (key.equals(rto.getFieldKey())) {
                    List<ProfileValueV2Rto> list = rto.getValues();

                    for (ProfileValueV2Rto valueRto : list) {
                        // Only the first matching value in each matching filter changes, and the
                        // count is recomputed right after it.
                        if (valueKey.equals(valueRto.getValueKey())) {
                            valueRto.setSelected(isSelected);
                            dataCopy.setSelectedFilterCount(getSelectedFilterCount(dataCopy));
                            break;
                        }
                    }
                }
            }

            if (data instanceof MutableLiveData) {
                ((MutableLiveData<DiscoverySettingsV2Rto>) data).setValue(dataCopy);
            }
        }
    }

    /**
     * Collapsing a filter also clears all of its values, so a filter that had selections lowers
     * the selected-filter count by one.
     */
    public void setValue(final String key, final boolean isExpanded) {
        DiscoverySettingsV2Rto dataCopy = data.getValue();
        if (dataCopy != null) {
            dataCopy = new DiscoverySettingsV2Rto(dataCopy);

            for (AdvancedFilterRto rto : dataCopy.getAdvancedFilters()) {
                if (key.equals(rto.getFieldKey())) {
                    int pos = dataCopy.getAdvancedFilters().indexOf(rto);

                    dataCopy.getAdvancedFilters().get(pos).setExpanded(isExpanded);

                    if (!isExpanded) {
                        List<ProfileValueV2Rto> list = rto.getValues();

                        if (list != null && !list.isEmpty()) {
                            for (ProfileValueV2Rto valueRto : list) {
                                valueRto.setSelected(false);
                            }
                        }
                    }

                    dataCopy.setSelectedFilterCount(getSelectedFilterCount(dataCopy));

                    if (data instanceof MutableLiveData) {
                        ((MutableLiveData<DiscoverySettingsV2Rto>) data).setValue(dataCopy);
                    }
                    // Stops at the first filter with the key, so at most one filter changes and
                    // only one value is published.
                    break;
                }
            }
        }
    }

    /**
     * Publishes the given object as it is, including null, with no copy or recount.
     */
    public void setValue(final DiscoverySettingsV2Rto newValue) {
        if (data instanceof MutableLiveData) {
            ((MutableLiveData<DiscoverySettingsV2Rto>) data).setValue(newValue);
        }
    }

    /**
     * Does nothing when no value is loaded or when the value equals the baseline.
     */
    public void sendSettings() {
        final DiscoverySettingsV2Rto settingsRto = data.getValue();

        if (settingsRto != null && !settingsRto.equals(mOriginalData)) {
            // The expanded flags are reset on new objects, so neither the published value nor the
            // baseline is changed by the comparison.
            final DiscoverySettingsV2Rto afterCopy = new DiscoverySettingsV2Rto(settingsRto);
            final DiscoverySettingsV2Rto beforeCopy = new DiscoverySettingsV2Rto(mOriginalData);

            // reset the expanded state on both copies so it is ignored in the comparison
            for (DiscoverySettingsV2Rto rto : new DiscoverySettingsV2Rto[]{afterCopy, beforeCopy}) {
                for (AdvancedFilterRto advancedFilterRto : rto.getAdvancedFilters()) {
                    advancedFilterRto.setExpanded(false);
                }
            }

            // Only a difference beyond expansion sends a request; e.g. collapsing a filter that
            // had no selections leaves the copies equal and nothing is sent.
            if (!afterCopy.equals(beforeCopy)) {
                final DiscoverySettingsUpdateRto updateRto = new DiscoverySettingsUpdateRto(settingsRto);
                QeepApi.getApi().updateDiscoverySettings(updateRto).enqueue(new RepositoryApiCallback<Void>() {
                    @Override
                    public void onSuccess(Response<Void> response, Map<String, String> qeepHeader, Void data) {
                        // The baseline becomes the settings that were sent, so a second call
                        // without further edits sends nothing.
                        mOriginalData = new DiscoverySettingsV2Rto(settingsRto);
                        if (DiscoverySettingsRepository.this.data instanceof MutableLiveData) {
                            ((MutableLiveData<DiscoverySettingsV2Rto>) DiscoverySettingsRepository.this.data).setValue(new DiscoverySettingsV2Rto(settingsRto));
                        }

                        mSuccessfulUpdatePending.setValue(true);
                    }
                });
            }
        }
    }

    /**
     * For the filter with field key "LANG", selects exactly the values whose keys are in
     * languages, clears the rest, and expands the filter only if something stays selected. Null
     * languages or an empty filter list changes nothing.
     */
    public void setLanguages(ArrayList<String> languages) {
        DiscoverySettingsV2Rto settingsRto = data.getValue();

        if (settingsRto != null) {
            List<AdvancedFilterRto> filters = settingsRto.getAdvancedFilters();

            if (languages != null && filters != null && !filters.isEmpty()) {
                for (AdvancedFilterRto rto : filters) {
                    String filter = rto.getFieldKey();

                    if ("LANG".toUpperCase().equals(filter) || "lang".toUpperCase().equals(filter)) {
                        AdvancedFilterRto newRto = new AdvancedFilterRto(rto);
                        List<ProfileValueV2Rto> values = newRto.getValues();

                        if (!values.isEmpty()) {
                            for (ProfileValueV2Rto valueRto : values) {
                                valueRto.setSelected(languages.contains(valueRto.getValueKey()));
                            }
                        }

                        newRto.setExpanded(newRto.hasSelectedFilters());

                        // The replacement takes the old filter's index, so the order of the
                        // filters is kept.
                        int pos = filters.indexOf(rto);

                        filters.remove(rto);

                        filters.add(pos, newRto);
                        // The same settings object is published again after its filter list has
                        // been edited.
                        if (data instanceof MutableLiveData) {
                            ((MutableLiveData<DiscoverySettingsV2Rto>) data).setValue(settingsRto);
                        }

                        break;
                    }
                }
            }
        }
    }

    /**
     * Flips only the switch on a new object; selections and the selected-filter count stay as they
     * are.
     */
    public void setAdvancedFiltersEnabled(boolean enable) {
        DiscoverySettingsV2Rto settingsRto = data.getValue();

        if (settingsRto != null) {
            DiscoverySettingsV2Rto newRto = new DiscoverySettingsV2Rto(settingsRto);
            newRto.setAdvancedFiltersEnabled(enable);

            if (data instanceof MutableLiveData) {
                ((MutableLiveData<DiscoverySettingsV2Rto>) data).setValue(newRto);
            }
        }
    }

    public LiveData<Boolean> getPendingSuccessfulUpdate() {
        return mSuccessfulUpdatePending;
    }

    /**
     * Clears the flag so the same update is not reported twice.
     */
    public void successfulUpdateConsumed() {
        mSuccessfulUpdatePending.setValue(false);
    }
}
