/*
 * Binds the main activity's coordinator layout, an optional refill-credits frame and two resolved
 * colors onto the activity, after the superclass constructors have filled in the
 * bottom-navigation, fragment-manager, network-state and base fields. unbind clears this level's
 * two view fields and then delegates upward, so one call releases the whole chain.
 */
package com.teltetia.qeep.client.android;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseBottomNavigationBarActivity_ViewBinding;
import com.teltetia.qeep.client.android.view.widget.TouchInterceptingCoordinatorLayout;

public class QeepMainActivity_ViewBinding extends BaseBottomNavigationBarActivity_ViewBinding {
  private QeepMainActivity target;

  public QeepMainActivity_ViewBinding(QeepMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QeepMainActivity_ViewBinding(QeepMainActivity target, View source) {
    super(target, source);

    this.target = target;

    // This lookup is required: if the layout lacks R.id.coordinator, or that view is not a
    // TouchInterceptingCoordinatorLayout, construction throws instead of leaving the field null.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", TouchInterceptingCoordinatorLayout.class);
    target.refillCreditsFrame = Utils.findOptionalViewAsType(source, R.id.refill_credits_frame, "field 'refillCreditsFrame'", FrameLayout.class);
    Context context = source.getContext();
    // The colors are resolved once into ints, and unbind leaves them set because they hold no view
    // reference.
    target.colorBlack = ContextCompat.getColor(context, R.color.black);
    target.colorMango = ContextCompat.getColor(context, R.color.mango);
  }

  @Override
  public void unbind() {
    QeepMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.refillCreditsFrame = null;

    super.unbind();
  }
}
