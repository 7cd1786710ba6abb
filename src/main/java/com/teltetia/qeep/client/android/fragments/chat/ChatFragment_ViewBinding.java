/*
 * Binds a ChatFragment to its layout. The constructor assigns the dialog title and message texts,
 * a shimmer layout, a partner image and the recycler view, all required and type-checked. It also
 * assigns an empty-data container looked up without checks. unbind nulls those six fields and
 * throws if called a second time.
 */
package com.teltetia.qeep.client.android.fragments.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.RecyclerViewEx;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.DialogTitle, "field 'txtTitle'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.DialogMessage, "field 'txtMessage'", TextView.class);
    // Unlike the other fields, this one ends up null if the layout lacks the container.
    target.emptyContainer = source.findViewById(R.id.empty_data_container);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.view_shimmer, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    // The partner image reuses the empty-state image id, so the view under that id must be a
    // SimpleDraweeView.
    target.partnerImage = Utils.findRequiredViewAsType(source, R.id.empty_data_container_image, "field 'partnerImage'", SimpleDraweeView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerViewEx.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtMessage = null;
    target.emptyContainer = null;
    target.shimmerFrameLayout = null;
    target.partnerImage = null;
    target.recyclerView = null;
  }
}
