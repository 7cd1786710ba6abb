/*
 * Decides whether hardware acceleration is enabled: on API 16 and above it is, except on API 18
 * when the device model matches one of the listed Galaxy S3 model ids.
 */
package com.teltetia.qeep.client.android.lib.core;

import android.os.Build;

import java.util.regex.Pattern;

public class FeatureConfig {

    private static Pattern pattern;
    /**
     * Each alternative is wrapped in ".*" and matched with find(), so a model string containing
     * any listed id matches; it is compiled once in the static block.
     */
    public final static String s3ModelsPattern = ".*SCH-I535.*|.*GT-I9305.*|.*SGH-T999.*|.*GT-I9300.*|.*SPH-L710.*|.*SCH-R530C.*|.*GT-I9305T.*|.*GT-I9300T.*|.*SGH-T999V.*|.*SCH-R530U.*|.*SHV-E210S.*|.*SGH-T999L.*|.*SGH-I747.*|.*SHV-E210K.*|.*SCH-R530M.*|.*SHV-E210L.*|.*SGH-I747M.*|.*SGH-I747.*";
    static {
        pattern = Pattern.compile(s3ModelsPattern);
    }

    public static boolean isHardwareAccelerationEnable() {
        
        // hardware acceleration stays off on samsung galaxy s3 with api 18
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2 && isSamsungS3()) {
            return false;
        }
        
        
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
    
    private static boolean isSamsungS3() {
        // A null model counts as not an S3, so acceleration then depends only on the API level.
        if (Build.MODEL != null) {
            return pattern.matcher(Build.MODEL).find();            
        }
        
        return false;
    }
}
