/*
 * Assigns the recycler view from the inflated layout to the fragment's field. unbind clears that
 * field and the target, and a second unbind throws IllegalStateException.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

/**
 * Binds the required recycler view of the option overview layout.
 */
public class OptionOverviewRecyclerFragment_ViewBinding implements Unbinder {
  private OptionOverviewRecyclerFragment target;

  public OptionOverviewRecyclerFragment_ViewBinding(OptionOverviewRecyclerFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is no RecyclerView. The quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OptionOverviewRecyclerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
