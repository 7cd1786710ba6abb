/*
 * Binds a view_options_item_check_btn row: a RelativeLayout root that doubles as the item
 * container, a MaterialCheckBox, a RadioButton, and a LinearLayout overlay. inflate creates the
 * row and delegates to bind, which also accepts rows inflated elsewhere. bind interleaves three id
 * lookups with taking the container from the root, and builds the instance only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ViewOptionsItemCheckBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCheckBox checkButton;

  @NonNull
  public final RadioButton checkButtonText;

  /**
   * Not looked up by id. bind assigns the root view itself to this field.
   */
  @NonNull
  public final RelativeLayout grpItemContainer;

  @NonNull
  public final LinearLayout optionOverlaySelector;

  private ViewOptionsItemCheckBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCheckBox checkButton, @NonNull RadioButton checkButtonText,
      @NonNull RelativeLayout grpItemContainer, @NonNull LinearLayout optionOverlaySelector) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.checkButtonText = checkButtonText;
    this.grpItemContainer = grpItemContainer;
    this.optionOverlaySelector = optionOverlaySelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionsItemCheckBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the row comes back detached with no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionsItemCheckBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. The addView call below performs the attach and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_options_item_check_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionsItemCheckBtnBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be named in the exception.
    int id;
    missingId: {
      // Lookup order is check_button, then check_button_text, then option_overlay_selector. Only
      // the first absent one is reported.
      id = R.id.check_button;
      MaterialCheckBox checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.check_button_text;
      RadioButton checkButtonText = ViewBindings.findChildViewById(rootView, id);
      if (checkButtonText == null) {
        break missingId;
      }

      // The container comes from the root between lookups and leaves id unchanged. A root that is
      // not a RelativeLayout throws ClassCastException here, before option_overlay_selector is
      // searched.
      RelativeLayout grpItemContainer = (RelativeLayout) rootView;

      id = R.id.option_overlay_selector;
      LinearLayout optionOverlaySelector = ViewBindings.findChildViewById(rootView, id);
      if (optionOverlaySelector == null) {
        break missingId;
      }

      return new ViewOptionsItemCheckBtnBinding((RelativeLayout) rootView, checkButton,
          checkButtonText, grpItemContainer, optionOverlaySelector);
    }
    // For example, if both buttons are found but the overlay is missing, id still holds
    // option_overlay_selector and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
