/*
 * Holds the outcome of rating another user: a raw result string from the server and the matched
 * user. The string is turned into a RatingResult each time one of the is-checks asks for it.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.utils.Strings;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class RatingResultRto implements Rto {

    public enum RatingResult {
        NOTHING,
        MATCH,
        SUPERMATCH,
        MISSED_MATCH;
    }

    public RatingResultRto() {
    }

    /**
     * Matching ignores case, and null, empty or unknown names fall back to NOTHING; for example
     * "supermatch" gives SUPERMATCH and "like" gives NOTHING.
     */
    public static RatingResult valueByName(final String name) {
        if (Strings.isNullOrEmpty(name)) {
            return RatingResult.NOTHING;
        }
        if (name.equalsIgnoreCase(RatingResult.MATCH.name())) {
            return RatingResult.MATCH;
        } else if (name.equalsIgnoreCase(RatingResult.SUPERMATCH.name())) {
            return RatingResult.SUPERMATCH;
        } else if (name.equalsIgnoreCase(RatingResult.MISSED_MATCH.name())) {
            return RatingResult.MISSED_MATCH;
        }
        return RatingResult.NOTHING;
    }

    public String result;

    /**
     * Each check parses result again, so a change to the field shows up in the next call.
     */
    public boolean isMatch() {
        return valueByName(result) == RatingResult.MATCH;
    }

    public boolean isSuperMatch() {
        return valueByName(result) == RatingResult.SUPERMATCH;
    }

    public boolean isMissedMatch() {
        return valueByName(result) == RatingResult.MISSED_MATCH;
    }

    /**
     * Gson fills this from the JSON key match_user.
     */
    @SerializedName("match_user")
    public UserRto userRto;

    public UserRto getUserRto() {
        return userRto;
    }
}
