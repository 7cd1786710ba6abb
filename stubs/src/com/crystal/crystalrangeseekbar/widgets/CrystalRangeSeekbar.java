// Stand-in for the not-served crystalrangeseekbar library: a slider with two thumbs over a range
// [minValue, maxValue] in whole steps. The thumb nearer to a touch follows it; the selected range is
// reported to the listener when it changes, when the listener is set and on apply(), which puts the
// start values on the slider.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = minValue;
    private float maxStartValue = maxValue;
    private float selectedMin = minValue;
    private float selectedMax = maxValue;
    private boolean draggingMax;
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The AttributeSet is passed on to View but none of its values are read, so range, start
        // values, steps or colours set in layout XML have no effect in this stub, unlike the
        // library, which reads its own XML attributes; only the setters change them here.
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
        this.selectedMin = Math.max(selectedMin, minValue);
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        this.selectedMax = Math.min(selectedMax, maxValue);
        invalidate();
    }

    public void setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
    }

    public void setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
    }

    public void apply() {
        selectedMin = Math.max(minValue, Math.min(minStartValue, maxValue));
        selectedMax = Math.max(selectedMin, Math.min(maxStartValue, maxValue));
        invalidate();
        report();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        report();
    }

    private void report() {
        if (listener != null) {
            listener.valueChanged(Math.round(selectedMin), Math.round(selectedMax));
        }
    }

    private float xOf(float value) {
        float span = maxValue - minValue;
        return radius + (getWidth() - 2 * radius) * (span == 0 ? 0 : (value - minValue) / span);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(xOf(selectedMin), y, xOf(selectedMax), y, paint);
        canvas.drawCircle(xOf(selectedMin), y, radius, paint);
        canvas.drawCircle(xOf(selectedMax), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() <= 2 * radius) {
            return false;
        }
        float x = event.getX();
        float value = Math.round(minValue + (maxValue - minValue) * (x - radius) / (getWidth() - 2 * radius));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingMax = Math.abs(x - xOf(selectedMax)) < Math.abs(x - xOf(selectedMin))
                        || (selectedMin == selectedMax && x > xOf(selectedMax));
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                float oldMin = selectedMin;
                float oldMax = selectedMax;
                if (draggingMax) {
                    selectedMax = Math.max(selectedMin, Math.min(value, maxValue));
                } else {
                    selectedMin = Math.max(minValue, Math.min(value, selectedMax));
                }
                if (oldMin != selectedMin || oldMax != selectedMax) {
                    invalidate();
                    report();
                }
                return true;
            default:
                return true;
        }
    }
}
