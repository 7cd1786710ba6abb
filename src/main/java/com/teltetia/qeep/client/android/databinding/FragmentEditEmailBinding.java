/*
 * Holds typed references to the views of the fragment_edit_email layout: a container, a
 * description text, a ClickableDrawableTextInputEditText, a TextInputLayout and a warning image,
 * under a ScrollView root. inflate builds the layout and bind looks up each child by id in field
 * order, returning the binding only when all five are found and otherwise throwing a
 * NullPointerException that names the first missing id.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.ClickableDrawableTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEditEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout editContainer;

  @NonNull
  public final TextView settingsEditDetailDescription;

  /**
   * Typed as ClickableDrawableTextInputEditText, so bind assigns the found view to that type; a
   * view of another class under this id fails that assignment with ClassCastException rather than
   * with the missing-view error.
   */
  @NonNull
  public final ClickableDrawableTextInputEditText settingsEditDetailEditText;

  @NonNull
  public final TextInputLayout settingsEditDetailInputLayout;

  @NonNull
  public final ImageView warning;

  private FragmentEditEmailBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout editContainer, @NonNull TextView settingsEditDetailDescription,
      @NonNull ClickableDrawableTextInputEditText settingsEditDetailEditText,
      @NonNull TextInputLayout settingsEditDetailInputLayout, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.editContainer = editContainer;
    this.settingsEditDetailDescription = settingsEditDetailDescription;
    this.settingsEditDetailEditText = settingsEditDetailEditText;
    this.settingsEditDetailInputLayout = settingsEditDetailInputLayout;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflater returns the layout root instead of parent, while
    // a non-null parent still supplies layout params; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_edit_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEmailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error.
    int id;
    // For example, if settings_edit_detail_input_layout is absent, id still holds that value at
    // the break, the message names it, and warning is never searched.
    missingId: {
      id = R.id.edit_container;
      RelativeLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.settings_edit_detail_description;
      TextView settingsEditDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailDescription == null) {
        break missingId;
      }

      id = R.id.settings_edit_detail_edit_text;
      ClickableDrawableTextInputEditText settingsEditDetailEditText = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailEditText == null) {
        break missingId;
      }

      id = R.id.settings_edit_detail_input_layout;
      TextInputLayout settingsEditDetailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailInputLayout == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all five children are found, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentEditEmailBinding((ScrollView) rootView, editContainer,
          settingsEditDetailDescription, settingsEditDetailEditText, settingsEditDetailInputLayout,
          warning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
