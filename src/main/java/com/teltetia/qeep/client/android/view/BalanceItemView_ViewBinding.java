/*
 * Binds a BalanceItemView's title and subtitle text views on construction and clears them on
 * unbind.
 */
package com.teltetia.qeep.client.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class BalanceItemView_ViewBinding implements Unbinder
{
    private BalanceItemView target;

    public BalanceItemView_ViewBinding(BalanceItemView target)
    {
        this(target, target);
    }

    public BalanceItemView_ViewBinding(BalanceItemView target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name if the id is missing or the
        // view has another type, so layout changes fail when the view binds.
        target.title = Utils.findRequiredViewAsType(source, R.id.balance_item_title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.balance_item_subtitle, "field 'subtitle'", TextView.class);
    }

    @Override
    public void unbind()
    {
        // Copying to a local lets the fields be cleared after this.target is nulled.
        BalanceItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.subtitle = null;
    }
}
