/*
 * Binds a profile option row's title, subtitle, icon and hairline from the row's own view, and
 * clears them on unbind. The label and text variants extend this binding. All four views are
 * required, so a missing id throws when the binding is built.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class ProfileOptionView_ViewBinding implements Unbinder {
  private ProfileOptionView target;

  @UiThread
  public ProfileOptionView_ViewBinding(ProfileOptionView target) {
    this(target, target);
  }

  @UiThread
  public ProfileOptionView_ViewBinding(ProfileOptionView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.profile_options_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.profile_options_subtitle, "field 'subtitle'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.profile_options_icon, "field 'icon'", ImageView.class);
    // The hairline is bound as a plain View, so any view type can fill it.
    target.hairline = Utils.findRequiredView(source, R.id.profile_options_hairline, "field 'hairline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileOptionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw. Subclasses reach this only after clearing
    // their own fields.
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.icon = null;
    target.hairline = null;
  }
}
