/*
 * Looks up the shimmer view and dialog container of a FullscreenDialogFragment inside a root view
 * and nulls both fields on unbind, which throws if it runs a second time.
 */
package com.teltetia.qeep.client.android.fragments.dialog.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class FullscreenDialogFragment_ViewBinding implements Unbinder {
  private FullscreenDialogFragment target;

  public FullscreenDialogFragment_ViewBinding(FullscreenDialogFragment target, View source) {
    this.target = target;

    target.shimmerView = Utils.findOptionalViewAsType(source, R.id.shimmer_view, "field 'shimmerView'", ShimmerFrameLayout.class);
    // Plain findViewById, with no type check or error text; the field is null when
    // dialog_container is absent.
    target.container = source.findViewById(R.id.dialog_container);
  }

  @Override
  public void unbind() {
    FullscreenDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmerView = null;
    target.container = null;
  }
}
