package com.teltetia.qeep.client.android.model.rto.entities.user;

import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.model.rto.ListType;

import org.parceler.Parcel;

/**
 * Stands for a single user entry in the matches list.
 */
@Parcel
public class MatchesListUserRto extends GenericListUserRto {

    public static Long KEY_TOTAL_COUNT_FAKE_ELEMENT_UID = -4711l;

    public MatchesListUserRto() {
        super(ListType.matches);
    }

    /**
     * Create an in-memory object which acts as an indicator to display
     * the total number of listed elements. The total count is carried in the user's age field.
     */
    public MatchesListUserRto(int totalCount, LikedYouListUserRto likeYouElement) {
        super(ListType.matches);

        this.userRto = new UserRto();
        this.userRto.uid = KEY_TOTAL_COUNT_FAKE_ELEMENT_UID;
        this.userRto.age = totalCount;
        // likeYouElement and its userRto must be non-null; the count marker borrows that element's
        // image and locked flag.
        this.userRto.imageURL = likeYouElement.userRto.imageURL;
        this.primaryKey = KEY_TOTAL_COUNT_FAKE_ELEMENT_UID.toString();
        // The largest possible sort key keeps this marker at one end of any ordering by sortKey.
        this.sortKey = Long.MAX_VALUE;
        this.locked = likeYouElement.locked;
    }

}
