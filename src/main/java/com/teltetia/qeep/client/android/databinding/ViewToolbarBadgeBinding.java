/*
 * Wraps a toolbar badge layout, a RelativeLayout root holding one indicator TextView. The root is
 * exposed both through getRoot and as badge. Either inflate overload builds view_toolbar_badge
 * and, if asked, adds it to a parent, then calls bind. bind finds the indicator by ID and returns
 * the binding, or throws naming its ID.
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

public final class ViewToolbarBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView; bind takes it from the root instead of looking it up by
   * ID.
   */
  @NonNull
  public final RelativeLayout badge;

  @NonNull
  public final TextView indicatorText;

  private ViewToolbarBadgeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout badge,
      @NonNull TextView indicatorText) {
    this.rootView = rootView;
    this.badge = badge;
    this.indicatorText = indicatorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the badge's own root; a null parent together with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.view_toolbar_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarBadgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast requires the layout root to be a RelativeLayout; anything else throws a
      // ClassCastException before the indicator lookup runs.
      RelativeLayout badge = (RelativeLayout) rootView;

      id = R.id.indicator_text;
      TextView indicatorText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText == null) {
        break missingId;
      }

      return new ViewToolbarBadgeBinding((RelativeLayout) rootView, badge, indicatorText);
    }
    // The only lookup that can fail is indicator_text, so this always reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
