/*
 * Carries an abuse report about one user, written to JSON under uid, reason_id and comment; the
 * constructor fills only the user id and reason id.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.google.gson.annotations.SerializedName;

public class AbuseReportRto implements Rto {

    @SerializedName("uid")
    long uID;

    @SerializedName("reason_id")
    int reasonId;

    @SerializedName("comment")
    String comment;

    public AbuseReportRto(final long uID, final int reasonId) {
        this.uID = uID;
        this.reasonId = reasonId;
    }

}
