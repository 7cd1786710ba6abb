/*
 * Binds a labelled divider with two line views and a badge. It uses the same DividerLabel, badge
 * and indicator_text ids as DividerLabel's binding. All five views are required, and unbind nulls
 * each field, once only.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class DividerLineLabel_ViewBinding implements Unbinder {
  private DividerLineLabel target;

  @UiThread
  public DividerLineLabel_ViewBinding(DividerLineLabel target) {
    this(target, target);
  }

  @UiThread
  public DividerLineLabel_ViewBinding(DividerLineLabel target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.DividerLabel, "field 'label'", TextView.class);
    // The two lines are bound as plain Views, so any view type can fill them in the layout.
    target.line = Utils.findRequiredView(source, R.id.DividerBackground, "field 'line'");
    target.line2 = Utils.findRequiredView(source, R.id.DividerBackground2, "field 'line2'");
    target.indicator = Utils.findRequiredView(source, R.id.badge, "field 'indicator'");
    target.indicatorText = Utils.findRequiredViewAsType(source, R.id.indicator_text, "field 'indicatorText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DividerLineLabel target = this.target;
    // Nulling target first makes a repeated unbind fail instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.line = null;
    target.line2 = null;
    target.indicator = null;
    target.indicatorText = null;
  }
}
