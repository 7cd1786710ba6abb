// Stand-in for the app's backend: reads uploaded photos and makes the sized (_<size>) and blurred
// (_blur) JPEG variants the app asks for, with the JDK's image classes.
package backend;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class Images {
	private Images() {
	}

	static BufferedImage read(byte[] data) {
		try {
			return ImageIO.read(new ByteArrayInputStream(data));
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	static byte[] jpeg(BufferedImage img) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(scale(img, img.getWidth(), img.getHeight()), "jpeg", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Draws the image at the given size onto an RGB canvas (JPEG has no alpha). */
	static BufferedImage scale(BufferedImage img, int w, int h) {
		BufferedImage out = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = out.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(img, 0, 0, out.getWidth(), out.getHeight(), null);
		g.dispose();
		return out;
	}

	/** The variant: longer side at most size (0 = original size), blurred if asked. */
	static byte[] variant(byte[] original, int size, boolean blur) {
		BufferedImage img = read(original);
		if (img == null) return original;
		int w = img.getWidth(), h = img.getHeight();
		if (size > 0 && Math.max(w, h) > size) {
			w = w * size / Math.max(img.getWidth(), img.getHeight());
			h = h * size / Math.max(img.getWidth(), img.getHeight());
		}
		BufferedImage out = scale(img, w, h);
		if (blur) {
			// shrinking to a few dozen pixels and growing back in steps leaves a soft blur
			BufferedImage small = scale(out, Math.max(1, w / 24), Math.max(1, h / 24));
			out = scale(scale(small, Math.max(1, w / 6), Math.max(1, h / 6)), w, h);
		}
		return jpeg(out);
	}
}
