/*
 * Binds an optional primary button, title and description in a BaseDescriptionButtonFragment
 * layout and forwards debounced button clicks to onPrimaryButton. Any of these views may be
 * absent. For that reason the click listener is attached, and later removed, only when the button
 * exists. CodeRequiredFragment's binding builds on this class.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class BaseDescriptionButtonFragment_ViewBinding implements Unbinder {
  private BaseDescriptionButtonFragment target;

  private View view7f0a0024;

  public BaseDescriptionButtonFragment_ViewBinding(final BaseDescriptionButtonFragment target, View source) {
    this.target = target;

    View view;
    // Plain findViewById instead of a required lookup, so a layout without PrimaryButton yields
    // null and the cast passes that null through.
    view = source.findViewById(R.id.PrimaryButton);
    target.button = Utils.castView(view, R.id.PrimaryButton, "field 'button'", Button.class);
    if (view != null) {
      view7f0a0024 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onPrimaryButton();
        }
      });
    }
    target.title = Utils.findOptionalViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.description = Utils.findOptionalViewAsType(source, R.id.description_text, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseDescriptionButtonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.title = null;
    target.description = null;

    // Null when the layout had no button, so the guard skips a listener that was never set.
    if (view7f0a0024 != null) {
      view7f0a0024.setOnClickListener(null);
      view7f0a0024 = null;
    }
  }
}
