/*
 * Binds a divider's label, badge and badge text from the divider's own view tree, and clears them
 * on unbind. All three views must exist.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class DividerLabel_ViewBinding implements Unbinder {
  private DividerLabel target;

  @UiThread
  public DividerLabel_ViewBinding(DividerLabel target) {
    this(target, target);
  }

  @UiThread
  public DividerLabel_ViewBinding(DividerLabel target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type. A broken layout therefore fails at construction.
    target.label = Utils.findRequiredViewAsType(source, R.id.DividerLabel, "field 'label'", TextView.class);
    target.indicator = Utils.findRequiredView(source, R.id.badge, "field 'indicator'");
    target.indicatorText = Utils.findRequiredViewAsType(source, R.id.indicator_text, "field 'indicatorText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DividerLabel target = this.target;
    // Nulling target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.indicator = null;
    target.indicatorText = null;
  }
}
