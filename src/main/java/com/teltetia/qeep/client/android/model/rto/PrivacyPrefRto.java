/*
 * Three privacy switches, for online status, distance and profile sharing, read and written as
 * JSON by Gson and made parcelable by Parceler; each one defaults to false.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PrivacyPrefRto implements Rto {

    @SerializedName("show_online_status")
    public boolean showOnlineStatus;

    @SerializedName("show_distance")
    public boolean showDistance;

    @SerializedName("allow_profile_sharing")
    public boolean allowProfileSharing;
}
