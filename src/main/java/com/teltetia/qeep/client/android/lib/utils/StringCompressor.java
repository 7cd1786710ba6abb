/*
 * Converts strings to and from zlib-compressed UTF-8 bytes. The enum has no constants, so it
 * serves only as a holder for the two static methods.
 */
package com.teltetia.qeep.client.android.lib.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public enum StringCompressor
{
	;

	/**
	 * Compresses a string.
	 */
	public static byte[] compress(final String str)
	{
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{
			final OutputStream compressor = new DeflaterOutputStream( baos );
			compressor.write( str.getBytes( "UTF-8" ) );
			// close finishes the deflate stream, and the bytes in baos are complete only after it
			// runs.
			compressor.close();
		}
		catch (final IOException e)
		{
			// This should never happen
			throw new AssertionError( e );
		}
		return baos.toByteArray();
	}

	/**
	 * Decompresses a string.
	 */
	public static String decompress(final byte[] compressedStr)
	{
		final InputStream decompressor = new InflaterInputStream( 	new ByteArrayInputStream( compressedStr ) );

		try
		{
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final byte[] buf = new byte[8192];
			while (true)
			{
				final int size = decompressor.read( buf );
				// Reading stops once read returns no bytes; -1 marks the end of the inflated data.
				if (size <= 0)
				{
					break;
				}

				baos.write( buf, 0, size );
			}
			return new String( 	baos.toByteArray(),
												"UTF-8" );
		}
		catch (final IOException e)
		{
			// Corrupt input arrives here as an IOException and leaves as an AssertionError.
			throw new AssertionError( e );
		}
		finally
		{
			try
			{
				decompressor.close();
			}
			catch (final IOException e)
			{
				// Nothing to do, the inflater is released anyway
			}
		}
	}
}
