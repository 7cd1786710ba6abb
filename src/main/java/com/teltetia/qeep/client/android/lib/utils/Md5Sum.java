package com.teltetia.qeep.client.android.lib.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 check sums as lower case hex strings.
 */
public class Md5Sum {

	/**
	 * @return the MD5 sum of the UTF-8 bytes of the text, 32 hex digits
	 */
	public static String computeSum(final String text) throws NoSuchAlgorithmException {
		final MessageDigest digest = MessageDigest.getInstance("MD5");
		byte[] bytes;
		try {
			bytes = text.getBytes("UTF-8");
		} catch (final UnsupportedEncodingException e) {
			bytes = text.getBytes();
		}
		final StringBuilder sb = new StringBuilder(32);
		for (final byte b : digest.digest(bytes)) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
