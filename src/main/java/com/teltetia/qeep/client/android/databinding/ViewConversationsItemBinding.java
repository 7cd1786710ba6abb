/*
 * Gives typed access to fifteen views of the view_conversations_item layout: six ImageViews, three
 * TextViews, two plain Views, a LinearLayout, a RelativeLayout, a Fresco SimpleDraweeView and a
 * ShimmerFrameLayout. Callers get an instance from an inflate overload, which inflates the layout
 * and calls bind, or from bind on a view they already hold. bind looks up each id below the root
 * in a fixed order and fails on the first missing one. Only when none is missing does it pass all
 * fifteen views, with the root, to the private constructor.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewConversationsItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the layout's root to be a LinearLayout, else
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView circleIcon;

  /**
   * Declared as plain View, so bind accepts whatever view type carries this id; the same holds for
   * visitedCircle.
   */
  @NonNull
  public final View circleIconBackground;

  @NonNull
  public final LinearLayout conversationPreviewIcon;

  @NonNull
  public final TextView conversationSubtitle;

  @NonNull
  public final ImageView conversationViewGif;

  @NonNull
  public final ImageView conversationViewPicture;

  @NonNull
  public final ImageView conversationViewReplyArrow;

  @NonNull
  public final ImageView conversationViewSuperMatch;

  @NonNull
  public final TextView conversationViewTitle;

  @NonNull
  public final ImageView iconDeclined;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ShimmerFrameLayout imageViewImageViewShimmer;

  @NonNull
  public final SimpleDraweeView profileImage;

  @NonNull
  public final View visitedCircle;

  /**
   * Parameter order matches the fields; with six ImageView parameters side by side, swapping two
   * of them still compiles but binds the wrong views, so bind's call must keep this order.
   */
  private ViewConversationsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView badge,
      @NonNull ImageView circleIcon, @NonNull View circleIconBackground,
      @NonNull LinearLayout conversationPreviewIcon, @NonNull TextView conversationSubtitle,
      @NonNull ImageView conversationViewGif, @NonNull ImageView conversationViewPicture,
      @NonNull ImageView conversationViewReplyArrow, @NonNull ImageView conversationViewSuperMatch,
      @NonNull TextView conversationViewTitle, @NonNull ImageView iconDeclined,
      @NonNull RelativeLayout imageContainer,
      @NonNull ShimmerFrameLayout imageViewImageViewShimmer,
      @NonNull SimpleDraweeView profileImage, @NonNull View visitedCircle) {
    this.rootView = rootView;
    this.badge = badge;
    this.circleIcon = circleIcon;
    this.circleIconBackground = circleIconBackground;
    this.conversationPreviewIcon = conversationPreviewIcon;
    this.conversationSubtitle = conversationSubtitle;
    this.conversationViewGif = conversationViewGif;
    this.conversationViewPicture = conversationViewPicture;
    this.conversationViewReplyArrow = conversationViewReplyArrow;
    this.conversationViewSuperMatch = conversationViewSuperMatch;
    this.conversationViewTitle = conversationViewTitle;
    this.iconDeclined = iconDeclined;
    this.imageContainer = imageContainer;
    this.imageViewImageViewShimmer = imageViewImageViewShimmer;
    this.profileImage = profileImage;
    this.visitedCircle = visitedCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConversationsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no parent layout params and stays detached, for callers
    // that add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConversationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root instead of parent, which is what
    // bind needs; parent only provides layout params, and the manual addView requires it non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_conversations_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConversationsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      // Lookups follow field order from badge to visited_circle; the first null ends the block
      // with id set to that view, so later ids are not checked.
      id = R.id.badge;
      // The generic lookup is cast on assignment, so a view with this id but of another type
      // throws ClassCastException instead of breaking out.
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.circle_icon;
      ImageView circleIcon = ViewBindings.findChildViewById(rootView, id);
      if (circleIcon == null) {
        break missingId;
      }

      id = R.id.circle_icon_background;
      View circleIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (circleIconBackground == null) {
        break missingId;
      }

      id = R.id.conversation_preview_icon;
      LinearLayout conversationPreviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationPreviewIcon == null) {
        break missingId;
      }

      id = R.id.conversation_subtitle;
      TextView conversationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationSubtitle == null) {
        break missingId;
      }

      id = R.id.conversation_view_gif;
      ImageView conversationViewGif = ViewBindings.findChildViewById(rootView, id);
      if (conversationViewGif == null) {
        break missingId;
      }

      id = R.id.conversation_view_picture;
      ImageView conversationViewPicture = ViewBindings.findChildViewById(rootView, id);
      if (conversationViewPicture == null) {
        break missingId;
      }

      id = R.id.conversation_view_reply_arrow;
      ImageView conversationViewReplyArrow = ViewBindings.findChildViewById(rootView, id);
      if (conversationViewReplyArrow == null) {
        break missingId;
      }

      id = R.id.conversation_view_super_match;
      ImageView conversationViewSuperMatch = ViewBindings.findChildViewById(rootView, id);
      if (conversationViewSuperMatch == null) {
        break missingId;
      }

      id = R.id.conversation_view_title;
      TextView conversationViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationViewTitle == null) {
        break missingId;
      }

      id = R.id.icon_declined;
      ImageView iconDeclined = ViewBindings.findChildViewById(rootView, id);
      if (iconDeclined == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // Example: if every lookup up to image_container succeeds and this one returns null, the
      // error names image_view_image_view_shimmer, and profile_image and visited_circle are never
      // looked up.
      id = R.id.image_view_image_view_shimmer;
      ShimmerFrameLayout imageViewImageViewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImageViewShimmer == null) {
        break missingId;
      }

      id = R.id.profile_image;
      SimpleDraweeView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.visited_circle;
      View visitedCircle = ViewBindings.findChildViewById(rootView, id);
      if (visitedCircle == null) {
        break missingId;
      }

      // Reached only with all fifteen views found; the arguments must line up with the
      // constructor's parameter order.
      return new ViewConversationsItemBinding((LinearLayout) rootView, badge, circleIcon,
          circleIconBackground, conversationPreviewIcon, conversationSubtitle, conversationViewGif,
          conversationViewPicture, conversationViewReplyArrow, conversationViewSuperMatch,
          conversationViewTitle, iconDeclined, imageContainer, imageViewImageViewShimmer,
          profileImage, visitedCircle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
