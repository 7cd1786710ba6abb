/*
 * Binds the base campaign dialog's optional close icon, options list, image and footer hint views
 * onto the fragment, layered over the subscription dialog binding. The constructor runs the parent
 * bindings first and then these. Unbind clears these fields first and then delegates upward.
 */
package com.teltetia.qeep.client.android.fragments.dialog.campaign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaseCampaignDialogFragment_ViewBinding extends SubscriptionDialogFragment_ViewBinding {

    private BaseCampaignDialogFragment target;

    public BaseCampaignDialogFragment_ViewBinding(BaseCampaignDialogFragment target, View source) {
        super(target, source);
        this.target = target;

        // Optional lookups leave a field null instead of throwing when the layout lacks the id, so
        // a subclass layout may omit any of these four views.
        target.closeIcon = Utils.findOptionalViewAsType(source, R.id.close_icon, "field 'closeIcon'", ImageView.class);
        target.optionsContainer = Utils.findOptionalViewAsType(source, R.id.options_container, "field 'optionsContainer'", RecyclerView.class);
        target.imageView = Utils.findOptionalViewAsType(source, R.id.image_view, "field 'imageView'", SimpleDraweeView.class);
        target.footHintText = Utils.findOptionalViewAsType(source, R.id.text_hint_footer, "field 'footHintText'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseCampaignDialogFragment target = this.target;
        // Because target is nulled on the first call, a second unbind fails here rather than
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeIcon = null;
        target.optionsContainer = null;
        target.imageView = null;
        target.footHintText = null;

        super.unbind();
    }
}
