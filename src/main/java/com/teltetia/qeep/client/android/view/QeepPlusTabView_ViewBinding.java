/*
 * Binds a QeepPlusTabView's content container, overlay and five text views (rate, description,
 * amount, discount, header). It then resolves one colour and two fonts from the source's context.
 * Unbind nulls the seven view fields and leaves the colour and fonts in place.
 */
package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class QeepPlusTabView_ViewBinding implements Unbinder
{
    private QeepPlusTabView target;

    public QeepPlusTabView_ViewBinding(QeepPlusTabView target)
    {
        this(target, target);
    }

    public QeepPlusTabView_ViewBinding(QeepPlusTabView target, View source)
    {
        this.target = target;

        // Each lookup checks both the id and the type. The first missing or mismatched view stops
        // the whole bind, so the fields after it stay unset.
        target.container = Utils.findRequiredViewAsType(source, R.id.container_content, "field 'container'", RelativeLayout.class);
        target.textViewRate = Utils.findRequiredViewAsType(source, R.id.tab_text_rate, "field 'textViewRate'", TextView.class);
        target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.tab_text_item_description, "field 'textViewDescription'", TextView.class);
        target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.tab_text_amount, "field 'textViewAmount'", TextView.class);
        target.textViewDiscount = Utils.findRequiredViewAsType(source, R.id.tab_text_discount, "field 'textViewDiscount'", TextView.class);
        target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.tab_header_text, "field 'textViewHeader'", TextView.class);
        target.overlay = Utils.findRequiredViewAsType(source, R.id.tab_overlay, "field 'overlay'", RelativeLayout.class);

        Context context = source.getContext();
        // Stored as a resolved colour int, not as a resource id.
        target.orange_top = ContextCompat.getColor(context, R.color.orange_gradient_end);
        // Both typefaces are loaded here from font resources, so binding pays the loading cost
        // once.
        target.tfNormal = ResourcesCompat.getFont(context, R.font.roboto_medium);
        target.tfSelected = ResourcesCompat.getFont(context, R.font.roboto_black);
    }

    @Override
    public void unbind()
    {
        QeepPlusTabView target = this.target;
        // Guards against a repeated unbind before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.textViewRate = null;
        target.textViewDescription = null;
        target.textViewAmount = null;
        target.textViewDiscount = null;
        target.textViewHeader = null;
        target.overlay = null;
    }
}
