/*
 * Draws the frame around a game field on a canvas: glow bitmaps above and below the field, one or
 * two gradient buttons along the bottom, a centred status line near the top, and the button
 * labels. Callers set the labels, highlights, status, glow bitmaps and field bounds through the
 * setters, and each draw call reads them again. Both glow bitmaps must be set before draw, because
 * drawGlow reads their size. All steps share one Paint, so each step resets the shader, shadow and
 * colour it relies on. As a side effect, draw stores the button bar top and the button width for
 * callers to read.
 */
package com.teltetia.qeep.client.android.gaming;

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

import com.teltetia.qeep.client.android.utils.Logger;

public class GameFrame {

	private final static Logger	LOGGER				= new Logger(GameFrame.class);

	private String				rightButtonLabel;
	private String				leftButtonLabel;
	private String				status;
	private String				textInfo;

	private boolean				leftHighlight;
	private boolean				rightHighlight;

	private Bitmap				glowTop;
	private Bitmap				glowBottom;

	private int					startFieldY;
	private int					endFieldY;

	private int					startButtonBarY;
	private int					buttonSize;

	/**
	 * Shared by every drawing step and changed by each one, so its state carries over from one
	 * step to the next.
	 */
	private Paint				paint;

	private final double		MDPI_SCALE_FACTOR	= 480.0 / 480.0;

	/**
	 * Multiplies every pixel size: text, button sizes, insets and offsets. At 1.5 the default
	 * button is 150 px wide.
	 */
	private double				scaleFactor;

	public GameFrame(double scaleFactor) {
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);

		this.scaleFactor = scaleFactor;
	}

	public void draw(Canvas canvas) {
		paint.setColor(Color.parseColor("#a0b419"));
		drawGlow(canvas);

		int bottomOffsetPercentage = 21;
		int topOffsetPercentage = 28;

		// Takes the height left after a 320*scale field and 36 px, halves it, and uses 21% of that
		// below the buttons and 28% above the status. With bottom 800 and scale 1.5:
		// (800-480-36)/2 = 142, so bottomOffset = 29 and topOffset = 39.
		int bottomOffset = ((int) ((canvas.getClipBounds().bottom - 320 * scaleFactor - 36) / 2.0 * (bottomOffsetPercentage / 100.0)));
		int topOffset = ((int) ((canvas.getClipBounds().bottom - 320 * scaleFactor - 36) / 2.0 * (topOffsetPercentage / 100.0)));

		// DRAW BUTTONS
		int buttonAreaLeft = canvas.getClipBounds().left;
		int buttonAreaRight = canvas.getClipBounds().right;
		// The bar is 36 scaled px tall and ends bottomOffset above the clip bottom.
		int buttonAreaTop = (int) (canvas.getClipBounds().bottom - 36 * scaleFactor - bottomOffset);
		int buttonAreaBottom = canvas.getClipBounds().bottom - bottomOffset;

		// Recorded so callers can read where the button bar starts through getStartButtonBarY.
		setStartButtonBarY(buttonAreaTop);

		// decide button size by label length
		if (this.getRightButtonLabel() != null && this.getRightButtonLabel().length() > 10) {
			this.setButtonSize((int) (10 * this.getRightButtonLabel().length() * scaleFactor));
		} else {
			this.setButtonSize((int) (100 * scaleFactor));
		}

		// left button
		if (this.getLeftButtonLabel() != null) {
			// Inset 10 scaled px from the left edge; the bottom is raised 5 scaled px.
			drawButton(canvas, (int) (buttonAreaLeft + (10 * scaleFactor)), buttonAreaTop, (int) (buttonAreaLeft + (10 * scaleFactor) + (this.getButtonSize())),
					(int) (buttonAreaBottom - 5 * scaleFactor), this.isLeftHighlight());
		}

		// right button
		if (this.getRightButtonLabel() != null) {
			// only center if no left button available
			if (this.getLeftButtonLabel() == null) {
				// Centred on half of the right edge, using integer division for both halves.
				drawButton(canvas, buttonAreaRight - buttonAreaRight / 2 - this.getButtonSize() / 2, buttonAreaTop, buttonAreaRight - buttonAreaRight / 2 + this.getButtonSize()
						/ 2, (int) (buttonAreaBottom - 5 * scaleFactor), this.isRightHighlight());
			} else {
				// Mirrors the left button: it ends 10 scaled px before the right edge.
				drawButton(canvas, (int) (buttonAreaRight - (10 * scaleFactor) - (this.getButtonSize())), buttonAreaTop, (int) (buttonAreaRight - (10 * scaleFactor)),
						(int) (buttonAreaBottom - 5 * scaleFactor), this.isRightHighlight());
			}
		}

		// clear stuff
		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);

		// DRAW STATE
		paint.setTextSize((float) (20 * scaleFactor));
		paint.setColor(Color.parseColor("#CDFF3C"));

		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(Typeface.DEFAULT);
		paint.setFakeBoldText(true);
		paint.setAntiAlias(true);

		paint.clearShadowLayer();
		// textInfo is appended after a space only when it is not null. The baseline sits 17 scaled
		// px below topOffset.
		canvas.drawText(status + (textInfo != null ? " " + textInfo : ""), canvas.getWidth() / 2, (float) (topOffset + 17 * scaleFactor), paint);

		// DRAW BUTTON LABELS
		paint.setTextSize((float) (16 * scaleFactor));
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setColor(Color.parseColor("#7d197d"));
		paint.setShadowLayer((float) (0.4 * scaleFactor), (float) (0.80 * scaleFactor), (float) (0.80 * scaleFactor), Color.parseColor("#d4f18b"));

		String leftLabel = this.getLeftButtonLabel();
		if (leftLabel != null) {
			// With centred text at x = 60 scaled px, the label falls in the middle of the left
			// button only at the default width (10 + 100/2 = 60).
			canvas.drawText(leftLabel, (float) (60 * scaleFactor), (float) (buttonAreaTop + 22 * scaleFactor), paint);
		}

		String rightLabel = this.getRightButtonLabel();
		if (rightLabel != null) {
			// only center if no left button available
			if (leftLabel == null) {
				canvas.drawText(rightLabel, buttonAreaRight - (buttonAreaRight / 2), (int) (22 * scaleFactor) + buttonAreaTop, paint);
			} else {
				canvas.drawText(rightLabel, buttonAreaRight - (int) (60 * scaleFactor), (int) (22 * scaleFactor) + buttonAreaTop, paint);
			}
		}
	}

	private void drawGlow(Canvas canvas) {

		// The top glow is placed so its lower edge ends one pixel above startFieldY. The bottom
		// glow starts at endFieldY. Both are drawn at x = 0.
		canvas.drawBitmap(glowTop, 0, (float) (this.getStartFieldY() - (glowTop.getHeight() + 1)), paint);
		canvas.drawBitmap(glowBottom, 0, this.getEndFieldY(), paint);
	}

	private void drawButton(Canvas canvas, int left, int top, int right, int bottom, boolean hasFocus) {

		// On scaled-up screens the whole button moves down by one pixel.
		if (scaleFactor > 1.0) {
			top += 1;
			bottom += 1;
		}

		RectF buttonFrame = new RectF(left, top, right, bottom);
		// Inset 1 px inside the frame, so the darker frame fill shows as a one-pixel border around
		// the gradient.
		RectF buttonFilling = new RectF(left + 1, top + 1, right - 1, bottom - 1);

		// Saved so the clip can be restored after drawing. REPLACE keeps drawing inside the button
		// rectangle.
		Rect clipBounds = canvas.getClipBounds();
		canvas.clipRect(buttonFrame, Region.Op.REPLACE);

		paint.clearShadowLayer();
		paint.setShader(null);

		// #6e7d1e
		paint.setColor(Color.parseColor("#6e7d1e"));
		canvas.drawRoundRect(buttonFrame, (float) (5 * scaleFactor), (float) (5 * scaleFactor), paint);

		// gradient filling
		Shader gradient = null;
		// The gradient runs vertically from 2 px below the top of the filling down to its bottom.
		// The focused state uses a lighter pair of colours.
		if (hasFocus) {
			gradient = new LinearGradient(left + 1, top + 1 + 2, left + 1, bottom - 1, Color.parseColor("#cdff3d"), Color.parseColor("#b9dd3b"), Shader.TileMode.MIRROR);
		} else {
			gradient = new LinearGradient(left + 1, top + 1 + 2, left + 1, bottom - 1, Color.parseColor("#d1fd49"), Color.parseColor("#a7c115"), Shader.TileMode.MIRROR);
		}

		paint.setShader(gradient);
		canvas.drawRoundRect(buttonFilling, (float) (5 * scaleFactor), (float) (5 * scaleFactor), paint);

		canvas.clipRect(clipBounds, Region.Op.REPLACE);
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

	public void setStatus(String status) {
		// Clears textInfo, so any extra info must be set after the status for it to appear.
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
