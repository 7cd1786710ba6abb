/*
 * Binds a user list that sits on the advertising binding. The recycler view is required, while the
 * refresh layout, the empty-state views and the primary button may be absent from the layout and
 * are then left null. A click listener that calls onPrimaryButtonClicked is attached only when the
 * button exists. Unbind checks for that same case before detaching it. The background color is
 * read from the source view's context.
 */
package com.teltetia.qeep.client.android.fragments;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GenericUserListAdFragment_ViewBinding extends AdvertisingApiFragment_ViewBinding {
  private GenericUserListAdFragment target;

  /**
   * Stays null when the layout has no primary button; unbind uses that null to skip detaching.
   */
  private View view7f0a0024;

  public GenericUserListAdFragment_ViewBinding(final GenericUserListAdFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Optional lookups return null instead of throwing when the id is absent, so layouts without
    // these views still bind.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A plain findViewById, not cast to any type, so the empty container may be any view or null.
    target.emptyView = source.findViewById(R.id.empty_data_container);
    target.emptyViewImage = Utils.findOptionalViewAsType(source, R.id.empty_data_container_image, "field 'emptyViewImage'", SimpleDraweeView.class);
    target.emptyViewTitle = Utils.findOptionalViewAsType(source, R.id.empty_data_container_title, "field 'emptyViewTitle'", TextView.class);
    target.emptyViewText = Utils.findOptionalViewAsType(source, R.id.empty_data_container_text, "field 'emptyViewText'", TextView.class);
    view = source.findViewById(R.id.PrimaryButton);
    target.emptyViewButton = Utils.castView(view, R.id.PrimaryButton, "field 'emptyViewButton'", Button.class);
    // The listener is attached only if the button was found, which keeps the stored view null
    // otherwise.
    if (view != null) {
      view7f0a0024 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPrimaryButtonClicked();
        }
      });
    }
    Context context = source.getContext();
    target.colorBgr = ContextCompat.getColor(context, R.color.background_window);
  }

  @Override
  public void unbind() {
    GenericUserListAdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.emptyViewImage = null;
    target.emptyViewTitle = null;
    target.emptyViewText = null;
    target.emptyViewButton = null;

    // Matches the null check in the constructor: with no button there is no listener to remove.
    if (view7f0a0024 != null) {
      view7f0a0024.setOnClickListener(null);
      view7f0a0024 = null;
    }

    // The superclass cleanup runs after this class's own views and listener are released.
    super.unbind();
  }
}
