/*
 * Holds one advanced search filter, a ProfileEntryV2Rto with completed and restricted flags read
 * through Gson names and two UI flags, expanded and enabled. Instances can be deep-copied, enabled
 * together with all their values, and queried for selected values. compareTo orders completed
 * filters first. Two static placeholder filters carry only a marker key, KEY_FILTER_ACTIVE or
 * KEY_COMPLETE_HINT, and no values.
 */
package com.teltetia.qeep.client.android.model.rto.settings;

import android.content.Context;

import com.teltetia.qeep.client.android.model.base.Exclude;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Parceler serializes these fields through AdvancedFilterRto$$Parcelable, which writes and reads
 * them in a fixed order.
 */
@Parcel
public class AdvancedFilterRto extends ProfileEntryV2Rto implements Comparable<AdvancedFilterRto> {
	@SerializedName("field_completed")
    boolean fieldCompleted;
    @SerializedName("field_restricted")
    boolean fieldRestricted;

    @Exclude
    boolean expanded = false;
    @Exclude
    boolean enabled = false;

	public static final String KEY_COMPLETE_HINT = "COMPLETE_PROFILE_HINT";
	public static final String KEY_FILTER_ACTIVE = "KEY_FILTER_ACTIVE";

    public AdvancedFilterRto() {
        super();
    }

    /**
     * Copies every field and builds a new list of new ProfileValueV2Rto objects, so selecting
     * values in the copy does not touch the original list; original.values must be non-null, since
     * it is iterated without a check.
     */
    public AdvancedFilterRto(AdvancedFilterRto original) {
        this.fieldCompleted = original.fieldCompleted;
        this.fieldRestricted = original.fieldRestricted;
        this.fieldKey = original.fieldKey;
        this.fieldText = original.fieldText;
        this.fieldType = original.fieldType;

        this.extraTitle = original.extraTitle;
        this.description = original.description;

        this.expanded = original.expanded;
        this.enabled = original.enabled;

        this.values = new ArrayList<>();
        for(ProfileValueV2Rto originalVal: original.values) {
            this.values.add(new ProfileValueV2Rto(originalVal));
        }
    }

    public boolean isFieldCompleted() {
		return fieldCompleted;
	}

    public boolean isFieldRestricted() {
        return fieldRestricted;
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
     * Propagates the flag to every value, so the filter and its values stay in step; a null or
     * empty list only sets the filter's own flag.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        List<ProfileValueV2Rto> values = getValues();
        if (values != null && !values.isEmpty())
            for(ProfileValueV2Rto value: values)
                value.setEnabled(enabled);
    }

    /**
     * Two filters are equal only if the parent fields match and all four flags match, including
     * the UI-only expanded and enabled.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null)
            return false;

        if (!(o instanceof AdvancedFilterRto))
            return false;

        AdvancedFilterRto that = (AdvancedFilterRto) o;

        return super.equals(o)
            && this.fieldCompleted == that.fieldCompleted
            && this.fieldRestricted == that.fieldRestricted
            && this.expanded == that.expanded
            && this.enabled == that.enabled;
    }

    /**
     * Folds in each set flag with its own constant; with hash h and only fieldCompleted and
     * enabled set, the result is (h*31+1)*31+8.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        if (this.fieldCompleted)
            result = result * 31 + 1;
        if (this.fieldRestricted)
            result = result * 31 + 2;
        if (this.expanded)
            result = result * 31 + 4;
        if (this.enabled)
            result = result * 31 + 8;
        return result;
    }

    /**
     * Shared placeholder instances; they carry only a fieldKey.
     */
    @Exclude
    private static AdvancedFilterRto dummyActiveFilter;
    @Exclude
    private static AdvancedFilterRto dummyHintCompleted;

    /**
     * Builds a new instance on each call and overwrites the static field, so earlier returns are
     * distinct objects.
     */
    public static AdvancedFilterRto getDummyActiveFilter() {
        dummyActiveFilter = new AdvancedFilterRto();
        dummyActiveFilter.fieldKey = KEY_FILTER_ACTIVE;
        return dummyActiveFilter;
    }

    /**
     * Created on the first call and reused afterwards, so every caller shares one instance.
     */
    public static AdvancedFilterRto getDummyHintCompleted(Context context) {
        if (dummyHintCompleted == null) {
            dummyHintCompleted = new AdvancedFilterRto();
            dummyHintCompleted.fieldKey = KEY_COMPLETE_HINT;
        }

        return dummyHintCompleted;
    }

    public void setValues(List<ProfileValueV2Rto> values) {
        this.values = values;
    }

    /**
     * Stops at the first selected value; a null or empty list counts as nothing selected.
     */
    public boolean hasSelectedFilters() {
        List<ProfileValueV2Rto> values = getValues();
        if(values != null && !values.isEmpty()) {
            for(ProfileValueV2Rto value: values) {
                if (value.isSelected())
                    return true;
            }
        }
        return false;
    }

    /**
     * Same walk as hasSelectedFilters, but counts every selected value, e.g. 2 of 5 selected gives
     * 2.
     */
    public int getSelectedFilterCount() {
        int count = 0;

        List<ProfileValueV2Rto> values = getValues();
        if(values != null && !values.isEmpty()) {
            for (ProfileValueV2Rto value : values) {
                if (value.isSelected()) {
                    count++;
                }
            }
        }


        return count;
    }


    // always put completed first
    @Override
    public int compareTo(AdvancedFilterRto another) {
        if (this.fieldCompleted && !another.fieldCompleted) {
            return -1;
        } else if (!this.fieldCompleted && another.fieldCompleted) {
            return 1;
        } else {
            return 0;
        }
    }
}
