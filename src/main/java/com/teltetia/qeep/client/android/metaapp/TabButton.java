/*
 * Draws one tab of a tab bar straight onto a Canvas: an optional highlight background, the icon
 * bitmap decoded from a raw resource, border lines while highlighted, and a separator bitmap at
 * the right edge. All positions are in pixels, and scaleFactor, compared with the ScaleFactors
 * density constants, tunes small offsets per screen density. The button created with id 0 is the
 * first element, which gets no left border and a different icon placement. The neighbour-highlight
 * flags are only stored and read back; draw does not use them. recycle frees the icon, so draw
 * should not be called afterwards.
 */
package com.teltetia.qeep.client.android.metaapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.rendering.ScaleFactors;
import com.teltetia.qeep.client.android.lib.utils.Tools;

import java.io.IOException;
import java.io.InputStream;

public class TabButton {
	/**
	 * One Paint is reused for every draw, and the colour last set for the border lines stays on it
	 * for the bitmaps drawn later.
	 */
	Paint paint = new Paint();
	private int width;
    private int height;
    private int x, y;
    private Bitmap bitmap;
	private Bitmap separator;
	private Bitmap selectedBackground;
	private boolean highlighted;
	private boolean firstElement;
	private boolean isRightOfMeHighlighted;
	private boolean isLeftOfMeHighlighted;
	private double scaleFactor;

    private static final Logger LOGGER = new Logger(TabButton.class);
	
	/**
	 * buttonId only decides whether this is the first element (id 0); an IOException while loading
	 * is reported through Tools.sendException rather than thrown.
	 */
	public TabButton(Activity activity, int drawableID, double scaleFactor, int width, int height, int x, int y, Bitmap separator, boolean doHighlight, int buttonId, Bitmap selectedBackground) {
		InputStream is=null;
		try {
            this.width = width;
            this.height = height;
            this.scaleFactor = scaleFactor;
            this.x = x;
            this.y = y;
			this.separator = separator;
			this.selectedBackground = selectedBackground;
			highlighted = doHighlight;
			firstElement = buttonId == 0;
			is = activity.getResources().openRawResource(drawableID);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			Tools.sendException("(load-drawable-tabbutton)", e, null);
		} finally {
			try {
				if(is != null) is.close();
			} catch (IOException e) {
				Tools.sendException("(load-tabbutton-cleanup)", e, null);
			}
		}
	}

    public void draw(Canvas canvas) {

        if(highlighted) {
			RectF dstrect;
			// Non-first buttons start the highlight two line widths to the right, leaving room for
			// the left border; with scaleFactor 1.5 each Math.round gives 2, so it starts at x +
			// 4. Both variants reach 2 px below the button.
			if (!firstElement) {
				dstrect = new RectF(x + Math.round(scaleFactor * 1.0) + Math.round(scaleFactor * 1.0), y, x + width, y + height + 2);
            } else {
				dstrect = new RectF(x, y, x + width, y + height + 2);
            }
            canvas.drawBitmap(selectedBackground, null, dstrect, paint);
		}
		// Centres the icon horizontally: width 100 and icon width 40 give 30.
		int widthDrawable = (width - bitmap.getWidth())/2;
        int heightDrawable = 0;
        // The first icon is centred vertically and horizontally around 50 * scaleFactor instead:
        // at scale 2 with a 40 px icon, 100 - 20 = 80.
        if(firstElement) {
			heightDrawable = (height - bitmap.getHeight()) / 2;
            widthDrawable = (int)(50*scaleFactor) - bitmap.getWidth() / 2;
        }

		// A fixed nudge to the right: 2 px at HDPI, 1 px at every other density.
		widthDrawable = scaleFactor == ScaleFactors.HDPI ? widthDrawable + 2 : widthDrawable + 1;

		canvas.drawBitmap(bitmap, widthDrawable + x, heightDrawable + y, paint);

        if(highlighted) {
            // border lines run from the vertical middle of the button down to its bottom
            int middle = y + height / 2;
            int bottom = y + height;
            // One line is Math.round(scaleFactor) pixels wide; each border is a dark line followed
            // by a light one.
            long lineWidth = Math.round(scaleFactor * 1.0);
			// The left border is drawn only for non-first buttons, matching the highlight inset
			// above.
			if (!firstElement) {
                paint.setColor(Color.parseColor("#697819"));
				canvas.drawRect(x, middle, x + lineWidth, bottom + lineWidth, paint);
				paint.setColor(Color.parseColor("#cdf55f"));
				canvas.drawRect(x + lineWidth, middle, x + lineWidth + lineWidth, bottom + 1, paint);
			}

            // The right border sits at x + width, where the separator is also drawn below.
            paint.setColor(Color.parseColor("#697819"));
			canvas.drawRect(x + width, middle, x + width + lineWidth, bottom + lineWidth + 1, paint);
			paint.setColor(Color.parseColor("#cdf55f"));
			canvas.drawRect(x + width + lineWidth, middle, x + width + 2 * lineWidth, bottom - lineWidth, paint);
		}

        // Separator nudge per density: 1 px at MDPI, 2 at XHDPI and XXHDPI, 3 at HDPI, none for
        // any other factor.
        int verticalOffset = y;
        if(scaleFactor == ScaleFactors.MDPI) {
            verticalOffset = y+1;
		} else if(scaleFactor == ScaleFactors.XHDPI) {
            verticalOffset = y+2;
		} else if(scaleFactor == ScaleFactors.XXHDPI) {
            verticalOffset = y+2;
        } else if(scaleFactor == ScaleFactors.HDPI) {
            verticalOffset = y+3;
        }
        canvas.drawBitmap(separator,x + width, verticalOffset, paint);
	}
	
	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setHighlighted(boolean b) {
		highlighted = b;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Stored state only; nothing in this class reads it.
	 */
	public boolean isIsRightOfMeHighlighted() {
		return isRightOfMeHighlighted;
	}

	public void setIsRightOfMeHighlighted(boolean isRightOfMeHighlighted) {
		this.isRightOfMeHighlighted = isRightOfMeHighlighted;
	}

	public boolean isIsLeftOfMeHighlighted() {
		return isLeftOfMeHighlighted;
	}

	public void setIsLeftOfMeHighlighted(boolean isLeftOfMeHighlighted) {
		this.isLeftOfMeHighlighted = isLeftOfMeHighlighted;
	}

	/**
	 * Frees only the icon; the separator and selected background bitmaps are passed in by the
	 * caller and are not recycled here.
	 */
	public void recycle() {
		bitmap.recycle();
	}
}
