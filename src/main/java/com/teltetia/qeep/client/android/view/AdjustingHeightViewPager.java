package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose height follows its pages: with a height that is not fixed it takes the height of
 * its tallest page, and in square mode it is as tall as it is wide.
 */
public class AdjustingHeightViewPager extends ViewPager {

    private boolean squareViewEnabled;

    public AdjustingHeightViewPager(Context context) {
        super(context);
    }

    public AdjustingHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSquareViewEnabled(boolean squareViewEnabled) {
        this.squareViewEnabled = squareViewEnabled;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (squareViewEnabled) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        } else if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Pages are measured without a height limit and the tallest one sets the height.
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
