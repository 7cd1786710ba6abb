/*
 * Turns the result Intent of a photo pick or camera shot into an upload. It finds the image URI
 * and derives two things from it: a source for scaling and a plain file path for EXIF. It then
 * scales the bitmap and passes both to ConnectionService. Without a URI it falls back to
 * MediaGallery's current filename. Failures are reported through Tools.sendException, and IO and
 * runtime errors also show the upload-failed dialog. After a camera shot it starts a background
 * check that may delete a duplicate MediaStore entry.
 */
package com.teltetia.qeep.client.android.lib.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;

import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.teltetia.qeep.client.android.utils.BitmapScaler;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public class PhotoHandler
{
	final static Logger	LOGGER	= new Logger(PhotoHandler.class);

	public void handlePhotoIntent(final Activity context, final Intent data,
			final boolean fromCamera)
	{
		Uri uri = null;
		try
		{
			if(data != null)
			{
				final Bundle extras = data.getExtras();
				// An EXTRA_STREAM extra takes priority over the Intent's data URI.
				if(extras != null && extras.containsKey( Intent.EXTRA_STREAM))
				{
					uri = extras.getParcelable( Intent.EXTRA_STREAM);
				}
				else
				{
					if(data.getData() != null)
					{
						uri = data.getData();
					}
				}
			}

			final String dataSource;
			final String pathForUri;
			String tempDataSource;
			if(uri != null)
			{
				// first try to retrieve path for this URI from image gallery
				pathForUri = "file".equals(uri.getScheme()) ? uri.getPath() : MediaGallery.get().getPathForUri( uri );
				tempDataSource = pathForUri;

				// file and content URIs are used directly
				if(uri.toString().startsWith( "file://" ) || uri.toString().startsWith( "content://" ) )
				{
					tempDataSource = uri.toString();
					LOGGER.debug( "using uri " + uri );
				}
			}
			else
			{
				tempDataSource = MediaGallery.get().getCurrentFilename();
				pathForUri = tempDataSource;
			}

			dataSource = tempDataSource;
			LOGGER.debug( "path: " + dataSource );

			BitmapScaler resized;
			if(dataSource.startsWith( "content://" ))
			{
				resized = new BitmapScaler( uri,
											context.getContentResolver(),
											BitmapScaler.DEFAULT_WIDTH );
			}
			else if(!dataSource.startsWith( "/" ))
			{
				resized = new BitmapScaler( new URL( dataSource ),
											BitmapScaler.DEFAULT_WIDTH );
			}
			else
			{
				resized = new BitmapScaler( new File( dataSource ),
											BitmapScaler.DEFAULT_WIDTH );
			}

			// we need the original photo for EXIF information
			final ExifInterface exif = new ExifInterface( pathForUri );
			// ExifInterface above reads pathForUri, a file path, because dataSource may be a URI
			// string.
			final Bitmap scaledDownBitmap = resized.getScaled();

			ConnectionService.get().uploadPhoto( 	scaledDownBitmap,
													exif,
													fromCamera );
		}
		catch(final IOException ex)
		{
			// Reported with the URI text, or "null" when there is none. runOnUiThread moves the
			// showDialog call onto the UI thread, whatever thread this method runs on.
			Tools.sendException( "(exception while posting photo (error-dialog))",
									ex,
									uri != null ? uri.toString() : "null" );

			context.runOnUiThread( new Runnable()
									{
										@Override
										public void run()
										{
											context
													.showDialog( DialogFactory.Type.PHOTO_UPLOAD_FAILED
															.ordinal() );
										}
									} );
		}
		catch(final RuntimeException re)
		{
			Tools.sendException( "(exception while posting photo (error-dialog))",
									re,
									uri != null ? uri.toString() : "null" );

			context.runOnUiThread( new Runnable()
									{
										@Override
										public void run()
										{
											context
													.showDialog( DialogFactory.Type.PHOTO_UPLOAD_FAILED
															.ordinal() );
										}
									} );
		}
		catch(final Exception e)
		{
			// Any other exception is reported without a URI and without a dialog.
			Tools.sendException( "(exception while posting photo (silent))",
									e,
									null );
		}

		// Runs after every outcome above, whether the upload succeeded or failed.
		if(fromCamera)
		{
			postPhotoShootingCleanUp( 	new File( MediaGallery.get()
													.getCurrentFilename() ),
										context.getContentResolver() );
		}
	}

	private void postPhotoShootingCleanUp(final File explicitFile,
			final ContentResolver resolver)
	{
		// Newest image first. A null cursor leaves nothing to compare, so no cleanup is started.
		final Cursor lastImage = MediaGallery.get().getLastImage();

		// search last image in MediaStore
		if(lastImage != null)
		{
			// The default -2 is negative, so the check below skips deletion when no earlier count
			// was saved.
			final int imageCountBeforeShooting = Integer.valueOf( Registry.get()
					.get( "imageCountBeforeShooting", "-2" ) );
			// Read on the calling thread, before the background thread starts.
			final int imageCountAfterShooting = lastImage.getCount();

			final Runnable cameraClean = new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							// For example, a count of 10 before and 11 after means a new entry
							// appeared. Equal counts, or a missing earlier count, leave everything
							// untouched.
							if(imageCountBeforeShooting >= 0
									&& imageCountAfterShooting >= 0
									&& imageCountAfterShooting > imageCountBeforeShooting)
							{
								final int columnIndexData = lastImage
										.getColumnIndexOrThrow( Media.DATA );
								final int columnIndexId = lastImage
										.getColumnIndexOrThrow( Media._ID );
								final int columnIntexSize = lastImage
										.getColumnIndex( Media.SIZE );

								final String explicitAbsPath = lastImage
										.getString( columnIndexData );

								// Deletes only when the newest entry has a different path
								// (compared ignoring case) but its size in bytes equals the
								// explicit file's length.
								if( 	!explicitFile.getAbsolutePath()
												.equalsIgnoreCase( 	explicitAbsPath )
										&& explicitFile.length() == lastImage
												.getLong( columnIntexSize ) )
								{
									// the lastImage is not the explicit
									// one but has exactly the same size,
									// so it is treated as a duplicate

									final String where = Media._ID + "="
											+ lastImage.getString( columnIndexId );
									resolver.delete( Media.EXTERNAL_CONTENT_URI,
											where,
											null );
								}
							}
						}
						catch(final Exception e)
						{
							LOGGER.error( 	"ERROR: cannot clean up file after shooting photo "
													+ e,
											e );
						}
					}
				};

			// The deletion runs off the calling thread, and any error inside it is only logged.
			new Thread( cameraClean, "postPhotoShootingCleanUp" ).start();
		}
	}
}
