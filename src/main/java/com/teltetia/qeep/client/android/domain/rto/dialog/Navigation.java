package com.teltetia.qeep.client.android.domain.rto.dialog;

import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One item of a GenericDialogRto: a button, a link or a divider. Fields are protected rather than
 * private, so the parcel wrapper in this package can read and write them directly.
 */
@Parcel
public class Navigation implements Rto {

    @SerializedName("type")
    protected NavigationType type;
    @SerializedName("text")
    protected String text;
    @SerializedName("deep_link")
    protected String deepLink;

    public NavigationType getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getDeepLink() {
        return deepLink;
    }
}
