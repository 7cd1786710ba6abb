/*
 * Binds the fragment_edit_text layout, a ScrollView root holding two TextViews, a
 * ClickableDrawableTextInputEditText and its TextInputLayout, to typed final fields. Each inflate
 * overload creates the tree and delegates to bind. bind looks up the four ids in order and stops
 * at the first one absent, throwing a NullPointerException that carries that id's resource name. A
 * returned binding therefore always has every field set.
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

public final class FragmentEditTextBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView settingsEditDetailCharLimit;

  @NonNull
  public final TextView settingsEditDetailDescriptionTitle;

  @NonNull
  public final ClickableDrawableTextInputEditText settingsEditDetailEditText;

  @NonNull
  public final TextInputLayout settingsEditDetailInputLayout;

  private FragmentEditTextBinding(@NonNull ScrollView rootView,
      @NonNull TextView settingsEditDetailCharLimit,
      @NonNull TextView settingsEditDetailDescriptionTitle,
      @NonNull ClickableDrawableTextInputEditText settingsEditDetailEditText,
      @NonNull TextInputLayout settingsEditDetailInputLayout) {
    this.rootView = rootView;
    this.settingsEditDetailCharLimit = settingsEditDetailCharLimit;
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
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root that bind casts to ScrollView.
    // parent is only used for layout params unless attachToParent asks for addView, which needs
    // parent non-null.
    View root = inflater.inflate(R.layout.fragment_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditTextBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out here with id naming the view that was not found, so one error
    // path serves all four lookups.
    missingId: {
      // Checked first, so if this and later ids are all absent, settings_edit_detail_char_limit is
      // the one reported.
      id = R.id.settings_edit_detail_char_limit;
      TextView settingsEditDetailCharLimit = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailCharLimit == null) {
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

      // The cast throws ClassCastException if the layout root is not a ScrollView. The constructor
      // only stores the found views, in the same order as the lookups above.
      return new FragmentEditTextBinding((ScrollView) rootView, settingsEditDetailCharLimit,
          settingsEditDetailDescriptionTitle, settingsEditDetailEditText,
          settingsEditDetailInputLayout);
    }
    // The message takes the resource name of the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
