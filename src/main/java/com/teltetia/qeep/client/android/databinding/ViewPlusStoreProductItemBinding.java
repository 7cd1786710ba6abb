/*
 * Binds the product row layout on a ConstraintLayout root, with typed access to its two
 * guidelines, action button, and title and description text. inflate produces the tree and passes
 * it to bind. bind resolves the five children by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. After that, the fields only pass on
 * the views that were found.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.button.SmallRectRoundButton;

public final class ViewPlusStoreProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * Resolved from its own id, guideline1, separately from guideline, so the layout must declare
   * both.
   */
  @NonNull
  public final Guideline guideline1;

  /**
   * The view under plus_store_product_button must be a SmallRectRoundButton, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final SmallRectRoundButton plusStoreProductButton;

  @NonNull
  public final TextView plusStoreProductDescription;

  @NonNull
  public final TextView plusStoreProductTitle;

  private ViewPlusStoreProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline1,
      @NonNull SmallRectRoundButton plusStoreProductButton,
      @NonNull TextView plusStoreProductDescription, @NonNull TextView plusStoreProductTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.plusStoreProductButton = plusStoreProductButton;
    this.plusStoreProductDescription = plusStoreProductDescription;
    this.plusStoreProductTitle = plusStoreProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlusStoreProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, returning a tree that no container
    // holds yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlusStoreProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so only layout params come from parent. A true attachToParent
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_plus_store_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlusStoreProductItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.plus_store_product_button;
      SmallRectRoundButton plusStoreProductButton = ViewBindings.findChildViewById(rootView, id);
      if (plusStoreProductButton == null) {
        break missingId;
      }

      id = R.id.plus_store_product_description;
      TextView plusStoreProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (plusStoreProductDescription == null) {
        break missingId;
      }

      id = R.id.plus_store_product_title;
      TextView plusStoreProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (plusStoreProductTitle == null) {
        break missingId;
      }

      // All five lookups have succeeded here. The root cast fails if the layout's top view is not
      // a ConstraintLayout.
      return new ViewPlusStoreProductItemBinding((ConstraintLayout) rootView, guideline, guideline1,
          plusStoreProductButton, plusStoreProductDescription, plusStoreProductTitle);
    }
    // Example: if both guidelines are present but plus_store_product_button is not, the message
    // ends with id/plus_store_product_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
