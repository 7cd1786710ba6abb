/*
 * Turns an advanced filter into a range between the lowest and highest of its known values, with a
 * selected lower and upper bound inside it. The constructor sorts a deep copy of the values and
 * picks the bounds by position. The setters replace a bound with a new selected value and rebuild
 * the list from min, the selected bounds and max. The getters read each bound as an int parsed
 * from its value key.
 */
package com.teltetia.qeep.client.android.domain.rto.settings;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto;

import java.util.ArrayList;
import java.util.Collections;

/**
 * AdvancedFilterRto with range setting (min <-> max), based on the known values which define the range.
 */
public class AdvancedRangeFilterRto extends AdvancedFilterRto {

    private ProfileValueV2Rto min;
    private ProfileValueV2Rto max;
    private ProfileValueV2Rto selectedMin;
    private ProfileValueV2Rto selectedMax;

    /**
     * After super(rto) the list is a fresh copy, so sorting does not reorder rto's values.
     * Unselected ends fall back to the second or second-to-last value: with four values and none
     * selected, selectedMin is the second and selectedMax the third. With one unselected value
     * both selections stay null and their getters return 0.
     */
    public AdvancedRangeFilterRto(AdvancedFilterRto rto) {
        super(rto);
        Collections.sort(values);

        if (values != null && !values.isEmpty()) {
            min = values.get(0);
            max = values.get(values.size() - 1);

            if (min.isSelected() || values.size() == 2) {
                selectedMin = min;
            } else if (values.size() > 2){
                selectedMin = values.get(1);
            }

            if (max.isSelected() || values.size() == 2) {
                selectedMax = max;
            } else if (values.size() > 2) {
                selectedMax = values.get(values.size() - 2);
            }
        }
    }

    public int getMin() {
        return getIntValueFromKey(min);
    }

    public int getMax() {
        return getIntValueFromKey(max);
    }

    public int getSelectedMin() {
        return getIntValueFromKey(selectedMin);
    }

    public int getSelectedMax() {
        return getIntValueFromKey(selectedMax);
    }

    /**
     * A missing value gives 0; a key that is not a decimal integer makes parseInt throw
     * NumberFormatException.
     */
    private int getIntValueFromKey(ProfileValueV2Rto value) {
        int result = 0;
        if (value != null) {
            result = Integer.parseInt(value.getValueKey());
        }
        return result;
    }

    /**
     * The old selection is marked unselected before being replaced. If it was the min object
     * itself, min loses its selected mark.
     */
    public void setSelectedMin(int selectedMin) {
        if (this.selectedMin != null) {
            this.selectedMin.setSelected(false);
        }
        this.selectedMin = new ProfileValueV2Rto(String.valueOf(selectedMin));
        this.selectedMin.setSelected(true);
        updateValues();
    }

    public void setSelectedMax(int selectedMax) {
        if (this.selectedMax != null) {
            this.selectedMax.setSelected(false);
        }
        this.selectedMax = new ProfileValueV2Rto(String.valueOf(selectedMax));
        this.selectedMax.setSelected(true);
        updateValues();
    }

    /**
     * Replaces values with at most four entries in the order min, selectedMin, selectedMax, max,
     * skipping any that contains already finds. Every other known value is dropped from the list.
     */
    private void updateValues() {
        values = new ArrayList<>();
        if (min != null) {
            values.add(min);
        }
        if (selectedMin != null && !values.contains(selectedMin)) {
            values.add(selectedMin);
        }
        if (selectedMax != null && !values.contains(selectedMax)) {
            values.add(selectedMax);
        }
        if (max != null && !values.contains(max)) {
            values.add(max);
        }
    }
}
