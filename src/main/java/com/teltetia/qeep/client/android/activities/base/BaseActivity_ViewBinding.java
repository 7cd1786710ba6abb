/*
 * Root of the binding chain. It looks up the toolbar, app bar, progress and top-space views that
 * every subclass binding inherits, treats all of them as optional, and nulls them on unbind.
 */
package com.teltetia.qeep.client.android.activities.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Unlike the subclasses, this unbind calls no superclass, so it is the final step of every chained
 * unbind.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Plain findViewById yields null when the id is absent, the same as the optional Utils lookups
    // below.
    target.fragmentTopSpace = source.findViewById(R.id.FragmentTopContentSpace);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.Toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.AppBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.progressView = source.findViewById(R.id.ProgressView);
    target.progressCircle = source.findViewById(R.id.ProgressCircle);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentTopSpace = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.progressView = null;
    target.progressCircle = null;
  }
}
