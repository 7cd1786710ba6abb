/*
 * Binds a view_options_item_hint layout, a LinearLayout root with one required TextView. inflate
 * creates the layout and passes its root to bind. bind either returns an instance holding both
 * views or throws a NullPointerException naming the text_view resource.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewOptionsItemHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the text_view id under the root. bind fails if it is absent.
   */
  @NonNull
  public final TextView textView;

  private ViewOptionsItemHintBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionsItemHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionsItemHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced off gives layout params for the parent's type. The actual
    // attach happens only in the addView call below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_options_item_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionsItemHintBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be named in the exception.
    int id;
    missingId: {
      // With one required child, the text_view id is the only name the exception can carry.
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The lookup runs before this cast, so a missing text_view is reported ahead of a wrong root
      // type.
      return new ViewOptionsItemHintBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
