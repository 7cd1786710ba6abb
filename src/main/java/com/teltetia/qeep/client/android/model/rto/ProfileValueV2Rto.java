/*
 * Holds one selectable profile value, a key plus display text, with selected and enabled flags.
 * equals and hashCode both use all four fields, so toggling a flag changes equality and the hash.
 * compareTo orders values by key, by number when both keys are numeric and as text otherwise. The
 * copy constructor copies every field, so flags can be changed on a copy without touching the
 * source.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.teltetia.qeep.client.android.model.base.Exclude;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ProfileValueV2Rto implements Rto, Comparable<ProfileValueV2Rto>{

    @SerializedName (value = "value_key")
    String valueKey;

    @SerializedName (value = "value_text")
    String valueText;
    /**
     * selected carries no annotation, unlike enabled below, although the Parcelable wrapper writes
     * both.
     */
    boolean selected;
    @Exclude
    boolean enabled;

    public ProfileValueV2Rto() {
    }
    
    public ProfileValueV2Rto(String valueKey) {
        this.valueKey = valueKey;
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

    @Override
    public boolean equals( Object obj ) {
        if ( this == obj )
        {
            return true;
        }
        if ( obj == null )
        {
            return false;
        }
        if ( !(obj instanceof ProfileValueV2Rto) )
        {
            return false;
        }
        ProfileValueV2Rto other = (ProfileValueV2Rto)obj;
        // A null valueKey makes this object unequal to anything but itself, even another instance
        // whose key is also null.
        if ( valueKey == null || !valueKey.equals( other.valueKey ) )
        {
            return false;
        }
        // Two null texts pass this check; a null text never equals a non-null one.
        if ( valueText == null && other.valueText != null )
        {
            return false;
        }
        else if ( valueText != null && !valueText.equals( other.valueText ) )
        {
            return false;
        }
        if ( this.selected != other.selected )
            return false;

        if ( this.enabled != other.enabled )
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ( valueKey == null ? 0 : valueKey.hashCode() );
        result = prime * result + ( valueText == null ? 0 : valueText.hashCode() );
        // Flags add a step only when true; with null key and text, result is 961, selected gives
        // 961*31+1 = 29792, and enabled then gives 29792*31+2 = 923554.
        if ( selected ) result = prime * result + 1;
        if ( enabled ) result = prime * result + 2;
        return result;
    }

    /**
     * Copies all four fields, so equals holds between the copy and its source until either one
     * changes.
     */
    public ProfileValueV2Rto(ProfileValueV2Rto profileValueV2Rto){
        this.valueKey = profileValueV2Rto.valueKey;
        this.valueText = profileValueV2Rto.valueText;
        this.selected = profileValueV2Rto.selected;
        this.enabled = profileValueV2Rto.enabled;
    }

    @Override
    public int compareTo( ProfileValueV2Rto profileValueV2Rto ) {
        // When StaticMethods.isNumeric accepts both keys they compare by value, so "9" comes
        // before "10"; otherwise String order applies, where "10" comes before "9".
        if ( StaticMethods.isNumeric( this.getValueKey() ) && StaticMethods
                .isNumeric( profileValueV2Rto.getValueKey() ) ) {
            Double thisValue = Double.parseDouble( this.getValueKey() );
            Double otherValue = Double.parseDouble( profileValueV2Rto.getValueKey() );
            return Double.compare( thisValue, otherValue );
        } else {
            return this.getValueKey().compareTo( profileValueV2Rto.getValueKey() );
        }
    }
}
