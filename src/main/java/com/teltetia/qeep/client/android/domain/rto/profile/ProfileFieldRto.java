/*
 * Holds one profile detail as Gson reads it: a field key and label, its display text, a list of
 * value keys and a lock flag. ProfileRto looks details up by field key and overwrites their value
 * keys.
 */
package com.teltetia.qeep.client.android.domain.rto.profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileFieldRto {

    @SerializedName("field_key")
    protected String fieldKey;

    @SerializedName("field_text")
    protected String fieldText;

    @SerializedName("value_text")
    protected String valueText;

    /**
     * A list because ProfileRto.setDetailsValue stores lists; its single-value setters store a
     * one-element list.
     */
    @SerializedName("value_key")
    protected List<String> valueKey;

    protected boolean locked;

    public String getFieldKey() {
        return fieldKey;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public String getFieldText() {
        return fieldText;
    }

    public void setFieldText(String fieldText) {
        this.fieldText = fieldText;
    }

    public String getValueText() {
        return valueText;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public List<String> getValueKey() {
        return valueKey;
    }

    public void setValueKey(List<String> valueKey) {
        this.valueKey = valueKey;
    }

    public boolean isLocked() {
        return locked;

    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
    /**
     * Equality needs this object's field key, field text and value text to be non-null and equal
     * to the other's, plus the same lock flag. valueKey is not compared, so two details that
     * differ only in their chosen value keys count as equal.
     */
    @Override
    public boolean equals(Object object) {

        if (object == null) {
            return false;
        }
        if (object instanceof ProfileFieldRto == false) {
            return false;
        }
        if (object == this) {
            return true;
        }

        ProfileFieldRto other = (ProfileFieldRto)object;

        return this.getFieldKey() != null && this.getFieldKey().equals(other.getFieldKey())
                && this.getFieldText() != null && this.getFieldText().equals(other.getFieldText())
                && this.getValueText() != null && this.getValueText().equals(other.getValueText())
                && this.isLocked() == other.isLocked();
    }

}
