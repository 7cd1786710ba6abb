/*
 * Gives typed access to the views of the fragment_plus_store_special_offer layout: a ScrollView
 * root and seven descendant views found by ID. The inflate overloads build the layout and pass its
 * root to bind. bind looks up each view in a fixed order and calls the private constructor only
 * when all seven were found; otherwise it throws. bind can also be used on a tree inflated
 * elsewhere, provided its root is a ScrollView.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;

/**
 * The constructor is private, so bind is the single way to get an instance, and every field is
 * non-null once one exists.
 */
public final class FragmentPlusStoreSpecialOfferBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The field shares its name with its type PrimaryButton. Java resolves each use by context, so
   * both the type and the field stay usable.
   */
  @NonNull
  public final PrimaryButton PrimaryButton;

  @NonNull
  public final TextView plusStoreSpecialOfferFullPrice;

  @NonNull
  public final TextView plusStoreSpecialOfferHeader;

  @NonNull
  public final TextView plusStoreSpecialOfferPrice;

  @NonNull
  public final TextView plusStoreSpecialOfferTotalCredits;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView specialOfferRedLabel;

  /**
   * Copies the already-checked views into final fields. No checks happen here, because bind has
   * done them all.
   */
  private FragmentPlusStoreSpecialOfferBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButton PrimaryButton, @NonNull TextView plusStoreSpecialOfferFullPrice,
      @NonNull TextView plusStoreSpecialOfferHeader, @NonNull TextView plusStoreSpecialOfferPrice,
      @NonNull TextView plusStoreSpecialOfferTotalCredits, @NonNull RecyclerView recyclerView,
      @NonNull TextView specialOfferRedLabel) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.plusStoreSpecialOfferFullPrice = plusStoreSpecialOfferFullPrice;
    this.plusStoreSpecialOfferHeader = plusStoreSpecialOfferHeader;
    this.plusStoreSpecialOfferPrice = plusStoreSpecialOfferPrice;
    this.plusStoreSpecialOfferTotalCredits = plusStoreSpecialOfferTotalCredits;
    this.recyclerView = recyclerView;
    this.specialOfferRedLabel = specialOfferRedLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlusStoreSpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent: the root gets no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlusStoreSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is a separate step, so
    // bind always gets the standalone root.
    View root = inflater.inflate(R.layout.fragment_plus_store_special_offer, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ScrollView. Otherwise the cast in the return throws
   * ClassCastException after the lookups succeed.
   */
  @NonNull
  public static FragmentPlusStoreSpecialOfferBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // Lookups run in the order below and stop at the first null, with id still naming that view.
    // For example, if plus_store_special_offer_price is absent, id stays
    // R.id.plus_store_special_offer_price, and total_credits, recycler_view and
    // special_offer_red_label are never looked up.
    missingId: {
      id = R.id.PrimaryButton;
      // The local variable also takes its type's name. In expressions that follow, the simple name
      // PrimaryButton refers to this variable.
      PrimaryButton PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }

      id = R.id.plus_store_special_offer_full_price;
      TextView plusStoreSpecialOfferFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (plusStoreSpecialOfferFullPrice == null) {
        break missingId;
      }

      id = R.id.plus_store_special_offer_header;
      TextView plusStoreSpecialOfferHeader = ViewBindings.findChildViewById(rootView, id);
      if (plusStoreSpecialOfferHeader == null) {
        break missingId;
      }

      id = R.id.plus_store_special_offer_price;
      TextView plusStoreSpecialOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (plusStoreSpecialOfferPrice == null) {
        break missingId;
      }

      id = R.id.plus_store_special_offer_total_credits;
      TextView plusStoreSpecialOfferTotalCredits = ViewBindings.findChildViewById(rootView, id);
      if (plusStoreSpecialOfferTotalCredits == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.special_offer_red_label;
      TextView specialOfferRedLabel = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferRedLabel == null) {
        break missingId;
      }

      return new FragmentPlusStoreSpecialOfferBinding((ScrollView) rootView, PrimaryButton,
          plusStoreSpecialOfferFullPrice, plusStoreSpecialOfferHeader, plusStoreSpecialOfferPrice,
          plusStoreSpecialOfferTotalCredits, recyclerView, specialOfferRedLabel);
    }
    // Converts the ID left by the break into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view by exception rather than null, so no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
