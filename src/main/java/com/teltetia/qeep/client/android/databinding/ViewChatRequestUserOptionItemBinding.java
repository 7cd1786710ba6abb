/*
 * Gives typed access to five views of the view_chat_request_user_option_item layout: a Fresco
 * SimpleDraweeView, an ImageButton, two TextViews and a ShimmerFrameLayout. The inflate overloads
 * inflate that layout and hand the result to bind. bind looks up each view by id below the root in
 * a fixed order and builds the binding only when all five are present.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewChatRequestUserOptionItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final ImageButton userOptionViewBtnClear;

  @NonNull
  public final TextView userOptionViewBtnPrimary;

  @NonNull
  public final TextView userOptionViewSubtitle;

  @NonNull
  public final ShimmerFrameLayout viewShimmer;

  private ViewChatRequestUserOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView imageView, @NonNull ImageButton userOptionViewBtnClear,
      @NonNull TextView userOptionViewBtnPrimary, @NonNull TextView userOptionViewSubtitle,
      @NonNull ShimmerFrameLayout viewShimmer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.userOptionViewBtnClear = userOptionViewBtnClear;
    this.userOptionViewBtnPrimary = userOptionViewBtnPrimary;
    this.userOptionViewSubtitle = userOptionViewSubtitle;
    this.viewShimmer = viewShimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatRequestUserOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatRequestUserOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root, not parent, with parent only
    // shaping its layout params; attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_request_user_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatRequestUserOptionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.image_view;
      // findChildViewById is generic and the cast happens on assignment, so a view with this id
      // but another type throws ClassCastException rather than returning null.
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.user_option_view_btn_clear;
      ImageButton userOptionViewBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (userOptionViewBtnClear == null) {
        break missingId;
      }

      // Example: with image_view and user_option_view_btn_clear present but this id absent, the
      // block is left here, the error names user_option_view_btn_primary, and the subtitle and
      // shimmer lookups are skipped.
      id = R.id.user_option_view_btn_primary;
      TextView userOptionViewBtnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (userOptionViewBtnPrimary == null) {
        break missingId;
      }

      id = R.id.user_option_view_subtitle;
      TextView userOptionViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (userOptionViewSubtitle == null) {
        break missingId;
      }

      id = R.id.view_shimmer;
      ShimmerFrameLayout viewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer == null) {
        break missingId;
      }

      // Reached only once all five lookups returned a view.
      return new ViewChatRequestUserOptionItemBinding((LinearLayout) rootView, imageView,
          userOptionViewBtnClear, userOptionViewBtnPrimary, userOptionViewSubtitle, viewShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
