/*
 * Holds typed references to the date picker and description title of the fragment_edit_birthday
 * layout, whose root is a ScrollView; inflate builds the layout and bind finds both children by
 * id, throwing a NullPointerException that names the first one absent.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class FragmentEditBirthdayBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DatePicker settingsEditDetailDatePicker;

  @NonNull
  public final TextView settingsEditDetailDescriptionTitle;

  private FragmentEditBirthdayBinding(@NonNull ScrollView rootView,
      @NonNull DatePicker settingsEditDetailDatePicker,
      @NonNull TextView settingsEditDetailDescriptionTitle) {
    this.rootView = rootView;
    this.settingsEditDetailDatePicker = settingsEditDetailDatePicker;
    this.settingsEditDetailDescriptionTitle = settingsEditDetailDescriptionTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the layout root comes back rather than parent; parent must be non-null
   * when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static FragmentEditBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBirthdayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error.
    int id;
    // For example, if the date picker is missing, id still holds
    // R.id.settings_edit_detail_date_picker at the break, the message names it, and the title is
    // never searched.
    missingId: {
      id = R.id.settings_edit_detail_date_picker;
      DatePicker settingsEditDetailDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailDatePicker == null) {
        break missingId;
      }

      id = R.id.settings_edit_detail_description_title;
      TextView settingsEditDetailDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailDescriptionTitle == null) {
        break missingId;
      }

      // The ScrollView cast runs only once both children are found, so a wrong root type fails
      // with ClassCastException instead.
      return new FragmentEditBirthdayBinding((ScrollView) rootView, settingsEditDetailDatePicker,
          settingsEditDetailDescriptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
