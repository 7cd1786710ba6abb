/*
 * Immutable description of a Plus feature: drawable, title and description resource ids, a
 * remaining time and an optional image URL. The shorter constructors delegate to the full one with
 * NO_TIME, and the first also passes a null URL.
 */
package com.teltetia.qeep.client.android.fragments.payment;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class QeepPlusItem {

    /**
     * -1 means no remaining time, so a real time of -1 also reads as none in hasRemainingTime.
     */
    private static final int NO_TIME = -1;

    /**
     * Package-private, so the parcel wrapper in this package can read them.
     */
    final int drawableRes;
    final int titleRes;
    final int descriptionRes;
    final long remainingTime;
    final String imageUrl;

    public QeepPlusItem(int drawableRes, int titleRes, int descriptionRes) {
        this(drawableRes, titleRes, descriptionRes, NO_TIME, null);
    }

    public QeepPlusItem(int drawableRes, String imageURL, int titleRes, int descriptionRes) {
        this(drawableRes, titleRes, descriptionRes, NO_TIME, imageURL);
    }

    /**
     * Parceler calls this constructor when reading; its parameter order matches the parcel's field
     * order.
     */
    @ParcelConstructor
    public QeepPlusItem(int drawableRes, int titleRes, int descriptionRes, final long remainingTime, String imageUrl) {
        this.drawableRes = drawableRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.remainingTime = remainingTime;
        this.imageUrl = imageUrl;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public boolean hasRemainingTime() {
        return remainingTime != NO_TIME;
    }

    public String getImageURL() {
        return imageUrl;
    }
}
