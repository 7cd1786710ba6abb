/*
 * Holds one advanced search filter: a profile entry from ProfileEntryV2Rto plus flags for
 * completion and restriction, mapped from JSON, and expanded and enabled flags for on-screen
 * state. Selection is kept on the individual values, so the filter counts or detects selected
 * values by scanning its list, and enabling the filter passes the flag down to every value. The
 * copy constructor makes a deep copy of that value list. Sorting puts completed filters first, and
 * two static factories make marker entries identified by fixed field keys.
 */
package com.teltetia.qeep.client.android.domain.rto.settings;

import com.teltetia.qeep.client.android.domain.rto.Exclude;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class AdvancedFilterRto extends ProfileEntryV2Rto implements Comparable<AdvancedFilterRto> {
    /**
     * Field keys that mark the placeholder entries built by the dummy factories, as opposed to
     * real profile fields.
     */
    public static final String KEY_FILTER_ACTIVE = "KEY_FILTER_ACTIVE";
    public static final String KEY_COMPLETE_HINT = "COMPLETE_PROFILE_HINT";

    @Exclude
    private static AdvancedFilterRto dummyActiveFilter;

    @Exclude
    private static AdvancedFilterRto dummyHintCompleted;

    /**
     * Gson maps these two flags to the JSON names field_completed and field_restricted.
     */
    @SerializedName("field_completed")
    protected boolean fieldCompleted;

    @SerializedName("field_restricted")
    protected boolean fieldRestricted;

    @Exclude
    protected boolean expanded = false;

    @Exclude
    protected boolean enabled = false;

    public AdvancedFilterRto() {
    }

    /**
     * Deep-copies rto: each value is cloned through ProfileValueV2Rto's copy constructor, so
     * changing a selection on the copy leaves the source alone. rto's values must be non-null,
     * since the loop iterates them directly.
     */
    public AdvancedFilterRto(AdvancedFilterRto rto) {
        fieldCompleted = rto.fieldCompleted;
        fieldRestricted = rto.fieldRestricted;
        fieldKey = rto.fieldKey;
        fieldText = rto.fieldText;
        fieldType = rto.fieldType;
        extraTitle = rto.extraTitle;
        description = rto.description;
        expanded = rto.expanded;
        enabled = rto.enabled;
        values = new ArrayList<>();
        for (ProfileValueV2Rto valueV2Rto: rto.values) {
            values.add(new ProfileValueV2Rto(valueV2Rto));
        }
    }

    public boolean isFieldCompleted() {
        return fieldCompleted;
    }

    public boolean isFieldRestricted() {
        return fieldRestricted;
    }

    public void setFieldCompleted(boolean fieldCompleted) {
        this.fieldCompleted = fieldCompleted;
    }

    public void setFieldRestricted(boolean fieldRestricted) {
        this.fieldRestricted = fieldRestricted;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the flag on every value in the list as well, so the filter and its values stay in step.
     * A null or empty list only sets the filter's own flag.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

        List<ProfileValueV2Rto> fieldValues = getValues();
        if (fieldValues != null && !fieldValues.isEmpty()) {
            for (ProfileValueV2Rto value : fieldValues) {
                value.setEnabled(enabled);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (!(o instanceof AdvancedFilterRto)) {
            return false;
        }

        AdvancedFilterRto other = (AdvancedFilterRto) o;

        // Equality includes the screen-state flags expanded and enabled, so the same entry
        // expanded and collapsed compares unequal.
        return super.equals(other)
                && (isFieldCompleted() == other.isFieldCompleted())
                && (isFieldRestricted() == other.isFieldRestricted())
                && (isExpanded() == other.isExpanded())
                && (isEnabled() == other.isEnabled());
    }

    @Override
    public int hashCode() {
        // Each true flag mixes in a distinct constant, while false flags leave the result
        // untouched. Example: with super hash h, completed and enabled true, the result is
        // (h*31+1)*31+8.
        int result = super.hashCode();
        if (isFieldCompleted()) {
            result = result * 31 + 1;
        }
        if (isFieldRestricted()) {
            result = result * 31 + 2;
        }
        if (isExpanded()) {
            result = result * 31 + 4;
        }
        if (isEnabled()) {
            result = result * 31 + 8;
        }
        return result;
    }

    /**
     * Builds a new instance on every call and overwrites the static field, so callers never share
     * one active-filter marker.
     */
    public static AdvancedFilterRto getDummyActiveFilter() {
        dummyActiveFilter = new AdvancedFilterRto();
        dummyActiveFilter.fieldKey = KEY_FILTER_ACTIVE;
        return dummyActiveFilter;
    }

    /**
     * Unlike getDummyActiveFilter, this creates its instance lazily once and returns that same
     * object on every later call.
     */
    public static AdvancedFilterRto getDummyHintCompleted() {
        if (dummyHintCompleted == null) {
            dummyHintCompleted = new AdvancedFilterRto();
            dummyHintCompleted.fieldKey = KEY_COMPLETE_HINT;
        }
        return dummyHintCompleted;
    }

    /**
     * Stores the given list itself, so later changes by the caller show up in this filter.
     */
    public void setValues(List<ProfileValueV2Rto> values) {
        this.values = values;
    }

    /**
     * Stops at the first selected value; returns false for a null or empty list.
     */
    public boolean hasSelectedFilters() {
        boolean selectedfilters = false;

        List<ProfileValueV2Rto> fieldValues = getValues();
        if (fieldValues != null && !fieldValues.isEmpty()) {
            for (ProfileValueV2Rto value : fieldValues) {
                if (value.isSelected()) {
                    selectedfilters = true;
                    break;
                }
            }
        }

        return selectedfilters;
    }

    public int getSelectedFilterCount() {
        int selectedfilters = 0;

        List<ProfileValueV2Rto> fieldValues = getValues();
        if (fieldValues != null && !fieldValues.isEmpty()) {
            for (ProfileValueV2Rto value : fieldValues) {
                if (value.isSelected()) {
                    selectedfilters++;
                }
            }
        }

        return selectedfilters;
    }

    /**
     * Orders only by fieldCompleted: completed filters come first (-1), and two filters with the
     * same flag compare 0 whatever their other fields. For example, a stable sort of [incomplete
     * A, complete B, incomplete C] gives [B, A, C].
     */
    @Override
    public int compareTo(AdvancedFilterRto another) {
        int result = 0;

        if (isFieldCompleted() && !another.isFieldCompleted()) {
            result = -1;
        } else if (!isFieldCompleted() && another.isFieldCompleted()) {
            result = 1;
        }

        return result;
    }
}
