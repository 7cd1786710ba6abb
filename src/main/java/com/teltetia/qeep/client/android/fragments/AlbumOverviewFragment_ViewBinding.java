/*
 * Adds a required recycler view binding for AlbumOverviewFragment on top of the
 * OptionOverviewRecyclerFragment binding, which the constructor runs first.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class AlbumOverviewFragment_ViewBinding extends OptionOverviewRecyclerFragment_ViewBinding {
  private AlbumOverviewFragment target;

  public AlbumOverviewFragment_ViewBinding(AlbumOverviewFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AlbumOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Delegates to the superclass only after this level's field is cleared, reversing the
    // constructor's order.
    super.unbind();
  }
}
