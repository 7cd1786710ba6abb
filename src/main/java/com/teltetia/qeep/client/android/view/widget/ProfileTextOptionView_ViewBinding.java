/*
 * Extends the profile option binding with one required TextView, extra. The parent binds the
 * shared row views first, and unbind clears extra before handing on to the parent.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class ProfileTextOptionView_ViewBinding extends ProfileOptionView_ViewBinding {
  private ProfileTextOptionView target;

  @UiThread
  public ProfileTextOptionView_ViewBinding(ProfileTextOptionView target) {
    this(target, target);
  }

  @UiThread
  public ProfileTextOptionView_ViewBinding(ProfileTextOptionView target, View source) {
    super(target, source);

    this.target = target;

    // Throws if profile_options_extra is missing or is not a TextView.
    target.extra = Utils.findRequiredViewAsType(source, R.id.profile_options_extra, "field 'extra'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileTextOptionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this level's target first makes a repeated unbind throw here.
    this.target = null;

    target.extra = null;

    super.unbind();
  }
}
