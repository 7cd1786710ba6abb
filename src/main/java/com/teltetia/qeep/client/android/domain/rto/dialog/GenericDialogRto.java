package com.teltetia.qeep.client.android.domain.rto.dialog;

import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.List;

/**
 * A dialog sent by the server, in an error response or over the web socket. Fields are protected
 * rather than private, so the parcel wrapper in this package can read and write them directly.
 */
@Parcel
public class GenericDialogRto implements Rto {

    @SerializedName("type")
    protected DialogType type;
    @SerializedName("title")
    protected String title;
    @SerializedName("image_uri")
    protected String imageUri;
    @SerializedName("asset")
    protected boolean asset;
    @SerializedName("body")
    protected List<String> body;
    @SerializedName("navigation")
    protected List<Navigation> navigation;

    public DialogType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUri() {
        return imageUri;
    }

    /**
     * True when imageUri names a drawable of the app (its authority) instead of a web image.
     */
    public boolean isAsset() {
        return asset;
    }

    public List<String> getBody() {
        return body;
    }

    public List<Navigation> getNavigation() {
        return navigation;
    }
}
