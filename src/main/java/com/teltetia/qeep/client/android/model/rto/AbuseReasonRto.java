/*
 * Holds one abuse report reason parsed from JSON: its id, its display text and whether the user
 * must add a comment.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.google.gson.annotations.SerializedName;

public class AbuseReasonRto implements Rto {

    @SerializedName("reason_id")
    int reasonId;

    @SerializedName("translation")
    String translation;

    @SerializedName("needs_comment")
    Boolean needs_comment;

    public int getReasonId() {
        return reasonId;
    }

    public String getTranslation() {
        return translation;
    }

    /**
     * A missing needs_comment value leaves the boxed field null, and that case is reported as
     * false here.
     */
    public boolean isNeedsComment() {
        return (needs_comment != null) ? needs_comment : false;
    }


}
