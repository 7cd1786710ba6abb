/*
 * A button that sizes itself so that its height keeps the aspect ratio of its background drawable,
 * at whatever width the parent offers.
 */
package com.teltetia.qeep.client.android.lib.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class AspectRatioImageButton extends Button {

    public AspectRatioImageButton(Context context) {
        super(context);
    }

    public AspectRatioImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Height scales with width, e.g. width 300 with a 200x100 background gives 300*100/200 =
        // 150; the multiply comes first so integer division loses less.
        int height = width * getBackground().getIntrinsicHeight() / getBackground().getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }

}
