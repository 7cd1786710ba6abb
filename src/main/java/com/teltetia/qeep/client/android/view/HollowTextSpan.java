/*
 * Draws a run of text as its glyph outline, and fills it with the text paint's own color when
 * shouldFill is set. getSize widens the measured text by one stroke width. draw shifts the canvas
 * right by half a stroke while painting, so the outline fits inside that reserved width.
 */
package com.teltetia.qeep.client.android.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HollowTextSpan extends ReplacementSpan {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path path = new Path();

    private final int strokeWidth;
    private final int mStrokeColor;

    private final boolean shouldFill;

    private int mFillColor;

    private int width;

    public HollowTextSpan(int strokeWidth, int strokeColor, boolean shouldFill) {
        super();
        this.strokeWidth = strokeWidth;
        this.mStrokeColor = strokeColor;
        this.shouldFill = shouldFill;
        mPaint.setStrokeWidth(strokeWidth);
    }
    public HollowTextSpan(int strokeWidth) {
        this(strokeWidth, Color.BLACK);
    }

    public HollowTextSpan(int strokeWidth, int strokeColor) {
        this(strokeWidth, strokeColor, false);
    }

    public void setPathEffect(PathEffect pathEffect) {
        mPaint.setPathEffect(pathEffect);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // A run measuring 40 px with a 4 px stroke reserves 44 px, which leaves 2 px for the
        // outline on each side. fm is not changed, so line height follows the surrounding paint.
        width = (int)(paint.measureText(text, start, end) + mPaint.getStrokeWidth());
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        mFillColor = paint.getColor();

        path.reset();
        paint.getTextPath(text.toString(), start, end, x, y, path);
        path.close();

        canvas.translate(mPaint.getStrokeWidth()/2, 0);

        // The fill is drawn first, so the stroke is painted on top of it.
        if(shouldFill) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mFillColor);
            canvas.drawPath(path, mPaint);
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(mStrokeColor);
        canvas.drawPath(path, mPaint);

        // Undoes the earlier shift. The stroke width was set just above to the same value, so both
        // translations match and the canvas returns to its prior state.
        canvas.translate(-mPaint.getStrokeWidth()/2, 0);
    }
}
