package com.teltetia.qeep.client.android.interfaces;

import android.net.Uri;

/**
 * Implemented by all {@link android.support.v4.app.FragmentActivity}s that are able to
 * start to upload photos
 */
public interface PhotoPickedForUploadListener {
	/**
	 * Gets called when a new photo has been picked for upload
	 *
	 * @param tmpImageUri the temporary uri of the picked photo
	 * @param requestCode the request code of the crop that delivered the photo
	 */
	void onPhotoPickedForUpload(Uri tmpImageUri, int requestCode);
}
