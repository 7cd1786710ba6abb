/*
 * Builds a request body from a DiscoverySettingsV2Rto. It carries over age, gender, distance and
 * the scope flags, and reduces each advanced filter to the value keys marked selected. Gson writes
 * the fields under the annotated names, and map stays null when no filter has a selected value.
 */
package com.teltetia.qeep.client.android.model.rto.settings;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto;
import com.teltetia.qeep.client.android.domain.rto.settings.AdvancedFilterRto;
import com.teltetia.qeep.client.android.model.rto.GenderFilter;
import com.teltetia.qeep.client.android.model.rto.RangeRto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscoverySettingsUpdateRto {

    RangeRto age;
    GenderFilter gender;
    @SerializedName("max_distance")
    int maxDistance;
    @SerializedName("advanced_filters_enabled")
    boolean advancedFiltersEnabled;

    @SerializedName("whole_country")
    private boolean wholeCountryEnabled;
    @SerializedName("global")
    private boolean globalEnabled;
    @SerializedName("advanced_filters")
    HashMap<String, List<String>> map;


    public DiscoverySettingsUpdateRto() {
    }

    /**
     * Conversion from DiscoverySettingsV2Rto to DiscoverySettingsUpdateRto, keeping only the selected advanced filter values
     *
     * @param discoverySettingsV2Rto a DiscoverySettings data object
     */
    public DiscoverySettingsUpdateRto(final DiscoverySettingsV2Rto discoverySettingsV2Rto) {

        this.age = discoverySettingsV2Rto.getAge();
        this.gender = discoverySettingsV2Rto.getGender();
        this.maxDistance = discoverySettingsV2Rto.getMaxDistance();
        this.advancedFiltersEnabled = discoverySettingsV2Rto.isAdvancedFiltersEnabled();
        this.wholeCountryEnabled = discoverySettingsV2Rto.isWholeCountryEnabled();
        this.globalEnabled = discoverySettingsV2Rto.isGlobalEnabled();
        // getAdvancedFilters must not return null here, or the loop throws.
        List<AdvancedFilterRto> advancedFilters = discoverySettingsV2Rto.getAdvancedFilters();
        for (AdvancedFilterRto advancedFilterRto : advancedFilters) {
            List<String> stringList = new ArrayList<String>();
            List<ProfileValueV2Rto> list = advancedFilterRto.getValues();
            for (ProfileValueV2Rto profileValueV2Rto : list) {
                if (profileValueV2Rto.isSelected()) {
                    stringList.add(profileValueV2Rto.getValueKey());
                }
            }
            // Filters with nothing selected get no entry rather than an empty list. For example,
            // values a (selected), b and c (selected) become fieldKey -> [a, c].
            if (!stringList.isEmpty()) {
                if (map == null) {
                    map = new HashMap<>();
                }
                // A repeated field key replaces the earlier entry.
                map.put(advancedFilterRto.getFieldKey(), stringList);
            }
        }
    }

}
