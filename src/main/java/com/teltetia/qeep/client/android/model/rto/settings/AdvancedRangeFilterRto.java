/*
 * Treats a filter's values as a numeric range. The constructor sorts a deep copy, takes the first
 * and last values as bounds and picks the current selection. Setting a selected bound rebuilds the
 * values list, so each setter relies on min and max from construction.
 */
package com.teltetia.qeep.client.android.model.rto.settings;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto;

import java.util.ArrayList;
import java.util.Collections;

public class AdvancedRangeFilterRto extends AdvancedFilterRto {

    private ProfileValueV2Rto min;
    private ProfileValueV2Rto max;

    private ProfileValueV2Rto selectedMin;
    private ProfileValueV2Rto selectedMax;

    public AdvancedRangeFilterRto(AdvancedFilterRto original) {
        super(original);

        // Runs before the emptiness check; the copy constructor always makes a non-null list, and
        // the first and last entries serve as the lowest and highest.
        Collections.sort(this.values);

        if(values != null && !values.isEmpty()) {
            min = values.get(0);
            max = values.get(values.size() - 1);

            // The bound counts as selected if flagged or if only two values exist; otherwise the
            // inner neighbour is used, e.g. sorted 18, 25, 40, 60 with nothing selected gives
            // selectedMin 25 and selectedMax 40. A single unselected value leaves both selections
            // null.
            if(min.isSelected() || values.size() == 2) {
                selectedMin = min;
            } else if(values.size() > 2){
                selectedMin = values.get(1);
            }

            if(max.isSelected() || values.size() == 2) {
                selectedMax = max;
            } else if(values.size() > 2){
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
     * A missing value reads as 0; a valueKey that is not a decimal integer throws
     * NumberFormatException.
     */
    private int getIntValueFromKey(ProfileValueV2Rto value) {
        if(value != null) {
            return Integer.parseInt(value.getValueKey());
        }

        return 0;
    }

    public void setSelectedMin(int minAge) {
        selectedMin = new ProfileValueV2Rto(String.valueOf(minAge));
        selectedMin.setSelected(true);
        updateValues();
    }

    public void setSelectedMax(int maxAge) {
        selectedMax = new ProfileValueV2Rto(String.valueOf(maxAge));
        selectedMax.setSelected(true);
        updateValues();
    }

    /**
     * Rebuilds the list in the order min, selectedMin, selectedMax, max, using contains to skip
     * entries equal to one already added, and marks each bound as selected only if it equals the
     * matching selection.
     */
    private void updateValues() {
        values = new ArrayList<>();
        if (min != null) {
            min.setSelected(min.equals(selectedMin));
            values.add(min);
        }
        if (max != null) {
            max.setSelected(max.equals(selectedMax));
        }

        if(selectedMin != null && !values.contains(selectedMin)) {
            values.add(selectedMin);
        }

        if (selectedMax != null && !values.contains(selectedMax))
            values.add(selectedMax);

        if (max != null && !values.contains(max))
            values.add(max);
    }
}
