/*
 * Binds the details row layout and holds its guideline, icon and two text views as typed fields on
 * a ConstraintLayout root. The inflate overloads create the tree and delegate to bind. bind
 * resolves the four children by id in the order guideline, description, icon, title. It throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewPlusStoreDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline draws nothing on screen, but bind still requires it like any other child.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final TextView plusStoreItemDescription;

  @NonNull
  public final ImageView plusStoreItemIcon;

  @NonNull
  public final TextView plusStoreItemTitle;

  private ViewPlusStoreDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineVertical, @NonNull TextView plusStoreItemDescription,
      @NonNull ImageView plusStoreItemIcon, @NonNull TextView plusStoreItemTitle) {
    this.rootView = rootView;
    this.guidelineVertical = guidelineVertical;
    this.plusStoreItemDescription = plusStoreItemDescription;
    this.plusStoreItemIcon = plusStoreItemIcon;
    this.plusStoreItemTitle = plusStoreItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlusStoreDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlusStoreDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only applies its layout params. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_plus_store_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlusStoreDetailsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.plus_store_item_description;
      TextView plusStoreItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (plusStoreItemDescription == null) {
        break missingId;
      }

      id = R.id.plus_store_item_icon;
      ImageView plusStoreItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusStoreItemIcon == null) {
        break missingId;
      }

      id = R.id.plus_store_item_title;
      TextView plusStoreItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (plusStoreItemTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast fails if the layout root is
      // not a ConstraintLayout.
      return new ViewPlusStoreDetailsItemBinding((ConstraintLayout) rootView, guidelineVertical,
          plusStoreItemDescription, plusStoreItemIcon, plusStoreItemTitle);
    }
    // For instance, a layout missing only plus_store_item_icon yields a message ending with
    // id/plus_store_item_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
