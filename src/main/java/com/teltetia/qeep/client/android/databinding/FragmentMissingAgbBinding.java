/*
 * Wraps the fragment_missing_agb layout, a ScrollView root with three TextViews, in final typed
 * fields. inflate builds the tree and passes it to bind. bind looks up the three ids in a fixed
 * order and returns the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class FragmentMissingAgbBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView descriptionTextPart2;

  @NonNull
  public final TextView titleText;

  private FragmentMissingAgbBinding(@NonNull ScrollView rootView,
      @NonNull TextView descriptionText, @NonNull TextView descriptionTextPart2,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.descriptionTextPart2 = descriptionTextPart2;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissingAgbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissingAgbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the ScrollView itself for bind to cast. addView is used only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_missing_agb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissingAgbBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here to the shared error path with id set to the view not found.
    missingId: {
      // Order matters for the message: with description_text and title_text both absent, only
      // description_text is named.
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.description_text_part2;
      TextView descriptionTextPart2 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextPart2 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new FragmentMissingAgbBinding((ScrollView) rootView, descriptionText,
          descriptionTextPart2, titleText);
    }
    // getResourceName maps the failing numeric id back to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
