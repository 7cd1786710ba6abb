/*
 * Loads a profile photo into an ImageView through Glide, either plain or blurred. Both methods
 * build the same full-size image URL from the photo's numeric ident.
 */
package com.teltetia.qeep.client.android.rest.profile;

import android.app.Activity;
import android.widget.ImageView;

import com.teltetia.qeep.client.android.rest.model.PhotoDataIdent;
import com.teltetia.qeep.client.android.ui.imageFilter.BlurTransformation;
import com.bumptech.glide.Glide;

/**
 * Easy access to Profile images.
 */
public class ProfileImageLoader {

    /**
     * photoId must be non-null. Glide.with(activity) ties the asynchronous load to the activity's
     * lifecycle.
     */
    public void loadProfileImage(Activity activity, ImageView imageView, PhotoDataIdent photoId) {
        String image_url = "http://server.example:8080/core/httpHandler/imageProfileData.do?photoid=" + photoId.getIdent() + "&size=full";
        Glide.with(activity).load(image_url).into(imageView);
    }

    public void loadBluredProfileImage(Activity activity, ImageView imageView, PhotoDataIdent photoId) {
        String image_url = "http://server.example:8080/core/httpHandler/imageProfileData.do?photoid=" + photoId.getIdent() + "&size=full";
        // Glide applies the blur to the downloaded image before setting it into the view.
        Glide.with(activity)
                .load(image_url)
                .transform(new BlurTransformation(activity, 50))
                .into(imageView);
    }
}
