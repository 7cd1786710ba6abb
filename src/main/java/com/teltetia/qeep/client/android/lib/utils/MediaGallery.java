/*
 * Keeps one shared instance that picks a folder for new photos, hands out numbered file paths in
 * it, and queries the device's external image store. init must run first with an Activity. It
 * creates the instance once and swaps in the newest Activity on every call. On the first call it
 * fixes the folder from the directory of the first stored image, falling back to DCIM on external
 * storage. The photo counter and the last issued path are kept in the Registry, so both outlast
 * this instance.
 */
package com.teltetia.qeep.client.android.lib.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;

import java.io.File;

public class MediaGallery
{
	/**
	 * Null until init runs; get returns it unchanged, so a caller that runs before init receives
	 * null.
	 */
	private static MediaGallery	mediaGallery = null;

	private static final String	MEDIA_GALLERY_ID	= "media.gallery.id";

	private static final Logger	LOGGER				= new Logger( MediaGallery.class );

	/**
	 * Set once, on the first setContext, and kept even when later calls pass a different Activity.
	 */
	private String				pathPrefix;
	private String				currentFilename;
	private Activity			context;

	public static void init(final Activity context)
	{
		if(mediaGallery == null)
		{
			mediaGallery = new MediaGallery();
		}

		mediaGallery.setContext( context );
	}

	public static MediaGallery get()
	{
		return mediaGallery;
	}

	private MediaGallery()
	{
	}

	private void setContext(final Activity context)
	{
		this.context = context;

		if(this.pathPrefix == null)
		{
			this.pathPrefix = convertMediaUriToPath();

			final File pathPrefixFile = new File( this.pathPrefix );

			if(!pathPrefixFile.exists())
			{
				pathPrefixFile.mkdirs();
			}

			LOGGER.info( "using " + this.pathPrefix + " for storing images." );
		}
	}

	private String getNextId()
	{
		// The counter is stored as a string that defaults to "0". A stored "7" yields 8, which is
		// written back and formatted as "0008". Past 9999 the width grows, so 10000 becomes
		// "10000".
		final int result = 1 + Integer.parseInt( Registry.get().get( MEDIA_GALLERY_ID, "0" ) );
		Registry.get().set( MEDIA_GALLERY_ID, String.valueOf( result ) );

		return String.format( "%04d", result );
	}

	public String getNextFilename()
	{
		final String result = this.pathPrefix + "/IMG_" + getNextId() + ".JPG";

		// Recorded before returning so that getCurrentFilename can later find the file the photo
		// was written to.
		setCurrentFilename( result );

		return result;
	}

	public int getImageCount()
	{
		final String[] columns = {Media._ID};

		final Cursor imagecursor = this.context
											.managedQuery( 	Media.EXTERNAL_CONTENT_URI,
															columns,
															null,
															null,
															null );

		// -1 means the query returned no cursor, which is distinct from the 0 of an empty store.
		return imagecursor != null ? imagecursor.getCount() : -1;
	}

	public Cursor getLastImage()
	{
		final String[] columns = {Media._ID, Media.DATA, Media.SIZE};
		// Descending _ID puts the most recently inserted image in the first row.
		final String orderBy = Media._ID + " DESC";

		final Cursor imagecursor = this.context
											.managedQuery( 	Media.EXTERNAL_CONTENT_URI,
															columns,
															null,
															null,
															orderBy );

		// The returned cursor already sits on that newest row and is managed by the Activity. Null
		// covers both a missing cursor and an empty store.
		if(imagecursor != null && imagecursor.moveToFirst())
		{
			return imagecursor;
		}
		else
		{
			return null;
		}
	}

	private String convertMediaUriToPath()
	{
		// Uses the DATA path from the first row of the whole external image collection.
		final File mediaUriAsFile = new File( getPathForUri( Media.EXTERNAL_CONTENT_URI ) );

		if(mediaUriAsFile.isDirectory())
		{
			return mediaUriAsFile.toString();
		}
		else
		{
			// A file path yields its containing folder, so new photos go next to that image.
			return mediaUriAsFile.getParent().toString();
		}
	}

	public String getPathForUri(final Uri uri)
	{
		String selectedImagePath = null;

		// try to retrieve the path from the media store first
		{
			Cursor cursor = null;

			try
			{
				String[] projection = {MediaStore.Images.Media.DATA, MediaStore.MediaColumns._ID};

				cursor = this.context.getContentResolver()
						.query( uri, projection, null, null, null );

				final int column_index = cursor
						.getColumnIndexOrThrow( MediaStore.Images.Media.DATA );
				if(cursor.moveToFirst())
				{
					selectedImagePath = cursor.getString( column_index );
				}

				LOGGER.debug( "result is " + selectedImagePath );
			}
			catch(final Exception ex)
			{
				LOGGER.error( 	"Couldn't determine image gallery directory, using fallback, "
										+ ex,
								ex );
			}
			finally
			{
				if(cursor != null)
				{
					cursor.close();
				}
			}
		}

		// A blank result counts as a failure, just like an exception does.
		if(selectedImagePath == null || selectedImagePath.trim().length() == 0)
		{
			// fall back to the DCIM directory on external storage
			selectedImagePath = Environment.getExternalStorageDirectory()
							.toString() + "/DCIM/";

			final File selectedImagePathDir = new File( selectedImagePath );
			if(!selectedImagePathDir.exists())
			{
				selectedImagePathDir.mkdirs();
			}
		}

		return selectedImagePath;
	}

	public String getCurrentFilename()
	{
		if(this.currentFilename == null)
		{
			this.currentFilename = Registry.get().get( "media.currentFilename",
					null );
		}

		return this.currentFilename;
	}

	private void setCurrentFilename(final String currentFilename)
	{
		// Persisted before the field is set, so getCurrentFilename can read the path back after
		// the in-memory value is lost.
		Registry.get().set( "media.currentFilename", currentFilename );

		this.currentFilename = currentFilename;
	}

}
