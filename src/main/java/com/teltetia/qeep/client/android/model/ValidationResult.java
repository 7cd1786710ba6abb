/*
 * Pairs a field name with an error message from signup validation. Results are built one by one or
 * from a field-to-message map, and each maps its field name to a SignUpUserInputType. Results
 * order by that type's enum order, which getMessageByErrorWeight uses to pick one message. The
 * fields are package-private so the Parcelable wrapper in this package can read and assign them
 * directly.
 */
package com.teltetia.qeep.client.android.model;

import android.text.TextUtils;

import com.teltetia.qeep.client.android.fragments.base.SignUpUserInputType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class ValidationResult implements Comparable<ValidationResult> {

    /**
     * Left package-private for direct access from ValidationResult$$Parcelable.
     */
    String fieldName;
    String errorMessage;

    public String getFieldName() {
        return fieldName;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    // used by the generated Parcelable
    public ValidationResult() {
    }

    /**
     * Keeps the input order, one input type per result; an empty list yields an immutable empty
     * list, and duplicate types are kept.
     */
    public static List<SignUpUserInputType> createInputTypeListFor(List<ValidationResult> results) {
        if (results.isEmpty()) {
            return Collections.emptyList();
        }
        List<SignUpUserInputType> list = new ArrayList<>(results.size() + 1);
        for (ValidationResult result : results) {
            list.add(result.getInputType());
        }
        return list;
    }

    /**
     * Results follow the map's own key iteration order; an empty map gives an immutable empty
     * list, and a null message is kept as is.
     */
    public static List<ValidationResult> createAllFromMap(Map<String, String> fieldsAndMessages) {
        Iterator<String> iterator = fieldsAndMessages.keySet().iterator();
        if (!iterator.hasNext()) {
            return Collections.emptyList();
        }
        List<ValidationResult> list = new ArrayList<>(fieldsAndMessages.size());
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = fieldsAndMessages.get(key);
            list.add(new ValidationResult(key, value));
        }
        return list;
    }

    public ValidationResult(final String fieldName, final String errorMessage) {
        this.fieldName = fieldName;
        this.errorMessage = errorMessage;
    }

    /**
     * Sorts the caller's list in place, then returns the first message, the one whose input type
     * comes earliest in the enum. Collections.sort is stable, so among equal types the earlier
     * entry wins. A null or empty list gives null.
     */
    public static String getMessageByErrorWeight(List<ValidationResult> validationResultList) {
        String highestPriorityError = null;
        if (validationResultList != null && !validationResultList.isEmpty()) {
            Collections.sort(validationResultList);
            highestPriorityError = validationResultList.get(0).errorMessage;
        }
        return highestPriorityError;
    }

    private SignUpUserInputType getInputType() {
        // Needed because a switch on a null string throws NullPointerException.
        if (TextUtils.isEmpty(fieldName)) {
            return SignUpUserInputType.CREATE_ACCOUNT;
        }
        // Unlisted names keep this default, e.g. "zip" gives CREATE_ACCOUNT while "email" gives
        // ENTER_EMAIL.
        SignUpUserInputType result = SignUpUserInputType.CREATE_ACCOUNT;
        switch (fieldName) {
            case "birthdate":
                result = SignUpUserInputType.ENTER_BIRTHDAY;
                break;
            case "email":
                result = SignUpUserInputType.ENTER_EMAIL;
                break;
            case "gender":
                result = SignUpUserInputType.ENTER_GENDER;
                break;
            case "name":
                result = SignUpUserInputType.ENTER_NAME;
                break;
            case "password":
                result = SignUpUserInputType.ENTER_PASSWORD;
                break;
        }
        return result;
    }

    @Override public String toString() {
        return "ValidationResult{" + "fieldName='" + fieldName + "', errorMessage='" + errorMessage + "'}";
    }

    /**
     * Compares only the mapped input types, so two unknown field names compare equal whatever
     * their messages.
     */
    @Override public int compareTo(final ValidationResult o) {
        return this.getInputType().compareTo(o.getInputType());
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
