/*
 * Carries one like, dislike or superlike decision, and counts LIKE and SUPERLIKE as positive.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.teltetia.qeep.client.android.domain.rto.Rto;

public class RatingRto implements Rto {

    private Rating rating;

    /**
     * rating must not be null here, or the equals call throws NullPointerException.
     */
    public boolean isPositiveRating() {
        return rating.equals(Rating.LIKE) || rating.equals(Rating.SUPERLIKE);
    }

    public enum Rating {
        LIKE,
        DISLIKE,
        SUPERLIKE
    }

    public Rating getRating() {
        return rating;
    }

    public void setRating(Rating rating) {
        this.rating = rating;
    }

    public RatingRto(final Rating rating) {
        this.rating = rating;
    }

}
