/*
 * Binds the Qeep Plus dialog's view pager and card over the base campaign binding, and clears them
 * before the base unbind.
 */
package com.teltetia.qeep.client.android.fragments.dialog.campaign;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.IndicatorViewPager;

public class QeepPlusDialogFragment_ViewBinding extends BaseCampaignDialogFragment_ViewBinding
{

    private QeepPlusDialogFragment target;

    public QeepPlusDialogFragment_ViewBinding(QeepPlusDialogFragment target, View source)
    {
        super(target, source);
        this.target = target;

        // Both views are required, so construction throws IllegalStateException if the layout
        // lacks either id. The subscription binding up the chain also assigns card from
        // cardDialog, but optionally. This later assignment makes it mandatory for this layout.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.indicator_view_pager, "field 'viewPager'", IndicatorViewPager.class);
        target.card = Utils.findRequiredViewAsType(source, R.id.cardDialog, "field 'card'", CardView.class);
    }

    @Override
    public void unbind()
    {
        QeepPlusDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.card = null;

        super.unbind();
    }
}
