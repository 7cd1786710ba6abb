/*
 * Shows one profile photo at full size from a ProfilePhotoRto passed in the arguments, with a
 * shimmer placeholder running until the image load finishes. The load result goes to an optional
 * callback supplied at creation.
 */
package com.teltetia.qeep.client.android.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.interfaces.SimpleCallback;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.parceler.Parcels;

public class ProfileImageViewFragment extends BaseBusFragment {
    private static final String PHOTO_DATA = "photo_data";

    ShimmerFrameLayout shimmerFrame;

    SimpleDraweeView imageView;

    private SimpleCallback imageLoadedCallback;

    public static ProfileImageViewFragment newInstance(ProfilePhotoRto profilePhoto, SimpleCallback callback) {
        Bundle args = new Bundle();
        args.putParcelable(PHOTO_DATA, Parcels.wrap(profilePhoto));

        ProfileImageViewFragment fragment = new ProfileImageViewFragment();
        fragment.setArguments(args);
        // The callback lives only in this field, not in the arguments, so a fragment created
        // without newInstance has none; setupLayout checks for null.
        fragment.imageLoadedCallback = callback;
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_image_view;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        shimmerFrame = view.findViewById(R.id.image_view_image_view_shimmer);
        imageView = view.findViewById(R.id.image_view_image_view);
    }

    @Override
    protected void setupLayout() {

        ProfilePhotoRto profilePhotoRto = Parcels.unwrap(arguments().getParcelable(PHOTO_DATA));

        if (shimmerFrame != null) {
            shimmerFrame.showShimmer(true);
        }

        // For a locked photo the URL is rebuilt with the last flag set to true. Without photo data
        // nothing is loaded and the shimmer keeps running.
        if (profilePhotoRto != null) {
            // Load image
            String url = PhotoUtils.getImageURL(profilePhotoRto.getUrl(), PhotoSize.Size.FULL, false);
            if (profilePhotoRto.isLocked()) {
                url = PhotoUtils.getImageURL(profilePhotoRto.getUrl(), PhotoSize.Size.FULL, true);
            }
            // The completion lambda stops the shimmer and passes success on, whether it is true or
            // false.
            PhotoUtils.setImage(getContext(), Uri.parse(url), imageView, 0, false, false,(success -> {
                if(shimmerFrame != null) {
                    shimmerFrame.hideShimmer();
                }
                if(imageLoadedCallback != null) {
                    imageLoadedCallback.done(success);
                }
            }));


        }
    }

    @Override
    public void onPause() {
        // Stops the animation when the screen leaves the foreground.
        if (shimmerFrame != null) {
            shimmerFrame.stopShimmer();
        }
        super.onPause();
    }
}
