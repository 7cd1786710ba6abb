/*
 * Bitmap transforms for notification images. circleTransform returns a new bitmap holding a
 * circular crop of the source. textOverlayTransform draws centered white text with a shadow, or
 * "?" when the text is empty, directly onto the given bitmap. The Paint objects are static and
 * shared; textOverlayTransform sets paintText's size on every call.
 */
package com.teltetia.qeep.client.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;

public final class FirebaseNotificationUtils {
    private static final Paint paint = new Paint();
    private static final Paint paintTextBackground = new Paint();
    private static final Paint paintText = new Paint();
    private static final Typeface typeFace = Typeface.create("sans-serif-black", Typeface.NORMAL);

    static {
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);

        paintText.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintText.setColor(Color.WHITE);
        // Alpha 245 out of 255 makes the text very slightly translucent.
        paintText.setAlpha(245);
        // A black shadow of radius 1, offset 1 px down, keeps the white text visible on light
        // images.
        paintText.setShadowLayer(1f, 0f, 1f, Color.BLACK);
        paintText.setTypeface(typeFace);

        paintTextBackground.setFlags(Paint.FILTER_BITMAP_FLAG);
    }

    public static final String MARK = "?";

    /**
     * Crops the source to a centered square and draws it as a circle.
     */
    public static Bitmap circleTransform(Bitmap source) {
        // Example: for a 200x120 source, size is 120, x is 40 and y is 0, so the shader shifts
        // left by 40 and source columns 40 to 159 fill the square.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(squaredBitmap);

        Paint       paint  = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The circle of radius size/2 at the center touches all four edges; the corners stay
        // transparent because a new ARGB_8888 bitmap starts fully transparent.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return squaredBitmap;
    }

    public static Bitmap textOverlayTransform(Bitmap source, String text) {
        // The source must be mutable, since Android throws when a Canvas is built on an immutable
        // bitmap; the caller's bitmap is changed and returned.
        Canvas canvas = new Canvas(source);
        canvas.drawBitmap(source, 0, 0, paintTextBackground);
        int    size   = Math.min(source.getWidth(), source.getHeight());
        Rect   bounds = new Rect();
        String s;

        // Null or empty text draws "?" at half the short side, otherwise the text is drawn at a
        // third; for a 96 px short side that is 48 px versus 32 px.
        if (TextUtils.isEmpty(text)) {
            paintText.setTextSize(size / 2f);
            s = MARK;
        } else {
            paintText.setTextSize(size / 3f);
            s = text;
        }

        paintText.getTextBounds(s, 0, s.length(), bounds);

        // x centers the text's measured width; y is the baseline, so adding half the text height
        // places the glyph box near the vertical center.
        canvas.drawText(s,
                (canvas.getWidth() - bounds.width()) / 2f,
                (canvas.getHeight() + bounds.height()) / 2f,
                paintText);
        return source;
    }
}
