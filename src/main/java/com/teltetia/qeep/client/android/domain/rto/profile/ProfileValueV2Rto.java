/*
 * Represents one selectable value of a profile field: a valueKey with display text, a selected
 * flag and an enabled flag. ProfileValueV2Rto$$Parcelable parcels it through its package-private
 * fields. Equality and hashing cover all four fields, and ordering sorts by key, numerically when
 * both keys are numeric.
 */
package com.teltetia.qeep.client.android.domain.rto.profile;

import com.teltetia.qeep.client.android.domain.rto.Exclude;
import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.teltetia.qeep.client.android.domain.util.UnitConvertUtils;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ProfileValueV2Rto implements Rto, Comparable<ProfileValueV2Rto> {

    @SerializedName("value_key")
    String valueKey;

    @SerializedName("value_text")
    String valueText;

    boolean selected;

    @Exclude
    boolean enabled;

    public ProfileValueV2Rto() {
    }


    public ProfileValueV2Rto(String valueKey) {
        this.valueKey = valueKey;
    }

    /**
     * Copies all four fields; both strings are immutable, so the copy and the source can change
     * independently.
     */
    public ProfileValueV2Rto(ProfileValueV2Rto valueV2Rto) {
        this.valueKey = valueV2Rto.valueKey;
        this.valueText = valueV2Rto.valueText;
        this.selected = valueV2Rto.selected;
        this.enabled = valueV2Rto.enabled;
    }

    public String getValueKey() {
        return valueKey;
    }

    public String getValueText() {
        return valueText;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A null valueKey makes the object unequal to everything except itself, while valueText may be
     * null on both sides.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (other instanceof ProfileValueV2Rto == false) {
            return false;
        }
        ProfileValueV2Rto otherValue = (ProfileValueV2Rto) other;

        if (valueKey == null || !valueKey.equals(otherValue.valueKey)) {
            return false;
        }
        if(!((valueText == null && otherValue.valueText == null) || (valueText != null && valueText.equals(otherValue.valueText)))) {
            return false;
        }

        return selected == otherValue.selected && enabled == otherValue.enabled;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((valueKey == null) ? 0 : valueKey.hashCode());
        result = prime * result + ((valueText == null) ? 0 : valueText.hashCode());
        // Different offsets keep the two flags apart. With both strings null, only selected gives
        // 29792, only enabled gives 29793, and both give 923554.
        if (selected) {
            result = prime * result + 1;
        }
        if (enabled) {
            result = prime * result + 2;
        }

        return result;
    }

    /**
     * When both keys pass UnitConvertUtils.isNumeric they compare as doubles, so "9" sorts before
     * "10". Otherwise plain string order applies, where "10" precedes "9", and this includes a
     * numeric key compared with a text key.
     */
    @Override
    public int compareTo(ProfileValueV2Rto other) {
        if (UnitConvertUtils.isNumeric(this.getValueKey()) && UnitConvertUtils.isNumeric(other.getValueKey())) {
            return Double.compare(Double.parseDouble(this.getValueKey()), Double.parseDouble(other.getValueKey()));
        }
        else {
            return this.getValueKey().compareTo(other.getValueKey());
        }
    }
}
