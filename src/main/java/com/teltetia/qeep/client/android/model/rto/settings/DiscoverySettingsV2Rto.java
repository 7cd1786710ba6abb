/*
 * Editable discovery settings received through Gson: age range, gender filter, maximum distance,
 * scope flags and a list of advanced filters, plus the client-side selectedFilterCount. The copy
 * constructor puts a new AdvancedFilterRto, made by that class's copy constructor, into a new list
 * for each source filter. equals compares every field, including the count and each filter by
 * position. DiscoverySettingsUpdateRto is built from an instance of this class.
 */
package com.teltetia.qeep.client.android.model.rto.settings;

import com.teltetia.qeep.client.android.domain.rto.Exclude;
import com.teltetia.qeep.client.android.domain.rto.settings.AdvancedFilterRto;
import com.teltetia.qeep.client.android.model.rto.GenderFilter;
import com.teltetia.qeep.client.android.model.rto.RangeRto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DiscoverySettingsV2Rto {

    /**
     * Distance bounds offered as constants; nothing in this class clamps maxDistance to them.
     */
    public static final int DISTANCE_RANGE_MIN = 50;
    public static final int DISTANCE_RANGE_MAX = 250;
    /**
     * These two are static but not final, so a change anywhere affects every instance.
     */
    public static int MAX_DISPLAY_AGE = 55;
    public static int MIN_RANGE_DIFFERENCE = 4;
    /**
     * This field is only present on the client
     */
    @Exclude
    int selectedFilterCount = 0;
    private RangeRto age;
    private GenderFilter gender;
    @SerializedName("max_distance")
    private int maxDistance;
    @SerializedName("advanced_filters_limit")
    public int advancedFiltersLimit;
    @SerializedName("advanced_filters_enabled")
    private boolean advancedFiltersEnabled;
    @SerializedName("whole_country")
    private boolean wholeCountryEnabled;
    @SerializedName("global")
    private boolean globalEnabled;
    @SerializedName("advanced_filters")
    private List<AdvancedFilterRto> advancedFilters;

    public DiscoverySettingsV2Rto() {
    }

    /**
     * Copy constructor for model
     *
     * @param discoverySettingsRto a DiscoverySettings data object
     */
    public DiscoverySettingsV2Rto(DiscoverySettingsV2Rto discoverySettingsRto) {
        this.age = discoverySettingsRto.age;
        this.gender = discoverySettingsRto.gender;
        this.maxDistance = discoverySettingsRto.maxDistance;
        // selectedFilterCount is copied too, because equals compares it.
        this.selectedFilterCount = discoverySettingsRto.selectedFilterCount;
        this.advancedFiltersLimit = discoverySettingsRto.advancedFiltersLimit;
        this.advancedFiltersEnabled = discoverySettingsRto.advancedFiltersEnabled;
        this.wholeCountryEnabled = discoverySettingsRto.wholeCountryEnabled;
        this.globalEnabled = discoverySettingsRto.globalEnabled;
        // The source's advancedFilters must be non-null. Adding filters to or removing them from
        // the copy leaves the source list unchanged.
        this.advancedFilters = new ArrayList<>();
        for (AdvancedFilterRto advancedFilterRto : discoverySettingsRto.getAdvancedFilters()) {
            AdvancedFilterRto advancedFilterRtoCopy = new AdvancedFilterRto(advancedFilterRto);
            advancedFilters.add(advancedFilterRtoCopy);
        }
    }

    public boolean isAdvancedFiltersEnabled() {
        return advancedFiltersEnabled;
    }

    /**
     * Pushes the flag down to every advanced filter so the main switch and each filter's own state
     * stay in step; advancedFilters must already be set.
     */
    public void setAdvancedFiltersEnabled(boolean advancedFiltersEnabled) {
        this.advancedFiltersEnabled = advancedFiltersEnabled;
        for (AdvancedFilterRto advancedFilter : getAdvancedFilters()) {
            advancedFilter.setEnabled(advancedFiltersEnabled);
        }
    }

    public RangeRto getAge() {
        return age;
    }

    public void setAge(final RangeRto age) {
        this.age = age;
    }

    public GenderFilter getGender() {
        return gender;
    }

    public void setGender(final GenderFilter gender) {
        this.gender = gender;
    }

    public int getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(final int maxDistance) {
        this.maxDistance = maxDistance;
    }

    public int getSelectedFilterCount() {
        return selectedFilterCount;
    }

    public void setSelectedFilterCount(int selectedFilterCount) {
        this.selectedFilterCount = selectedFilterCount;
    }

    public boolean isGlobalEnabled() {
        return globalEnabled;
    }

    public void setGlobalEnabled(final boolean globalEnabled) {
        this.globalEnabled = globalEnabled;
    }

    /**
     * Whether searching the whole country is enabled.
     *
     * @return false -> only search within the radius, true -> also search elsewhere in the country
     */
    public boolean isWholeCountryEnabled() {
        return wholeCountryEnabled;
    }

    public void setWholeCountryEnabled(boolean isEnabled) {
        this.wholeCountryEnabled = isEnabled;
    }

    public List<AdvancedFilterRto> getAdvancedFilters() {
        return advancedFilters;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof admits subclasses, unlike the getClass checks in the notification classes.
        if (!(obj instanceof DiscoverySettingsV2Rto)) {
            return false;
        }

        DiscoverySettingsV2Rto otherDiscoverySettings = (DiscoverySettingsV2Rto) obj;
        // Checking size first keeps the index loop below in range. Filters are matched by
        // position, so the same filters in another order compare unequal.
        if (advancedFilters.size() != otherDiscoverySettings.advancedFilters.size()) {
            return false;
        }

        for (int i = 0; i < advancedFilters.size(); ++i) {
            if (!(advancedFilters.get(i)).equals(otherDiscoverySettings.advancedFilters.get(i))) {
                return false;
            }
        }

        // All remaining fields must match, including the client-only selectedFilterCount and
        // advancedFiltersLimit; age and gender must be non-null on this side.
        if (otherDiscoverySettings.advancedFiltersEnabled != advancedFiltersEnabled ||
                maxDistance != otherDiscoverySettings.maxDistance ||
                !age.equals(otherDiscoverySettings.age) ||
                !gender.equals(otherDiscoverySettings.gender) ||
                selectedFilterCount != otherDiscoverySettings.selectedFilterCount ||
                wholeCountryEnabled != otherDiscoverySettings.wholeCountryEnabled ||
                globalEnabled != otherDiscoverySettings.globalEnabled ||
                advancedFiltersLimit != otherDiscoverySettings.advancedFiltersLimit ||
                !advancedFilters.equals(otherDiscoverySettings.advancedFilters)) {
            return false;
        }
        return true;
    }
}
