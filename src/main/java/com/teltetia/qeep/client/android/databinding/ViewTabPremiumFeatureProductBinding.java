/*
 * Ties the premium feature product tab, a RelativeLayout root, to typed fields: outer and inner
 * content containers, a top highlight border, a header, an overlay, and text views for amount,
 * discount, item description, rate and total. inflate makes the root, adds it to parent if asked,
 * and delegates to bind, which alone builds instances. bind runs ten lookups in a fixed order and
 * gives up at the first one that returns null. The inner container is found beneath the outer one
 * under the same container_content ID.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewTabPremiumFeatureProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Outer container; its nested LinearLayout with the same ID is held separately in
   * containerContent1.
   */
  @NonNull
  public final RelativeLayout containerContent;

  @NonNull
  public final LinearLayout containerContent1;

  @NonNull
  public final View tabBorderTopHighlight;

  @NonNull
  public final TextView tabHeaderText;

  @NonNull
  public final RelativeLayout tabOverlay;

  @NonNull
  public final TextView tabTextAmount;

  @NonNull
  public final TextView tabTextDiscount;

  @NonNull
  public final TextView tabTextItemDescription;

  @NonNull
  public final TextView tabTextRate;

  @NonNull
  public final TextView tabTextTotal;

  /**
   * Private; every argument comes from a successful lookup in bind, so none of the eleven stored
   * views can be null.
   */
  private ViewTabPremiumFeatureProductBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerContent, @NonNull LinearLayout containerContent1,
      @NonNull View tabBorderTopHighlight, @NonNull TextView tabHeaderText,
      @NonNull RelativeLayout tabOverlay, @NonNull TextView tabTextAmount,
      @NonNull TextView tabTextDiscount, @NonNull TextView tabTextItemDescription,
      @NonNull TextView tabTextRate, @NonNull TextView tabTextTotal) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.containerContent1 = containerContent1;
    this.tabBorderTopHighlight = tabBorderTopHighlight;
    this.tabHeaderText = tabHeaderText;
    this.tabOverlay = tabOverlay;
    this.tabTextAmount = tabTextAmount;
    this.tabTextDiscount = tabTextDiscount;
    this.tabTextItemDescription = tabTextItemDescription;
    this.tabTextRate = tabTextRate;
    this.tabTextTotal = tabTextTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabPremiumFeatureProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabPremiumFeatureProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching is left to addView,
    // which throws when asked to attach to a null parent.
    View root = inflater.inflate(R.layout.view_tab_premium_feature_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabPremiumFeatureProductBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // This lookup must come first, since the inner container is searched for only inside the
      // view it returns.
      id = R.id.container_content;
      RelativeLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      // The search is narrowed to containerContent's descendants, so the matching ID resolves to
      // the nested LinearLayout, not the outer RelativeLayout. A miss here produces the same
      // container_content name in the message as a miss on the outer view.
      id = R.id.container_content;
      LinearLayout containerContent1 = ViewBindings.findChildViewById(containerContent, id);
      if (containerContent1 == null) {
        break missingId;
      }

      // The highlight is kept as a plain View, so any widget type carrying this ID satisfies the
      // lookup.
      id = R.id.tab_border_top_highlight;
      View tabBorderTopHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tabBorderTopHighlight == null) {
        break missingId;
      }

      id = R.id.tab_header_text;
      TextView tabHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tabHeaderText == null) {
        break missingId;
      }

      id = R.id.tab_overlay;
      RelativeLayout tabOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tabOverlay == null) {
        break missingId;
      }

      id = R.id.tab_text_amount;
      TextView tabTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (tabTextAmount == null) {
        break missingId;
      }

      id = R.id.tab_text_discount;
      TextView tabTextDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tabTextDiscount == null) {
        break missingId;
      }

      id = R.id.tab_text_item_description;
      TextView tabTextItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tabTextItemDescription == null) {
        break missingId;
      }

      id = R.id.tab_text_rate;
      TextView tabTextRate = ViewBindings.findChildViewById(rootView, id);
      if (tabTextRate == null) {
        break missingId;
      }

      // tabTextTotal is the only view this tab binds beyond the set tab_layout uses; a layout
      // without it fails here, after all the earlier lookups.
      id = R.id.tab_text_total;
      TextView tabTextTotal = ViewBindings.findChildViewById(rootView, id);
      if (tabTextTotal == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here, after
      // every lookup has succeeded.
      return new ViewTabPremiumFeatureProductBinding((RelativeLayout) rootView, containerContent,
          containerContent1, tabBorderTopHighlight, tabHeaderText, tabOverlay, tabTextAmount,
          tabTextDiscount, tabTextItemDescription, tabTextRate, tabTextTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
