/*
 * Holds typed references to the RelativeLayout root and the eight named children of one
 * option-item layout. Both inflate overloads end in bind. Bind looks up every child id beneath the
 * root and only then calls the private constructor, so a returned binding has all nine references
 * set. If any id is missing, bind throws instead of returning a partial binding.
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

public final class ViewDiscountCampaignOptionItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot needs no cast; bind casts the view it receives to this
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout headerFlag;

  @NonNull
  public final TextView textViewFlag;

  @NonNull
  public final TextView textViewPeriod;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewPricePerDiscount;

  @NonNull
  public final TextView textViewPricePerPeriod;

  @NonNull
  public final TextView textViewTotal;

  private ViewDiscountCampaignOptionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout headerFlag,
      @NonNull TextView textViewFlag, @NonNull TextView textViewPeriod,
      @NonNull TextView textViewPrice, @NonNull TextView textViewPricePerDiscount,
      @NonNull TextView textViewPricePerPeriod, @NonNull TextView textViewTotal) {
    this.rootView = rootView;
    this.container = container;
    this.headerFlag = headerFlag;
    this.textViewFlag = textViewFlag;
    this.textViewPeriod = textViewPeriod;
    this.textViewPrice = textViewPrice;
    this.textViewPricePerDiscount = textViewPricePerDiscount;
    this.textViewPricePerPeriod = textViewPricePerPeriod;
    this.textViewTotal = textViewTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes are not applied until a caller adds it to a container.
   */
  @NonNull
  public static ViewDiscountCampaignOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountCampaignOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching stays false here; addView below
    // does the attaching instead. Inflating with attach set would return the parent, and bind
    // would then receive the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.view_discount_campaign_option_item, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountCampaignOptionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, and a null result breaks out of this block, so
    // afterwards id holds the first id not found. If container is found but header_flag is not,
    // the error names header_flag and the last six ids are never searched.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.text_view_price_per_discount;
      TextView textViewPricePerDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPricePerDiscount == null) {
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

      return new ViewDiscountCampaignOptionItemBinding((RelativeLayout) rootView, container,
          headerFlag, textViewFlag, textViewPeriod, textViewPrice, textViewPricePerDiscount,
          textViewPricePerPeriod, textViewTotal);
    }
    // Converts the failing integer id to its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
