/*
 * Returns the best last known fix that the device's location providers already hold, without
 * asking for a new one. getLocation reads each provider's cached location and keeps the one with
 * the smallest accuracy value. Recency only decides between fixes while none has yet won on
 * accuracy. GPS fixes stamped in the future are pushed back a day before they are compared.
 */
package com.torroza.android;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.torroza.android.internal.TorrozaLog;

import java.util.List;

public class DefaultDeviceLocationImplementation implements DeviceLocation {
	
	public static final int LOC_PRECISION = 4;
    LocationManager locationManager;

    /**
     * The LocationManager comes from the given Context once and is reused by every getLocation
     * call.
     */
    public DefaultDeviceLocationImplementation(Context context){
        this.locationManager = (LocationManager) context.getSystemService(
       Context.LOCATION_SERVICE);
    }

    @Override
    public Location getLocation() {
    	
    	TorrozaLog.d("getCoordinates start");
    	Location loc = null;
    	// The accuracy starts at Float.MAX_VALUE, so the first cached fix with any smaller
    	// accuracy value wins at once.
    	float accuracy = Float.MAX_VALUE;
        float accuracyTmp;
        long mostRecentFix = Long.MIN_VALUE;
        long mostRecentFixTmp;

        List<String> locationProviders = locationManager.getAllProviders();
        for (String provider: locationProviders) {
        	if (!provider.equals(LocationManager.GPS_PROVIDER)) {
        		//TODO: if targetSdkVersion >= 8 check feature FEATURE_LOCATION_GPS
        		if (provider.equals(LocationManager.PASSIVE_PROVIDER)) {
        			//TODO: if targetSdkVersion >= 8 check feature FEATURE_LOCATION
        		}
        	}
        	
        	// A provider with no cached fix returns null and is skipped.
        	Location tmpLoc = locationManager.getLastKnownLocation(provider);
            if (tmpLoc != null) {
            	accuracyTmp = tmpLoc.getAccuracy();
            	mostRecentFixTmp = tmpLoc.getTime();
            	// Only GPS fixes are shifted. A network fix stamped in the future keeps its time.
            	// Example: a GPS fix stamped two hours ahead ends up 22 hours in the past.
            	if (mostRecentFixTmp > System.currentTimeMillis()) {
            		// GPS fixes stamped in the future are moved back
            		if (provider.equals(LocationManager.GPS_PROVIDER)) {
               			// 24h as default time shift
            			mostRecentFixTmp -= 24*60*60*1000;
                	}
                }
                // A smaller accuracy value means a tighter radius. Example: network at 50 and GPS
                // at 10 gives GPS, whatever the order of the providers.
                if (accuracyTmp < accuracy) {
                	accuracy = accuracyTmp;
                	mostRecentFix = mostRecentFixTmp;
                	loc = tmpLoc;
                	TorrozaLog.d("getCoordinates 1: " + provider);
                } else if (accuracy == Float.MAX_VALUE && mostRecentFixTmp > mostRecentFix) {
                	mostRecentFix = mostRecentFixTmp;
                	loc = tmpLoc;
                	TorrozaLog.d("getCoordinates 2: " + provider);
                }
            }
        }
        
        // The result is null when no provider holds a cached fix.
        return loc;

    }
    

}
