/*
 * Wires the circles campaign fragment to its layout over the countdown campaign binding chain. It
 * binds four required views, a debounced primary-button click handler and two colors read from
 * resources. The clicked view is kept in a field so unbind can detach its listener before
 * delegating upward.
 */
package com.teltetia.qeep.client.android.fragments.dialog.campaign;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class CirclesCampaignFragment_ViewBinding extends CountdownCampaignDialogFragment_ViewBinding {

    private CirclesCampaignFragment target;

    /**
     * Holds the primary button only so unbind can remove the click listener set in the
     * constructor.
     */
    private View view7f0a0024;

    public CirclesCampaignFragment_ViewBinding(final CirclesCampaignFragment target, View source) {
        super(target, source);
        this.target = target;

        // Required lookups throw IllegalStateException naming the field when the id is absent or
        // has the wrong type, so the layout must contain all four views.
        target.message = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'message'", TextView.class);
        target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'iconView'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.innerShimmerView = Utils.findRequiredViewAsType(source, R.id.shimmer_view_inner, "field 'innerShimmerView'", ImageView.class);

        view7f0a0024 = Utils.findRequiredView(source, R.id.PrimaryButton, "method 'onPrimaryButtonClicked'");
        // The debouncing listener ignores taps that arrive before it re-enables, so a burst of
        // rapid taps reaches onPrimaryButtonClicked once.
        view7f0a0024.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view) {
                target.onPrimaryButtonClicked();
            }
        });

        Context context = source.getContext();

        // The colors are copied as int values from the source view's context at bind time, and
        // unbind leaves them as they are.
        target.blue = ContextCompat.getColor(context, R.color.blue_gradient_start);
        target.green = ContextCompat.getColor(context, R.color.green);
    }

    @Override
    public void unbind() {
        CirclesCampaignFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.message = null;
        target.iconView = null;
        target.container = null;
        target.innerShimmerView = null;

        // Removing the listener releases the anonymous class, which captured target as a final
        // parameter.
        view7f0a0024.setOnClickListener(null);
        view7f0a0024 = null;

        super.unbind();
    }
}
