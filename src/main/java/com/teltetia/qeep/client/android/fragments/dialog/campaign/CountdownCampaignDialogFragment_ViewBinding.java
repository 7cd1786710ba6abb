/*
 * Adds the countdown campaign dialog's optional toolbar and count views to the base campaign
 * binding, and clears them before the base unbind runs.
 */
package com.teltetia.qeep.client.android.fragments.dialog.campaign;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class CountdownCampaignDialogFragment_ViewBinding extends BaseCampaignDialogFragment_ViewBinding {
  private CountdownCampaignDialogFragment target;

  public CountdownCampaignDialogFragment_ViewBinding(CountdownCampaignDialogFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // Both lookups are optional and yield null when the layout lacks the id. The special offer
    // binding looks up the same count id again as required.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.count = Utils.findOptionalViewAsType(source, R.id.special_offer_count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    CountdownCampaignDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.count = null;

    super.unbind();
  }
}
