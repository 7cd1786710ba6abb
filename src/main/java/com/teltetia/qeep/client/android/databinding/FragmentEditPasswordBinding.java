/*
 * Holds the views of the fragment_edit_password layout: a ScrollView root, two
 * ClickableDrawableTextInputEditText fields and a TextInputLayout. inflate creates the tree and
 * hands it to bind, which resolves the three ids in a fixed order. bind returns a binding whose
 * fields stay fixed for its lifetime, or throws for the first id not found. getRoot returns the
 * ScrollView for the host to display.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.ClickableDrawableTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEditPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ClickableDrawableTextInputEditText settingsEditDetailEditText;

  @NonNull
  public final ClickableDrawableTextInputEditText settingsEditDetailEditTextTop;

  @NonNull
  public final TextInputLayout settingsEditDetailInputLayout;

  private FragmentEditPasswordBinding(@NonNull ScrollView rootView,
      @NonNull ClickableDrawableTextInputEditText settingsEditDetailEditText,
      @NonNull ClickableDrawableTextInputEditText settingsEditDetailEditTextTop,
      @NonNull TextInputLayout settingsEditDetailInputLayout) {
    this.rootView = rootView;
    this.settingsEditDetailEditText = settingsEditDetailEditText;
    this.settingsEditDetailEditTextTop = settingsEditDetailEditTextTop;
    this.settingsEditDetailInputLayout = settingsEditDetailInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated ScrollView and not parent;
    // attaching, if asked, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPasswordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several ids are absent only the first one checked is
    // reported. For example, with both edit texts missing, only settings_edit_detail_edit_text is
    // named.
    missingId: {
      id = R.id.settings_edit_detail_edit_text;
      // findChildViewById searches below rootView, and its generic result is cast at this
      // assignment, so a view of another class under this id throws ClassCastException here.
      ClickableDrawableTextInputEditText settingsEditDetailEditText = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailEditText == null) {
        break missingId;
      }

      id = R.id.settings_edit_detail_edit_text_top;
      ClickableDrawableTextInputEditText settingsEditDetailEditTextTop = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailEditTextTop == null) {
        break missingId;
      }

      id = R.id.settings_edit_detail_input_layout;
      TextInputLayout settingsEditDetailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailInputLayout == null) {
        break missingId;
      }

      return new FragmentEditPasswordBinding((ScrollView) rootView, settingsEditDetailEditText,
          settingsEditDetailEditTextTop, settingsEditDetailInputLayout);
    }
    // getResourceName turns the numeric id into its full name in package:id/entry form, such as
    // package:id/settings_edit_detail_input_layout. This tells the reader which view the layout
    // lacks, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
