/*
 * Two photo review states, written into a parcel by constant name.
 */
package com.teltetia.qeep.client.android.domain.rto.profile;

public enum PictureStatus {
    PENDING,
    CONFIRMED
}
