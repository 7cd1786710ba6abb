/*
 * Gives typed access to the views of view_campaign_option_item under a RelativeLayout root: a
 * container, a header flag layout, and five text views for flag, period, price, price per period
 * and total. inflate creates the tree and passes its root to bind. bind resolves the seven
 * children by ID, stops at the first one missing and throws NullPointerException naming it. Only a
 * fully resolved tree yields a binding, so all seven fields are non-null for its lifetime.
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

public final class ViewCampaignOptionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child RelativeLayout found by ID, distinct from rootView. rootView is the layout's root and
   * is never matched by a child lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout headerFlag;

  @NonNull
  public final TextView textViewFlag;

  @NonNull
  public final TextView textViewPeriod;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewPricePerPeriod;

  @NonNull
  public final TextView textViewTotal;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private ViewCampaignOptionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout headerFlag,
      @NonNull TextView textViewFlag, @NonNull TextView textViewPeriod,
      @NonNull TextView textViewPrice, @NonNull TextView textViewPricePerPeriod,
      @NonNull TextView textViewTotal) {
    this.rootView = rootView;
    this.container = container;
    this.headerFlag = headerFlag;
    this.textViewFlag = textViewFlag;
    this.textViewPeriod = textViewPeriod;
    this.textViewPrice = textViewPrice;
    this.textViewPricePerPeriod = textViewPricePerPeriod;
    this.textViewTotal = textViewTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCampaignOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCampaignOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this root, which bind needs. attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_campaign_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCampaignOptionItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block
    // and its ID is reported below.
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById goes through the root's children in order and returns the first match,
      // so if an ID is duplicated, the earlier child wins.
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header_flag;
      LinearLayout headerFlag = ViewBindings.findChildViewById(rootView, id);
      if (headerFlag == null) {
        break missingId;
      }

      id = R.id.text_view_flag;
      TextView textViewFlag = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlag == null) {
        break missingId;
      }

      id = R.id.text_view_period;
      TextView textViewPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPeriod == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.text_view_price_per_period;
      TextView textViewPricePerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPricePerPeriod == null) {
        break missingId;
      }

      id = R.id.text_view_total;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      return new ViewCampaignOptionItemBinding((RelativeLayout) rootView, container, headerFlag,
          textViewFlag, textViewPeriod, textViewPrice, textViewPricePerPeriod, textViewTotal);
    }
    // id is the ID of the failed lookup; for example, text_view_price when container through
    // text_view_period were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
