/*
 * Adds the optional offline overlay to the base binding, leaving the field null when the layout
 * has no R.id.offline_overlay, and clears it before the base unbind runs.
 */
package com.teltetia.qeep.client.android.activities.base;

import android.view.View;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.OfflineOverlayView;

public class BaseNetworkStateActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Each level keeps its own typed target, so its unbind detects a repeated call independently of
   * the base class.
   */
  private BaseNetworkStateActivity target;

  public BaseNetworkStateActivity_ViewBinding(BaseNetworkStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseNetworkStateActivity_ViewBinding(BaseNetworkStateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.offlineOverlayView = Utils.findOptionalViewAsType(source, R.id.offline_overlay, "field 'offlineOverlayView'", OfflineOverlayView.class);
  }

  @Override
  public void unbind() {
    BaseNetworkStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offlineOverlayView = null;

    super.unbind();
  }
}
