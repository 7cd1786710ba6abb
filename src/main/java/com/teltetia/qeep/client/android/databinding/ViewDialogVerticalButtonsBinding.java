/*
 * Gives typed access to the single Button of the view_dialog_vertical_buttons layout, which the
 * inflate overloads inflate and pass to bind.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewDialogVerticalButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button optionPositive;

  private ViewDialogVerticalButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button optionPositive) {
    this.rootView = rootView;
    this.optionPositive = optionPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, not parent; addView attaches
    // it afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dialog_vertical_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogVerticalButtonsBinding bind(@NonNull View rootView) {
    // With only one view to find, bind checks it directly instead of using a labeled block; a
    // missing option_positive throws NullPointerException naming it.
    int id = R.id.option_positive;
    Button optionPositive = ViewBindings.findChildViewById(rootView, id);
    if (optionPositive == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting to LinearLayout throws ClassCastException if the root passed in is another type.
    return new ViewDialogVerticalButtonsBinding((LinearLayout) rootView, optionPositive);
  }
}
