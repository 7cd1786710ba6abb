/*
 * Fills a BadgeTabItemView's badge container, badge text and label fields from its layout, and
 * resolves two colours when it binds. Unbinding nulls the three view fields, and each instance
 * allows only one unbind.
 */
package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class BadgeTabItemView_ViewBinding implements Unbinder
{
    private BadgeTabItemView target;

    public BadgeTabItemView_ViewBinding(BadgeTabItemView target)
    {
        this(target, target);
    }

    public BadgeTabItemView_ViewBinding(BadgeTabItemView target, View source)
    {
        this.target = target;

        target.indicator = Utils.findRequiredViewAsType(source, R.id.badge, "field 'indicator'", RelativeLayout.class);
        target.indicatorText = Utils.findRequiredViewAsType(source, R.id.indicator_text, "field 'indicatorText'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text'", TextView.class);

        // The colours are read as resolved ints from the source view's context, so they are fixed
        // when binding happens and unbind leaves them in place.
        Context context = source.getContext();
        target.black = ContextCompat.getColor(context, R.color.black);
        target.grayLight = ContextCompat.getColor(context, R.color.gray_light);
    }

    @Override
    public void unbind()
    {
        BadgeTabItemView target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.indicatorText = null;
        target.text = null;
    }
}
