/*
 * Wraps a LinearLayout row holding a SimpleDraweeView image, primary and secondary action
 * TextViews, a subtitle TextView and a ShimmerFrameLayout. The inflate overloads build
 * view_user_option_item, optionally add it to a parent, and pass the root to bind. bind looks up
 * the five children by ID in a fixed order. It returns the binding only if all are present, and
 * otherwise throws naming the first missing ID.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewUserOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * SimpleDraweeView is the Fresco image view type; the binding only keeps the reference found
   * under image_view.
   */
  @NonNull
  public final SimpleDraweeView imageView;

  /**
   * Both action fields are typed as TextView, so the layout may use any TextView subclass for
   * them.
   */
  @NonNull
  public final TextView userOptionViewBtnPrimary;

  @NonNull
  public final TextView userOptionViewBtnSecondary;

  @NonNull
  public final TextView userOptionViewSubtitle;

  /**
   * The Facebook Shimmer container found under view_shimmer; starting or stopping its animation is
   * left to callers.
   */
  @NonNull
  public final ShimmerFrameLayout viewShimmer;

  private ViewUserOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView imageView, @NonNull TextView userOptionViewBtnPrimary,
      @NonNull TextView userOptionViewBtnSecondary, @NonNull TextView userOptionViewSubtitle,
      @NonNull ShimmerFrameLayout viewShimmer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.userOptionViewBtnPrimary = userOptionViewBtnPrimary;
    this.userOptionViewBtnSecondary = userOptionViewBtnSecondary;
    this.userOptionViewSubtitle = userOptionViewSubtitle;
    this.viewShimmer = viewShimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row's own LinearLayout is returned; attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_user_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserOptionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checks run image, primary, secondary, subtitle, shimmer. For example, if the subtitle and
      // the shimmer are both absent, the exception names user_option_view_subtitle.
      id = R.id.image_view;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.user_option_view_btn_primary;
      TextView userOptionViewBtnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (userOptionViewBtnPrimary == null) {
        break missingId;
      }

      id = R.id.user_option_view_btn_secondary;
      TextView userOptionViewBtnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (userOptionViewBtnSecondary == null) {
        break missingId;
      }

      id = R.id.user_option_view_subtitle;
      TextView userOptionViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (userOptionViewSubtitle == null) {
        break missingId;
      }

      id = R.id.view_shimmer;
      // The ShimmerFrameLayout type is inferred from the left side, so a view with this ID of
      // another type throws a ClassCastException rather than being reported missing.
      ShimmerFrameLayout viewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws a ClassCastException after all
      // lookups succeed.
      return new ViewUserOptionItemBinding((LinearLayout) rootView, imageView,
          userOptionViewBtnPrimary, userOptionViewBtnSecondary, userOptionViewSubtitle, viewShimmer);
    }
    // Turns the int ID of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
