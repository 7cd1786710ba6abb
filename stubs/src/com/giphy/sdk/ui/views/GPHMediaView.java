// Stand-in for the not-served Giphy UI SDK (com.giphy.sdk:ui): a Fresco view that shows a GIPHY
// media by its id. It looks the media up with the served Giphy core client (API key from
// Giphy.configure) and shows the GIF of its original rendition, the one the code asks for.
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.giphy.sdk.core.models.Image;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.models.enums.RenditionType;
import com.giphy.sdk.core.network.api.GPHApiClient;
import com.giphy.sdk.ui.Giphy;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class GPHMediaView extends SimpleDraweeView {

    private String mediaId;

    public GPHMediaView(Context context) {
        super(context);
    }

    public GPHMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GPHMediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMediaWithId(final String id, RenditionType renditionType, Drawable placeholder,
            final Function2<Media, Throwable, Unit> onCompleteCallback) {
        mediaId = id;
        getHierarchy().setPlaceholderImage(placeholder);
        setController(null);
        new GPHApiClient(Giphy.INSTANCE.getApiKey()).gifById(id, (response, error) -> {
            Media media = response != null ? response.getData() : null;
            Image image = media != null && media.getImages() != null ? media.getImages().getOriginal() : null;
            // a later call may have asked for another media meanwhile
            if (image != null && image.getGifUrl() != null && id.equals(mediaId)) {
                setController(Fresco.newDraweeControllerBuilder().setUri(image.getGifUrl())
                        .setAutoPlayAnimations(true).setOldController(getController()).build());
            }
            if (onCompleteCallback != null) {
                onCompleteCallback.invoke(media, error);
            }
        });
    }
}
