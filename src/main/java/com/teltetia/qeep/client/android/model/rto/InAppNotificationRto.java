/*
 * Holds one in-app notification, filled from JSON by Gson and made parcelable by Parceler through
 * InAppNotificationRto$$Parcelable. The getters turn an absent link, action or collapse key into
 * an empty string.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.teltetia.qeep.client.android.domain.model.inapp.InAppNotificationData;
import com.teltetia.qeep.client.android.utils.QeepLink;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class InAppNotificationRto implements InAppNotificationData {
    public static final String COLLAPSE_KEY_SUBSCRIPTION = "purchases/subscriptions";
    public static final String ACTION_AUTO_OPEN = "auto_open";
    public static final String ACTION_ON_CLICK = "on_click";

    /**
     * These fields must stay visible to the parcel wrapper, which reads and sets them directly.
     */
    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("collapse_key")
    public String collapseKey;

    @SerializedName("deep_link")
    public String link;

    @SerializedName("deep_link_action")
    public String action;

    @SerializedName("image_locked")
    public boolean imageLocked;

    public String title;

    public String body;

    @Override
    public String getMessageText() {
        return body;
    }

    public String getLink() {
        return link == null ? "" : link;
    }

    public String getAction() {
        return action == null ? "" : action;
    }

    public String getCollapseKey() {
        return collapseKey == null ? "" : collapseKey;
    }

    public QeepLink getQeepLink(QeepLink.Type type) {
        // The link goes through getLink, so QeepLink always gets a non-null string, which is empty
        // when no deep link was sent.
        return new QeepLink(getLink(), type);
    }
}
