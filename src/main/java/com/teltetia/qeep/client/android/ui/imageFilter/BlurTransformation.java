/*
 * Blurs images for Glide by shrinking them to a quarter of their width and height and running
 * three horizontal-plus-vertical moving-average passes over the ARGB pixels. The result stays at
 * the reduced size and is written into a bitmap taken from the pool. Equality, the hash and the
 * disk cache key all depend on the radius, so blurs with different radii are cached separately.
 */
package com.teltetia.qeep.client.android.ui.imageFilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs an image for display: the image is scaled down by a quarter and box blurred three times
 * with the given radius, which comes close to a gaussian blur.
 */
public class BlurTransformation extends BitmapTransformation {

	private static final String ID = "com.teltetia.qeep.client.android.ui.imageFilter.BlurTransformation";
	private static final int SAMPLING = 4;
	private static final int PASSES = 3;

	private final int radius;

	public BlurTransformation(Context context, int radius) {
		this.radius = radius;
	}

	@Override
	protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
		// Keeps at least one pixel: an image 3 pixels wide becomes 1 pixel wide.
		int width = Math.max(1, toTransform.getWidth() / SAMPLING);
		int height = Math.max(1, toTransform.getHeight() / SAMPLING);
		Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true);
		int[] pixels = new int[width * height];
		scaled.getPixels(pixels, 0, width, 0, 0, width, height);
		// The radius shrinks with the image, so 20 becomes 5; any radius below 8 becomes 1.
		int r = Math.max(1, radius / SAMPLING);
		int[] buffer = new int[pixels.length];
		for (int i = 0; i < PASSES; i++) {
			// The horizontal pass writes into buffer and the vertical pass writes back, so each
			// round ends with its result in pixels.
			boxBlur(pixels, buffer, width, height, r, true);
			boxBlur(buffer, pixels, width, height, r, false);
		}
		Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		// createScaledBitmap can return its input, and recycling that would destroy Glide's source
		// bitmap.
		if (scaled != toTransform) {
			scaled.recycle();
		}
		return result;
	}

	/**
	 * One pass of a moving-average blur along rows or columns, from src into dst.
	 */
	private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
		int lines = horizontal ? height : width;
		int length = horizontal ? width : height;
		for (int line = 0; line < lines; line++) {
			long a = 0, red = 0, green = 0, blue = 0;
			int count = 0;
			// The window reaches r pixels each way and is clipped at the edges: with r=1, pixel 0
			// averages pixels 0 and 1 (count 2), and pixel 2 averages pixels 1 to 3.
			for (int i = -r; i < length + r; i++) {
				int in = i + r;
				if (in < length) {
					int p = src[index(line, in, width, horizontal)];
					// The alpha channel is shifted with >>> so the sign bit does not spread into
					// it.
					a += p >>> 24; red += (p >> 16) & 0xff; green += (p >> 8) & 0xff; blue += p & 0xff;
					count++;
				}
				int out = i - r - 1;
				if (out >= 0) {
					int p = src[index(line, out, width, horizontal)];
					a -= p >>> 24; red -= (p >> 16) & 0xff; green -= (p >> 8) & 0xff; blue -= p & 0xff;
					count--;
				}
				if (i >= 0 && i < length) {
					dst[index(line, i, width, horizontal)] = (int) ((a / count) << 24 | (red / count) << 16 | (green / count) << 8 | (blue / count));
				}
			}
		}
	}

	private static int index(int line, int pos, int width, boolean horizontal) {
		// Row-major indexing; the vertical pass swaps the roles of line and pos.
		return horizontal ? line * width + pos : pos * width + line;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
	}

	@Override
	public int hashCode() {
		return ID.hashCode() + radius;
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
		// Appends the radius as four big-endian bytes, so radius 25 adds 00 00 00 19.
		messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
	}
}
