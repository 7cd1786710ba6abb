/*
 * Wraps a bottom tooltip layout: a RelativeLayout root, an inner LinearLayout, and three icon and
 * text pairs for favorites, likes and visitors. The inflate overloads build view_tooltip_bottom
 * and optionally add it to a parent before calling bind. bind resolves all seven children by ID,
 * in a fixed order. It returns a binding only when every one is found, and otherwise throws naming
 * the first ID that failed.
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

public final class ViewTooltipBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind uses the root directly for it.
   */
  @NonNull
  public final RelativeLayout tooltipContainer;

  @NonNull
  public final ImageView tooltipFavoritesIcon;

  @NonNull
  public final TextView tooltipFavoritesText;

  @NonNull
  public final LinearLayout tooltipInnerLayout;

  @NonNull
  public final ImageView tooltipLikesIcon;

  @NonNull
  public final TextView tooltipLikesText;

  @NonNull
  public final ImageView tooltipVisitorsIcon;

  @NonNull
  public final TextView tooltipVisitorsText;

  private ViewTooltipBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tooltipContainer, @NonNull ImageView tooltipFavoritesIcon,
      @NonNull TextView tooltipFavoritesText, @NonNull LinearLayout tooltipInnerLayout,
      @NonNull ImageView tooltipLikesIcon, @NonNull TextView tooltipLikesText,
      @NonNull ImageView tooltipVisitorsIcon, @NonNull TextView tooltipVisitorsText) {
    this.rootView = rootView;
    this.tooltipContainer = tooltipContainer;
    this.tooltipFavoritesIcon = tooltipFavoritesIcon;
    this.tooltipFavoritesText = tooltipFavoritesText;
    this.tooltipInnerLayout = tooltipInnerLayout;
    this.tooltipLikesIcon = tooltipLikesIcon;
    this.tooltipLikesText = tooltipLikesText;
    this.tooltipVisitorsIcon = tooltipVisitorsIcon;
    this.tooltipVisitorsText = tooltipVisitorsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTooltipBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTooltipBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the tooltip's own root is returned; attachToParent true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_tooltip_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTooltipBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Taking the container from the root needs no ID, but a root that is not a RelativeLayout
      // throws a ClassCastException here.
      RelativeLayout tooltipContainer = (RelativeLayout) rootView;

      // Lookups run favorites icon and text, inner layout, likes icon and text, then visitors icon
      // and text. Only the first failure is reported: if both tooltip_likes_icon and
      // tooltip_visitors_text are missing, the message names tooltip_likes_icon.
      id = R.id.tooltip_favorites_icon;
      ImageView tooltipFavoritesIcon = ViewBindings.findChildViewById(rootView, id);
      if (tooltipFavoritesIcon == null) {
        break missingId;
      }

      id = R.id.tooltip_favorites_text;
      TextView tooltipFavoritesText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipFavoritesText == null) {
        break missingId;
      }

      id = R.id.tooltip_inner_layout;
      // The type on the left picks the return type of findChildViewById, so an inner view with
      // this ID that is not a LinearLayout throws a ClassCastException rather than being reported
      // as missing.
      LinearLayout tooltipInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (tooltipInnerLayout == null) {
        break missingId;
      }

      id = R.id.tooltip_likes_icon;
      ImageView tooltipLikesIcon = ViewBindings.findChildViewById(rootView, id);
      if (tooltipLikesIcon == null) {
        break missingId;
      }

      id = R.id.tooltip_likes_text;
      TextView tooltipLikesText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipLikesText == null) {
        break missingId;
      }

      id = R.id.tooltip_visitors_icon;
      ImageView tooltipVisitorsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tooltipVisitorsIcon == null) {
        break missingId;
      }

      id = R.id.tooltip_visitors_text;
      TextView tooltipVisitorsText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipVisitorsText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which matches the constructor's
      // NonNull parameters.
      return new ViewTooltipBottomBinding((RelativeLayout) rootView, tooltipContainer,
          tooltipFavoritesIcon, tooltipFavoritesText, tooltipInnerLayout, tooltipLikesIcon,
          tooltipLikesText, tooltipVisitorsIcon, tooltipVisitorsText);
    }
    // Converts the int ID from the failed step into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
