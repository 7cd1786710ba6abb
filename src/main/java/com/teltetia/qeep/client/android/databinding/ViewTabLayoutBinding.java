/*
 * Ties a tab layout with a RelativeLayout root to typed fields for its content containers, top
 * highlight border, header, overlay, and text views for amount, discount, item description and
 * rate. inflate produces the root, attaches it only when asked, and passes it to bind. bind fills
 * the fields in a fixed order and stops at the first missing view. Two fields share the
 * container_content ID: the outer RelativeLayout is found under the root, and the inner
 * LinearLayout is then searched for under that outer one.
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

public final class ViewTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Outer holder carrying the container_content ID; containerContent1 sits inside it under the
   * same ID.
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

  private ViewTabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerContent, @NonNull LinearLayout containerContent1,
      @NonNull View tabBorderTopHighlight, @NonNull TextView tabHeaderText,
      @NonNull RelativeLayout tabOverlay, @NonNull TextView tabTextAmount,
      @NonNull TextView tabTextDiscount, @NonNull TextView tabTextItemDescription,
      @NonNull TextView tabTextRate) {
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent still shapes layout parameters; true with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.view_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // The order of checks decides which ID is reported when several are missing, and
    // containerContent must come first because the next lookup searches inside it.
    missingId: {
      id = R.id.container_content;
      RelativeLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      // The same ID is reused, but the search now starts below containerContent, so it can only
      // reach the nested LinearLayout rather than the outer layout found just above. If that
      // nested view is absent, the exception reports container_content again, the same name a
      // missing outer layout would give.
      id = R.id.container_content;
      LinearLayout containerContent1 = ViewBindings.findChildViewById(containerContent, id);
      if (containerContent1 == null) {
        break missingId;
      }

      // Lookups go back to starting from the root; the highlight is typed as a plain View, so a
      // widget of any type with this ID binds.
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

      // Requires a RelativeLayout root; any other root type throws ClassCastException here.
      return new ViewTabLayoutBinding((RelativeLayout) rootView, containerContent,
          containerContent1, tabBorderTopHighlight, tabHeaderText, tabOverlay, tabTextAmount,
          tabTextDiscount, tabTextItemDescription, tabTextRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
