/*
 * Binds the ActivityAreaFragment's display-more container and button on top of the tab, pager and
 * ad bindings from its superclass. Clicks on the button go through a debouncing listener to
 * onDisplayMoreWithQPlusClicked. The constructor runs the superclass binding first. Unbind works
 * in reverse: it clears this level's fields and listener before delegating upward.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class ActivityAreaFragment_ViewBinding extends BaseTabViewPagerFragment_ViewBinding {
  private ActivityAreaFragment target;

  private View view7f0a014c;

  public ActivityAreaFragment_ViewBinding(final ActivityAreaFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.displayMoreContainer = Utils.findRequiredView(source, R.id.display_more_container, "field 'displayMoreContainer'");
    view = Utils.findRequiredView(source, R.id.display_more_button, "field 'displayMoreButton' and method 'onDisplayMoreWithQPlusClicked'");
    target.displayMoreButton = Utils.castView(view, R.id.display_more_button, "field 'displayMoreButton'", Button.class);
    // Kept in its own field so unbind can still detach the listener after the displayMoreButton
    // field is cleared.
    view7f0a014c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDisplayMoreWithQPlusClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAreaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displayMoreContainer = null;
    target.displayMoreButton = null;

    view7f0a014c.setOnClickListener(null);
    view7f0a014c = null;

    super.unbind();
  }
}
