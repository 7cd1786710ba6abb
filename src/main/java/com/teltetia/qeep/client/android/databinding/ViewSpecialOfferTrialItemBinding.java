/*
 * Ties the trial variant of the special-offer item to typed fields: a card container and the text
 * views textMainPt1, textViewPeriod, textViewPricePerPeriod and textViewThen under a LinearLayout
 * root. inflate builds the root, attaches it to parent only when asked, and delegates to bind.
 * bind walks the five IDs in order and stops at the first one it cannot find, reporting that ID's
 * resource name in the exception.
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

public final class ViewSpecialOfferTrialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final TextView textMainPt1;

  @NonNull
  public final TextView textViewPeriod;

  @NonNull
  public final TextView textViewPricePerPeriod;

  @NonNull
  public final TextView textViewThen;

  /**
   * Only bind calls this, after confirming each argument is non-null, so every public field can be
   * used without a null check.
   */
  private ViewSpecialOfferTrialItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView container, @NonNull TextView textMainPt1,
      @NonNull TextView textViewPeriod, @NonNull TextView textViewPricePerPeriod,
      @NonNull TextView textViewThen) {
    this.rootView = rootView;
    this.container = container;
    this.textMainPt1 = textMainPt1;
    this.textViewPeriod = textViewPeriod;
    this.textViewPricePerPeriod = textViewPricePerPeriod;
    this.textViewThen = textViewThen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpecialOfferTrialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpecialOfferTrialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes layout parameters only; a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.view_special_offer_trial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpecialOfferTrialItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Shares its ID names with the non-trial offer item, so a layout edit that renames container
      // or text_view_period affects the lookups in both bindings.
      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.text_main_pt1;
      TextView textMainPt1 = ViewBindings.findChildViewById(rootView, id);
      if (textMainPt1 == null) {
        break missingId;
      }

      id = R.id.text_view_period;
      TextView textViewPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPeriod == null) {
        break missingId;
      }

      id = R.id.text_view_price_per_period;
      TextView textViewPricePerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPricePerPeriod == null) {
        break missingId;
      }

      id = R.id.text_view_then;
      TextView textViewThen = ViewBindings.findChildViewById(rootView, id);
      if (textViewThen == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here after the
      // lookups pass.
      return new ViewSpecialOfferTrialItemBinding((LinearLayout) rootView, container, textMainPt1,
          textViewPeriod, textViewPricePerPeriod, textViewThen);
    }
    // The message carries the resource name of whichever ID was last assigned, which is the first
    // one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
