/*
 * Wraps the fragment_email_form_with_button layout: a ScrollView root with two TextViews, an input
 * field with its TextInputLayout, and a CancelButton view. CancelButton is held as a nested
 * ViewTernaryButtonBinding rather than as a plain view. bind resolves the five ids in order,
 * building the nested binding as soon as its view is found. It returns the filled binding or
 * throws a NullPointerException naming the first missing id.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.ClickableDrawableTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEmailFormWithButtonBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ViewTernaryButtonBinding CancelButton;

  @NonNull
  public final TextView settingsEditDetailDescription;

  @NonNull
  public final TextView settingsEditDetailDescriptionTitle;

  @NonNull
  public final ClickableDrawableTextInputEditText settingsEditDetailEditText;

  @NonNull
  public final TextInputLayout settingsEditDetailInputLayout;

  private FragmentEmailFormWithButtonBinding(@NonNull ScrollView rootView,
      @NonNull ViewTernaryButtonBinding CancelButton,
      @NonNull TextView settingsEditDetailDescription,
      @NonNull TextView settingsEditDetailDescriptionTitle,
      @NonNull ClickableDrawableTextInputEditText settingsEditDetailEditText,
      @NonNull TextInputLayout settingsEditDetailInputLayout) {
    this.rootView = rootView;
    this.CancelButton = CancelButton;
    this.settingsEditDetailDescription = settingsEditDetailDescription;
    this.settingsEditDetailDescriptionTitle = settingsEditDetailDescriptionTitle;
    this.settingsEditDetailEditText = settingsEditDetailEditText;
    this.settingsEditDetailInputLayout = settingsEditDetailInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailFormWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailFormWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's ScrollView, not parent. Attaching
    // happens through addView only when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_email_form_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailFormWithButtonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.CancelButton;
      // Typed as plain View because the field keeps a binding built from it, not the view.
      View CancelButton = ViewBindings.findChildViewById(rootView, id);
      if (CancelButton == null) {
        break missingId;
      }
      // The nested bind runs right after the null check and before the remaining lookups. It
      // therefore still runs when a later id turns out missing and this method throws.
      ViewTernaryButtonBinding binding_CancelButton = ViewTernaryButtonBinding.bind(CancelButton);

      id = R.id.settings_edit_detail_description;
      TextView settingsEditDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailDescription == null) {
        break missingId;
      }

      id = R.id.settings_edit_detail_description_title;
      TextView settingsEditDetailDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailDescriptionTitle == null) {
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

      // The cast throws ClassCastException if the root is not a ScrollView. The nested binding is
      // passed in place of the raw CancelButton view.
      return new FragmentEmailFormWithButtonBinding((ScrollView) rootView, binding_CancelButton,
          settingsEditDetailDescription, settingsEditDetailDescriptionTitle,
          settingsEditDetailEditText, settingsEditDetailInputLayout);
    }
    // id still holds whichever lookup failed last, so its resource name tells which of the five
    // views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
