/*
 * Adds an image-info update, using Fresco's ImageInfo, to SimpleCallback's completion callback.
 */
package com.teltetia.qeep.client.android.interfaces;

import com.facebook.imagepipeline.image.ImageInfo;

public interface ImageInfoCallback extends SimpleCallback {
	void onImageInfoUpdate(ImageInfo imageInfo);
}
