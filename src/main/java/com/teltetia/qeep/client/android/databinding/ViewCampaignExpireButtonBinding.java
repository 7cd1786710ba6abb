/*
 * Gives typed access to the parts of view_campaign_expire_button: an icon, primary and secondary
 * text views and a shimmer layout, all inside a RelativeLayout root. The inflate overloads build
 * the tree and call bind, which resolves the four children by ID in order. A binding is returned
 * only when every child is found. The fields are final, so one binding stays tied to one inflated
 * tree.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewCampaignExpireButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  private ViewCampaignExpireButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonIcon, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull ShimmerFrameLayout shimmerView) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout so callers can use it without a cast.
    return rootView;
  }

  @NonNull
  public static ViewCampaignExpireButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCampaignExpireButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the result is this layout's root rather than parent. Attaching
    // happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_campaign_expire_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCampaignExpireButtonBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block
    // and its ID is reported below.
    int id;
    missingId: {
      id = R.id.button_icon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.shimmer_view;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // For example, with all four IDs present the root is cast and wrapped. Had primary_text been
      // absent, control would have left the block before secondary_text and shimmer_view were
      // looked up.
      return new ViewCampaignExpireButtonBinding((RelativeLayout) rootView, buttonIcon, primaryText,
          secondaryText, shimmerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name from getResourceName, not the raw integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
