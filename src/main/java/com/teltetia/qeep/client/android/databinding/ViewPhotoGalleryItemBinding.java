/*
 * Gives typed access to the nine child views of one gallery tile: the buttons, progress indicator,
 * card, label, drawee image, selection container, text1 and wrapper. The inflate overloads build
 * the view tree and pass its root to bind. bind finds each child by id in a fixed order and
 * constructs the binding only when all nine exist. Callers then read the public final fields and
 * getRoot, which never change after construction.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewPhotoGalleryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addPhotoBtn;

  @NonNull
  public final ProgressBar galleryProgressBar;

  @NonNull
  public final CardView innerContainer;

  @NonNull
  public final TextView labelPictureState;

  @NonNull
  public final SimpleDraweeView profileImage;

  @NonNull
  public final ImageButton removePhotoBtn;

  @NonNull
  public final RelativeLayout selectionContainer;

  @NonNull
  public final TextView text1;

  /**
   * Typed as a plain View, so any view kind carrying this id is accepted without a cast failure.
   */
  @NonNull
  public final View wrapper;

  private ViewPhotoGalleryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addPhotoBtn, @NonNull ProgressBar galleryProgressBar,
      @NonNull CardView innerContainer, @NonNull TextView labelPictureState,
      @NonNull SimpleDraweeView profileImage, @NonNull ImageButton removePhotoBtn,
      @NonNull RelativeLayout selectionContainer, @NonNull TextView text1, @NonNull View wrapper) {
    this.rootView = rootView;
    this.addPhotoBtn = addPhotoBtn;
    this.galleryProgressBar = galleryProgressBar;
    this.innerContainer = innerContainer;
    this.labelPictureState = labelPictureState;
    this.profileImage = profileImage;
    this.removePhotoBtn = removePhotoBtn;
    this.selectionContainer = selectionContainer;
    this.text1 = text1;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent params and no attachment. To show the tile, the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only contributes layout params. Attachment depends only on
    // attachToParent, and that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_photo_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoGalleryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // After a miss, later views are not checked, so a layout missing several views reports only
    // the earliest one in this order.
    missingId: {
      id = R.id.add_photo_btn;
      ImageButton addPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoBtn == null) {
        break missingId;
      }

      id = R.id.gallery_progress_bar;
      ProgressBar galleryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (galleryProgressBar == null) {
        break missingId;
      }

      id = R.id.inner_container;
      CardView innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.label_picture_state;
      TextView labelPictureState = ViewBindings.findChildViewById(rootView, id);
      if (labelPictureState == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // Assigning to SimpleDraweeView casts the generic lookup result. A different view type under
      // profile_image therefore throws ClassCastException instead of returning null.
      SimpleDraweeView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.remove_photo_btn;
      ImageButton removePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (removePhotoBtn == null) {
        break missingId;
      }

      id = R.id.selection_container;
      RelativeLayout selectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectionContainer == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.wrapper;
      View wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class fails this cast.
      return new ViewPhotoGalleryItemBinding((ConstraintLayout) rootView, addPhotoBtn,
          galleryProgressBar, innerContainer, labelPictureState, profileImage, removePhotoBtn,
          selectionContainer, text1, wrapper);
    }
    // Example: if add_photo_btn and gallery_progress_bar are present but inner_container is gone,
    // the message ends with id/inner_container, even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
