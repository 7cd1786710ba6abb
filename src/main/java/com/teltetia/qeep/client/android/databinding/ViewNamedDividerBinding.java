/*
 * Holds typed references to the views of the named divider layout (a label, a badge, a container
 * and an indicator text) under a RelativeLayout root. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up each child by id and either builds the binding or
 * throws, naming the first id it could not find.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewNamedDividerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView DividerLabel;

  @NonNull
  public final RelativeLayout badge;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView indicatorText;

  private ViewNamedDividerBinding(@NonNull RelativeLayout rootView, @NonNull TextView DividerLabel,
      @NonNull RelativeLayout badge, @NonNull LinearLayout container,
      @NonNull TextView indicatorText) {
    this.rootView = rootView;
    this.DividerLabel = DividerLabel;
    this.badge = badge;
    this.container = container;
    this.indicatorText = indicatorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNamedDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNamedDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent only for layout
    // parameters. addView below does the attaching, and a true attachToParent with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_named_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNamedDividerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. The first null breaks out of the block with id still set to
    // that view's id, so later views are not searched.
    missingId: {
      id = R.id.DividerLabel;
      TextView DividerLabel = ViewBindings.findChildViewById(rootView, id);
      if (DividerLabel == null) {
        break missingId;
      }

      id = R.id.badge;
      RelativeLayout badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.indicator_text;
      TextView indicatorText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText == null) {
        break missingId;
      }

      // The cast happens only after every child is found, and it throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ViewNamedDividerBinding((RelativeLayout) rootView, DividerLabel, badge, container,
          indicatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
