/*
 * Extends the recharge option binding. The parent binds its views first, then this class adds the
 * discount header and four colors read from resources. Unbind clears the header and then defers to
 * the parent.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import com.teltetia.qeep.client.android.R;

public class CampaignOptionItem_ViewBinding extends RechargeOptionItemView_ViewBinding {
  private CampaignOptionItem target;

  @UiThread
  public CampaignOptionItem_ViewBinding(CampaignOptionItem target) {
    // The item view is its own lookup root.
    this(target, target);
  }

  @UiThread
  public CampaignOptionItem_ViewBinding(CampaignOptionItem target, View source) {
    super(target, source);

    this.target = target;

    // Plain findViewById, so a layout without header_flag leaves headerDiscount null instead of
    // throwing.
    target.headerDiscount = source.findViewById(R.id.header_flag);
    Context context = source.getContext();
    // The colors are resolved once, at bind time, from the view's context. Unbind leaves these int
    // fields as they are.
    target.colorSelected = ContextCompat.getColor(context, R.color.special_offer_item_selected);
    target.colorUnselected = ContextCompat.getColor(context, R.color.special_offer_item_unselected);
    target.colorSelectedText = ContextCompat.getColor(context, R.color.special_offer_item_selected_text);
    target.colorUnselectedText = ContextCompat.getColor(context, R.color.special_offer_item_unselected_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignOptionItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerDiscount = null;

    // Runs after this class has nulled its own target, so a second unbind throws above, before
    // reaching the parent.
    super.unbind();
  }
}
