/*
 * Ties a special-offer item layout to typed fields: a card container and four text views for
 * period, price, price per period and total. inflate creates the LinearLayout root, adds it to a
 * parent if asked, and passes it to bind, which is also the entry point for a view that already
 * exists. bind checks the five IDs in declaration order, and the first missing one ends the
 * lookups with its resource name in a NullPointerException.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewSpecialOfferItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final TextView textViewPeriod;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewPricePerPeriod;

  @NonNull
  public final TextView textViewTotal;

  private ViewSpecialOfferItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView container, @NonNull TextView textViewPeriod,
      @NonNull TextView textViewPrice, @NonNull TextView textViewPricePerPeriod,
      @NonNull TextView textViewTotal) {
    this.rootView = rootView;
    this.container = container;
    this.textViewPeriod = textViewPeriod;
    this.textViewPrice = textViewPrice;
    this.textViewPricePerPeriod = textViewPricePerPeriod;
    this.textViewTotal = textViewTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpecialOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpecialOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent's layout parameters apply; addView
    // then attaches only on request, and throws if parent is null.
    View root = inflater.inflate(R.layout.view_special_offer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpecialOfferItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      // A root that is not a LinearLayout fails this cast with ClassCastException, even though all
      // five views were already found.
      return new ViewSpecialOfferItemBinding((LinearLayout) rootView, container, textViewPeriod,
          textViewPrice, textViewPricePerPeriod, textViewTotal);
    }
    // getResourceName turns the numeric ID still held in id into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
