/*
 * Paints the frame around the game field onto a Canvas: glow bitmaps above and below the field, up
 * to two rounded gradient buttons with labels at the bottom, and a centred status line at the top.
 * Callers set labels, highlights, status text, glow bitmaps and field bounds through the setters
 * and then call draw; draw records the button bar's top and the button width so they can be read
 * back. glowTop must be set before draw, since its height is read. Sizes are multiplied by
 * scaleFactor, and one Paint is reset for each element.
 */
package com.teltetia.qeep.client.android.lib.gaming;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.teltetia.qeep.client.android.lib.utils.Logger;

public class GameFrame {

	private final static Logger LOGGER = new Logger(GameFrame.class);

	/**
	 * startFieldY and endFieldY bound the field: glowTop ends one pixel above startFieldY and
	 * glowBottom starts at endFieldY.
	 */
	private int startFieldY;

	private int endFieldY;

	private int startButtonBarY;

	private int buttonSize;

	private String leftButtonLabel;

	private String rightButtonLabel;

	private String status;

	private String textInfo;

	private boolean leftHighlight;

	private boolean rightHighlight;

	private Paint paint;

	private Bitmap glowTop;

	private Bitmap glowBottom;

	/**
	 * Multiplies pixel sizes; above MDPI_SCALE_FACTOR, drawButton also shifts each button down one
	 * pixel.
	 */
	private double scaleFactor;

	private final double MDPI_SCALE_FACTOR = 1.0d;

	public GameFrame(double scaleFactor) {
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		this.scaleFactor = scaleFactor;
	}

	public void draw(Canvas canvas) {
		paint.setColor(Color.parseColor("#a0b419"));

		drawGlow(canvas);

		int buttonPadding = 10;
		// Margin and top bar height are 21% and 28% of half the height left after a
		// 320*scaleFactor field and 36 pixels. Example: bottom 800, scaleFactor 1.5 gives (800 -
		// 480 - 36) / 2 = 142, margin (int) 29.82 = 29, top bar (int) 39.76 = 39.
		int buttonMargin = (int) ((((canvas.getClipBounds().bottom - (320 * scaleFactor)) - 36) / 2) * 0.21);
		int topBarHeight = (int) ((((canvas.getClipBounds().bottom - (320 * scaleFactor)) - 36) / 2) * 0.28);

		int top = topBarHeight;
		int left = canvas.getClipBounds().left;
		int right = canvas.getClipBounds().right;
		// With those numbers the buttons span from (int) (800 - 54 - 29) = 717 down to 771 - 7.5,
		// truncated to 763.
		int bottom = (int) (canvas.getClipBounds().bottom - 36 * scaleFactor - buttonMargin);
		int buttonTop = bottom;
		int buttonBottom = canvas.getClipBounds().bottom - buttonMargin;

		setStartButtonBarY(buttonTop);
		setButtonSize((int) (100 * scaleFactor));

		if (getLeftButtonLabel() != null) {
			drawButton(canvas, (int) (left + buttonPadding * scaleFactor), buttonTop, (int) (left + buttonPadding * scaleFactor + getButtonSize()), (int) (buttonBottom - 5 * scaleFactor), isLeftHighlight());
		}
		if (getRightButtonLabel() != null) {
			// A lone right button is centred: right 480 and buttonSize 150 give 240 - 75 = 165 to
			// 315.
			if (getLeftButtonLabel() == null) {
				drawButton(canvas, (int) (right - (right / 2) - (getButtonSize() / 2)), buttonTop, (int) (right - (right / 2) + (getButtonSize() / 2)), (int) (buttonBottom - 5 * scaleFactor), isRightHighlight());
			} else {
				drawButton(canvas, (int) (right - buttonPadding * scaleFactor - getButtonSize()), buttonTop, (int) (right - buttonPadding * scaleFactor), (int) (buttonBottom - 5 * scaleFactor), isRightHighlight());
			}

		}

		// drawButton leaves its gradient shader on the paint, so it is cleared before text, or the
		// status would be painted with the gradient.
		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize((float) (20 * scaleFactor));
		paint.setColor(Color.parseColor("#CDFF3C"));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(Typeface.DEFAULT);
		paint.setFakeBoldText(true);
		paint.setAntiAlias(true);
		paint.clearShadowLayer();

		canvas.drawText(getStatus() + (getTextInfo() != null ? " " + getTextInfo() : ""), canvas.getWidth() / 2, (float) (top + 17 * scaleFactor), paint);

		paint.setTextSize((float) (16 * scaleFactor));
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setColor(Color.parseColor("#7d197d"));
		paint.setShadowLayer((float) (0.4 * scaleFactor), (float) (0.8 * scaleFactor), (float) (0.8 * scaleFactor), Color.parseColor("#d4f18b"));
		String leftButtonLabel = getLeftButtonLabel();
		if (leftButtonLabel != null) {
			// 60*scaleFactor is the centre of the left button, 10 padding plus half of 100, since
			// text is centre-aligned.
			canvas.drawText(leftButtonLabel, (float) (60 * scaleFactor), (float) (buttonTop + 22 * scaleFactor), paint);
		}
		String rightButtonLabel = getRightButtonLabel();
		if (rightButtonLabel != null) {
			if (leftButtonLabel == null) {
				// Label x follows the button: the screen centre for a lone button, otherwise right
				// - 60*scaleFactor, the right button's centre.
				canvas.drawText(rightButtonLabel, (right - right / 2), (int) (22 * scaleFactor) + buttonTop, paint);
			} else {
				canvas.drawText(rightButtonLabel, (right - (int) (60 * scaleFactor)), (int) (22 * scaleFactor) + buttonTop, paint);
			}

		}

	}

	private void drawGlow(Canvas canvas) {
		canvas.drawBitmap(glowTop, 0, getStartFieldY() - (glowTop.getHeight() + 1), paint);
		canvas.drawBitmap(glowBottom, 0, getEndFieldY(), paint);
	}

	private void drawButton(Canvas canvas, int left, int top, int right, int bottom, boolean highlight) {
		// Both edges move together, so the button height stays the same.
		if (scaleFactor > MDPI_SCALE_FACTOR) {
			top += 1;
			bottom += 1;
		}

		RectF rect = new RectF(left, top, right, bottom);
		RectF inner = new RectF(left + 1, top + 1, right - 1, bottom - 1);

		// REPLACE limits painting to the button, and REPLACE is needed again to restore, since
		// intersecting could only shrink the old clip.
		Rect oldClip = canvas.getClipBounds();
		canvas.clipRect(rect, Region.Op.REPLACE);

		paint.clearShadowLayer();
		paint.setShader(null);
		paint.setColor(Color.parseColor("#6e7d1e"));
		// The solid outer rect shows as a one-pixel border around the gradient inner rect drawn
		// next.
		canvas.drawRoundRect(rect, (float) (5 * scaleFactor), (float) (5 * scaleFactor), paint);

		LinearGradient shader;
		if (highlight) {
			shader = new LinearGradient(left + 1, top + 1 + 2, left + 1, bottom - 1, Color.parseColor("#cdff3d"), Color.parseColor("#b9dd3b"), Shader.TileMode.MIRROR);
		} else {
			shader = new LinearGradient(left + 1, top + 1 + 2, left + 1, bottom - 1, Color.parseColor("#d1fd49"), Color.parseColor("#a7c115"), Shader.TileMode.MIRROR);
		}
		paint.setShader(shader);
		canvas.drawRoundRect(inner, (float) (5 * scaleFactor), (float) (5 * scaleFactor), paint);

		// restore
		canvas.clipRect(oldClip, Region.Op.REPLACE);
	}

	public String getLeftButtonLabel() {
		return leftButtonLabel;
	}

	public void setLeftButtonLabel(String leftButtonLabel) {
		this.leftButtonLabel = leftButtonLabel;
	}

	public String getRightButtonLabel() {
		return rightButtonLabel;
	}

	public void setRightButtonLabel(String rightButtonLabel) {
		this.rightButtonLabel = rightButtonLabel;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Clears textInfo, so setTextInfo must follow setStatus for the info to appear.
	 */
	public void setStatus(String status) {
		this.status = status;
		this.textInfo = null;
	}

	public String getTextInfo() {
		return textInfo;
	}

	public void setTextInfo(String textInfo) {
		this.textInfo = textInfo;
	}

	public boolean isLeftHighlight() {
		return leftHighlight;
	}

	public void setLeftHighlight(boolean leftHighlight) {
		this.leftHighlight = leftHighlight;
	}

	public boolean isRightHighlight() {
		return rightHighlight;
	}

	public void setRightHighlight(boolean rightHighlight) {
		this.rightHighlight = rightHighlight;
	}

	public Bitmap getGlowTop() {
		return glowTop;
	}

	public void setGlowTop(Bitmap glowTop) {
		this.glowTop = glowTop;
	}

	public Bitmap getGlowBottom() {
		return glowBottom;
	}

	public void setGlowBottom(Bitmap glowBottom) {
		this.glowBottom = glowBottom;
	}

	public int getStartFieldY() {
		return startFieldY;
	}

	public void setStartFieldY(int startFieldY) {
		this.startFieldY = startFieldY;
	}

	public int getStartButtonBarY() {
		return startButtonBarY;
	}

	public void setStartButtonBarY(int startButtonBarY) {
		this.startButtonBarY = startButtonBarY;
	}

	public int getButtonSize() {
		return buttonSize;
	}

	public void setButtonSize(int buttonSize) {
		this.buttonSize = buttonSize;
	}

	public int getEndFieldY() {
		return endFieldY;
	}

	public void setEndFieldY(int endFieldY) {
		this.endFieldY = endFieldY;
	}

}
