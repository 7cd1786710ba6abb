/*
 * Binds a view_overlay_offline layout: a RelativeLayout root, exposed as both the root and header,
 * plus one required TextView. inflate creates the layout and passes its root to bind. bind casts
 * the root, looks up text_view, and returns a new instance, or throws a NullPointerException
 * naming text_view when it is absent.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewOverlayOfflineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child. bind assigns the root view itself to this field.
   */
  @NonNull
  public final RelativeLayout header;

  /**
   * Looked up by the text_view id under the root. A missing view aborts bind.
   */
  @NonNull
  public final TextView textView;

  private ViewOverlayOfflineBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout header, @NonNull TextView textView) {
    this.rootView = rootView;
    this.header = header;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOverlayOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, returning a detached overlay.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOverlayOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off supplies layout params for the parent's type. The addView
    // call below performs the attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_overlay_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOverlayOfflineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be named in the exception.
    int id;
    missingId: {
      // The cast precedes the lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before text_view is searched.
      RelativeLayout header = (RelativeLayout) rootView;

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ViewOverlayOfflineBinding((RelativeLayout) rootView, header, textView);
    }
    // Only text_view is looked up by id, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
