/*
 * Binds the four views of ChatRequestWaitSubscriptionDialogFragment onto its fields after the base
 * binding has run, and clears them again on unbind. Each lookup is required, so a layout lacking
 * one of these ids fails at bind time rather than later.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.campaign.BaseCampaignDialogFragment_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChatRequestWaitSubscriptionDialogFragment_ViewBinding extends BaseCampaignDialogFragment_ViewBinding {
  private ChatRequestWaitSubscriptionDialogFragment target;

  public ChatRequestWaitSubscriptionDialogFragment_ViewBinding(
      ChatRequestWaitSubscriptionDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'txtTitle'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.text_view_message, "field 'txtMessage'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.text_view_time, "field 'txtTime'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_pager_item, "field 'imageView'", SimpleDraweeView.class);
  }

  @Override public void unbind() {
    ChatRequestWaitSubscriptionDialogFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtMessage = null;
    target.txtTime = null;
    target.imageView = null;

    // Base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
