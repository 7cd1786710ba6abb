package com.teltetia.qeep.client.android.rendering;

/**
 * Class containing scaling constants for different density factors.
 * 
 */
public class ScaleFactors {

	/**
	 * Each factor is its value over 320, so MDPI is 1 and HDPI 480/320 is 1.5.
	 */
	public final static double LDPI = 240d/320d;   // low-density
	
	public final static double MDPI = 1;           // medium-density
	
	public final static double HDPI = 480d/320d;   // high-density
	
	public final static double XHDPI = 640d/320d;  // extra-high-density
	
	public final static double XXHDPI = 960d/320d; // extra-extra-high-density
	
	private ScaleFactors() {
		// hide constructor
	}
}
