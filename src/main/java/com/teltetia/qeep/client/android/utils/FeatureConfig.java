/*
 * Reports hardware acceleration as disabled below API 16, and on API 18 for device models matching
 * the pattern; every other case is enabled.
 */
package com.teltetia.qeep.client.android.utils;

import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * config to enable or disable features of the app.
 */
public class FeatureConfig {
	// galaxy s3 4.3 hwacc bug:
	public static final String s3ModelsPattern = ".*SCH-I535.*|.*GT-I9305.*|.*SGH-T999.*|.*GT-I9300.*|.*SPH-L710.*|.*SCH-R530C.*|.*GT-I9305T.*|.*GT-I9300T.*|.*SGH-T999V.*|.*SCH-R530U.*|.*SHV-E210S.*|.*SGH-T999L.*|.*SGH-I747.*|.*SHV-E210K.*|.*SCH-R530M.*|.*SHV-E210L.*|.*SGH-I747M.*|.*SGH-I747.*";
	private static Pattern pattern = Pattern.compile(s3ModelsPattern);

	public static boolean isHardwareAccelerationEnable() {
		if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2 && isSamsungS3()) || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			return false;
		}
		return true;
	}

	private static boolean isSamsungS3() {
		if (Build.MODEL != null) {
			// find, with the leading and trailing .* in each alternative, matches a listed code
			// anywhere in the model string; a null model counts as no match.
			Matcher matcher = pattern.matcher(Build.MODEL);
			return matcher.find();
		}
		return false;
	}
}
