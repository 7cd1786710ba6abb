/*
 * Binds the named divider line layout: two background views, a label, a badge, a container and an
 * indicator text under a RelativeLayout root. inflate creates the view tree, and bind resolves all
 * six children by id. The result is a binding whose final public fields keep those views for its
 * whole lifetime.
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

public final class ViewNamedDividerLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup in bind.
   */
  @NonNull
  public final View DividerBackground;

  @NonNull
  public final View DividerBackground2;

  @NonNull
  public final TextView DividerLabel;

  @NonNull
  public final RelativeLayout badge;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView indicatorText;

  private ViewNamedDividerLineBinding(@NonNull RelativeLayout rootView,
      @NonNull View DividerBackground, @NonNull View DividerBackground2,
      @NonNull TextView DividerLabel, @NonNull RelativeLayout badge,
      @NonNull LinearLayout container, @NonNull TextView indicatorText) {
    this.rootView = rootView;
    this.DividerBackground = DividerBackground;
    this.DividerBackground2 = DividerBackground2;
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
  public static ViewNamedDividerLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout parameters for the root from one, so the
    // caller must supply them when adding getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNamedDividerLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here. addView below does
    // the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_named_divider_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNamedDividerLineBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order the fields are declared, and a missing view stops the chain.
    // The code after the block resolves the id left in id: for example, R.id.badge when both
    // backgrounds and the label were found but the badge was not.
    missingId: {
      id = R.id.DividerBackground;
      View DividerBackground = ViewBindings.findChildViewById(rootView, id);
      if (DividerBackground == null) {
        break missingId;
      }

      id = R.id.DividerBackground2;
      View DividerBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (DividerBackground2 == null) {
        break missingId;
      }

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

      return new ViewNamedDividerLineBinding((RelativeLayout) rootView, DividerBackground,
          DividerBackground2, DividerLabel, badge, container, indicatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
