/*
 * Binds the splash overlay, the coordinator layout and the toolbar drop-down arrow, all optional,
 * and resolves three colors for the fragment-manager activity on top of the network-state binding.
 * unbind clears only the view fields; the color ints stay set.
 */
package com.teltetia.qeep.client.android.activities.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class FragmentManagerActivity_ViewBinding extends BaseNetworkStateActivity_ViewBinding {
  private FragmentManagerActivity target;

  public FragmentManagerActivity_ViewBinding(FragmentManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FragmentManagerActivity_ViewBinding(FragmentManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.splashOverlay = source.findViewById(R.id.splashOverlay);
    target.coordinatorLayout = Utils.findOptionalViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.dropDownArrow = Utils.findOptionalViewAsType(source, R.id.toolbar_drop_down_arrow, "field 'dropDownArrow'", ImageView.class);
    // ContextCompat.getColor resolves each color resource to a packed ARGB int, using the root
    // view's context and its theme.
    Context context = source.getContext();
    target.colorTransparent = ContextCompat.getColor(context, R.color.transparent);
    target.colorMango = ContextCompat.getColor(context, R.color.mango);
    target.colorWhite = ContextCompat.getColor(context, R.color.q_white);
  }

  @Override
  public void unbind() {
    FragmentManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashOverlay = null;
    target.coordinatorLayout = null;
    target.dropDownArrow = null;

    // super.unbind runs after this level's fields are nulled and continues down to the base
    // binding.
    super.unbind();
  }
}
