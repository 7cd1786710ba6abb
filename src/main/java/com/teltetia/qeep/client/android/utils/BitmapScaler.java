package com.teltetia.qeep.client.android.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads a photo scaled to a given width, keeping its aspect ratio. The photo is decoded with the
 * largest power-of-two sample size that keeps it at least that wide, so a large camera photo never
 * needs its full size in memory.
 */
public class BitmapScaler {

	/** Width in pixels the photos are uploaded with. */
	public static final int DEFAULT_WIDTH = 640;

	private final Bitmap scaled;

	public BitmapScaler(Uri uri, ContentResolver resolver, int width) throws IOException {
		BitmapFactory.Options bounds = readBounds(resolver.openInputStream(uri));
		scaled = scale(decode(resolver.openInputStream(uri), bounds, width), width);
	}

	public BitmapScaler(URL url, int width) throws IOException {
		BitmapFactory.Options bounds = readBounds(url.openStream());
		scaled = scale(decode(url.openStream(), bounds, width), width);
	}

	public BitmapScaler(File file, int width) throws IOException {
		BitmapFactory.Options bounds = readBounds(new FileInputStream(file));
		scaled = scale(decode(new FileInputStream(file), bounds, width), width);
	}

	public Bitmap getScaled() {
		return scaled;
	}

	private static BitmapFactory.Options readBounds(InputStream is) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			BitmapFactory.decodeStream(is, null, options);
		} finally {
			is.close();
		}
		if (options.outWidth <= 0) {
			throw new IOException("not an image");
		}
		return options;
	}

	private static Bitmap decode(InputStream is, BitmapFactory.Options bounds, int width) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		int sampleSize = 1;
		while (bounds.outWidth / (sampleSize * 2) >= width) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
			if (bitmap == null) {
				throw new IOException("cannot decode image");
			}
			return bitmap;
		} finally {
			is.close();
		}
	}

	private static Bitmap scale(Bitmap bitmap, int width) {
		if (bitmap.getWidth() <= width) {
			return bitmap;
		}
		int height = Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth()));
		Bitmap result = Bitmap.createScaledBitmap(bitmap, width, height, true);
		if (result != bitmap) {
			bitmap.recycle();
		}
		return result;
	}
}
