/*
 * Adds the label view to the profile option binding. The parent binds title, subtitle, icon and
 * hairline first, then this class binds labelNew. Unbind clears labelNew and then calls the
 * parent's unbind.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class ProfileOptionLabelView_ViewBinding extends ProfileOptionView_ViewBinding {
  private ProfileOptionLabelView target;

  @UiThread
  public ProfileOptionLabelView_ViewBinding(ProfileOptionLabelView target) {
    this(target, target);
  }

  @UiThread
  public ProfileOptionLabelView_ViewBinding(ProfileOptionLabelView target, View source) {
    super(target, source);

    this.target = target;

    target.labelNew = Utils.findRequiredView(source, R.id.profile_options_label, "field 'labelNew'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileOptionLabelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Each level keeps its own target, so this check makes a second unbind throw before the parent
    // runs.
    this.target = null;

    target.labelNew = null;

    super.unbind();
  }
}
