/*
 * Binds the unlimited row layout and holds its icon and title as typed fields on a
 * ConstraintLayout root. inflate creates the tree and hands it to bind. bind resolves the icon and
 * then the title by id, and throws a NullPointerException naming the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewPlusStoreUnlimitedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileOptionsIcon;

  @NonNull
  public final TextView profileOptionsTitle;

  private ViewPlusStoreUnlimitedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView profileOptionsIcon, @NonNull TextView profileOptionsTitle) {
    this.rootView = rootView;
    this.profileOptionsIcon = profileOptionsIcon;
    this.profileOptionsTitle = profileOptionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlusStoreUnlimitedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlusStoreUnlimitedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. The root is added afterwards when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_plus_store_unlimited_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlusStoreUnlimitedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.profile_options_icon;
      // The generic lookup result is cast on assignment, so another view type under this id throws
      // ClassCastException rather than breaking out of the block.
      ImageView profileOptionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsIcon == null) {
        break missingId;
      }

      id = R.id.profile_options_title;
      TextView profileOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsTitle == null) {
        break missingId;
      }

      return new ViewPlusStoreUnlimitedItemBinding((ConstraintLayout) rootView, profileOptionsIcon,
          profileOptionsTitle);
    }
    // Example: a layout missing profile_options_icon stops at the first check, so the message ends
    // with id/profile_options_icon and the title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
