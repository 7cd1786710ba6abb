/*
 * Gives typed access to the icon, subtitle and title views of view_balance_item, whose root must
 * be a LinearLayout. The inflate overloads create that tree and pass its root to bind. bind looks
 * up the three children by ID and returns a binding only if all are present; otherwise it throws
 * NullPointerException naming the first missing ID.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewBalanceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView balanceItemIcon;

  @NonNull
  public final TextView balanceItemSubtitle;

  @NonNull
  public final TextView balanceItemTitle;

  private ViewBalanceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView balanceItemIcon, @NonNull TextView balanceItemSubtitle,
      @NonNull TextView balanceItemTitle) {
    this.rootView = rootView;
    this.balanceItemIcon = balanceItemIcon;
    this.balanceItemSubtitle = balanceItemSubtitle;
    this.balanceItemTitle = balanceItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object passed to bind, typed as LinearLayout by the cast there.
    return rootView;
  }

  @NonNull
  public static ViewBalanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBalanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root, not parent. With
    // attachToParent true, the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_balance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBalanceItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block
    // and its ID is reported below.
    int id;
    missingId: {
      id = R.id.balance_item_icon;
      ImageView balanceItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (balanceItemIcon == null) {
        break missingId;
      }

      id = R.id.balance_item_subtitle;
      TextView balanceItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceItemSubtitle == null) {
        break missingId;
      }

      id = R.id.balance_item_title;
      TextView balanceItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceItemTitle == null) {
        break missingId;
      }

      return new ViewBalanceItemBinding((LinearLayout) rootView, balanceItemIcon,
          balanceItemSubtitle, balanceItemTitle);
    }
    // Reached only through break. id still holds the ID that failed; for example,
    // balance_item_subtitle when both subtitle and title are absent, since lookup stops at the
    // first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
