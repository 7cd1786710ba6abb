/*
 * Popup notification data filled from JSON through Gson SerializedName keys and made parcelable by
 * Parceler's @Parcel. The body field is exposed as getMessageText for InAppNotificationData.
 * Fields are protected with no setters, so only deserialization, the same-package parcel wrapper
 * or subclasses fill them.
 */
package com.teltetia.qeep.client.android.domain.rto.inapp;

import com.teltetia.qeep.client.android.domain.model.inapp.InAppNotificationData;
import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PopupNotificationRto implements Rto, InAppNotificationData {

    @SerializedName("title")
    protected String title;
    @SerializedName("icon_type")
    protected String iconType;
    @SerializedName("icon_badge")
    protected Integer iconBadge;
    @SerializedName("body")
    protected String body;

    public String getTitle() {
        return title;
    }

    public String getIconType() {
        return iconType;
    }

    public Integer getIconBadge() {
        return iconBadge;
    }

    @Override
    public String getMessageText() {
        return body;
    }
}
