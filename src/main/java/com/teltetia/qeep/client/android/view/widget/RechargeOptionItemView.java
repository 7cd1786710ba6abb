/*
 * Serves as the base for recharge-offer rows: a subclass names the layout, and this class inflates
 * it into itself and binds the price, period and per-period text views by fixed ids. It then fills
 * those views from XML attributes. The setters ignore a missing view, so a subclass layout may
 * leave out any of the three text views.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.teltetia.qeep.client.android.R;

public abstract class RechargeOptionItemView extends LinearLayout {

    protected View container;
    protected TextView textPrice;
    protected TextView textPeriod;
    protected TextView textPricePerPeriod;

    public RechargeOptionItemView(Context context) {
        this(context, null);
    }

    public RechargeOptionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RechargeOptionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before setupView so the setters find the bound text views.
        init(context);
        setupView(context, attrs, defStyleAttr);
    }

    protected void setupView(Context context, AttributeSet attrs, int defStyle) {
        if (attrs == null) {
            return;
        }

        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.RechargeOptionItemView, defStyle, 0);
            // An absent attribute gives null, which is passed to the setter as it is.
            setPrice(array.getString(R.styleable.RechargeOptionItemView_price));
            setPeriod(array.getString(R.styleable.RechargeOptionItemView_period));
            setPricePerPeriod(array.getString(R.styleable.RechargeOptionItemView_pricePerPeriod));
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    protected void init(final Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // getLayoutRes is called from the superclass constructor, before a subclass's own fields
        // are initialised. An override must therefore return a value that does not depend on those
        // fields.
        final View v = inflater.inflate(getLayoutRes(), this, true);
        bindViews(v);
    }

    protected void bindViews(final View view) {
        container = view.findViewById(R.id.container);
        textPrice = view.findViewById(R.id.text_view_price);
        textPeriod = view.findViewById(R.id.text_view_period);
        textPricePerPeriod = view.findViewById(R.id.text_view_price_per_period);
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected void setPrice(final String price) {
        if (textPrice != null) {
            textPrice.setText(price);
        }
    }

    /**
     * Takes a string resource id, unlike the String overload that setupView uses.
     */
    protected void setPeriod(@StringRes final int periodId) {
        if (textPeriod != null) {
            textPeriod.setText(periodId);
        }
    }

    protected void setPeriod(final String periodText) {
        if (textPeriod != null) {
            textPeriod.setText(periodText);
        }
    }

    protected void setPricePerPeriod(final String pricePerPeriod) {
        if (textPricePerPeriod != null) {
            textPricePerPeriod.setText(pricePerPeriod);
        }
    }

}
