/*
 * Binds a BaseRecyclerFragment to its layout. The constructor assigns the recycler view and
 * loading indicator, which must exist, and the empty-state container, image, text and button,
 * which may be absent and then stay null. unbind clears all six fields and can run only once per
 * binding.
 */
package com.teltetia.qeep.client.android.fragments.base;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.RecyclerViewEx;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaseRecyclerFragment_ViewBinding implements Unbinder {
  private BaseRecyclerFragment target;

  public BaseRecyclerFragment_ViewBinding(BaseRecyclerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerViewEx.class);
    // Plain findViewById with no type check; a missing empty-state container leaves the field
    // null.
    target.emptyContainer = source.findViewById(R.id.empty_data_container);
    // Optional lookups return null when the id is missing but still throw if a view with that id
    // has the wrong type.
    target.emptyViewImage = Utils.findOptionalViewAsType(source, R.id.empty_data_container_image, "field 'emptyViewImage'", SimpleDraweeView.class);
    target.emptyViewText = Utils.findOptionalViewAsType(source, R.id.empty_data_container_text, "field 'emptyViewText'", TextView.class);
    target.emptyViewBtn = Utils.findOptionalViewAsType(source, R.id.PrimaryButton, "field 'emptyViewBtn'", Button.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_recycler_view_loader, "field 'loadingIndicator'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyContainer = null;
    target.emptyViewImage = null;
    target.emptyViewText = null;
    target.emptyViewBtn = null;
    target.loadingIndicator = null;
  }
}
