/*
 * Reads TRUSTe settings from the app manifest's meta-data and, when they are complete, drives the
 * TRUSTe SDK through reflection to obtain a TPID. The SDK classes are looked up by name at run
 * time, so the app builds and runs without the SDK. The result has three forms. It is null when
 * all four keys are empty. It is the TPID on success. It is an empty string when the configuration
 * is partial or any step throws.
 */
package com.torroza.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.torroza.android.internal.TorrozaLog;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class TRUSTeHelper {
	
    public static String getTRUSTeTPID(Context context) {
        String tpid = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo ai = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // If the manifest has no meta-data block, ai.metaData is null. The resulting
            // NullPointerException is caught below and the method returns an empty string.
            String mfAccessToken = ai.metaData.getString("TRUSTE_ACCESS_TOKEN");
            String refreshToken = ai.metaData.getString("TRUSTE_REFRESH_TOKEN");
            String mfAppID = ai.metaData.getString("TRUSTE_APP_ID");
            String mfAppURL = ai.metaData.getString("TRUSTE_APP_URL");

            // Empty or absent values in all four keys mean the integration is not configured,
            // which is kept apart from a broken setup by returning null.
            if (TextUtils.isEmpty(mfAccessToken) && TextUtils.isEmpty(refreshToken)
                    && TextUtils.isEmpty(mfAppID) && TextUtils.isEmpty(mfAppURL)) {
                // TRUSTe not implemented
                return tpid;
            }
            
            // The flag collects every missing required value so that each one is logged before
            // giving up, instead of stopping at the first.
            boolean success = true;
            if (TextUtils.isEmpty(mfAccessToken)) {
                TorrozaLog.d("TRUSTe Access token is unavailable");
                success = false;
            }
            if (TextUtils.isEmpty(refreshToken)) {
                TorrozaLog.d("TRUSTe Refresh token is unavailable");
                success = false;
            }
            if (TextUtils.isEmpty(mfAppID)) {
                TorrozaLog.d("TRUSTe App ID is unavailable");
                success = false;
            }
            // The app URL is optional and is passed as an empty string when absent.
            if (mfAppURL == null) {
            	mfAppURL = "";
            }
            if (success) {
                // create app info to configure SDK
            	Class classAppInfo = Class.forName("com.truste.mobile.sdk.AppInfo");
            	// The first public constructor is called with six arguments. If its parameters do
            	// not match, newInstance throws and the method returns an empty string.
            	Constructor contructorAppInfo = classAppInfo.getConstructors()[0];
            	Object appInfo = contructorAppInfo.newInstance(mfAccessToken, refreshToken, mfAppID, mfAppURL, null, "PROD");

                // Initialize SDK
            	Class classTRUSTeSDK = Class.forName("com.truste.mobile.sdk.TRUSTeSDK");
            	// The SDK is constructed before the service is started and before getOrCreateTPID
            	// is invoked on that instance.
            	Constructor constructorTRUSTeSDK = classTRUSTeSDK.getDeclaredConstructor(Context.class, classAppInfo);
            	Object truste = constructorTRUSTeSDK.newInstance(context, appInfo);
            	// start TPIDService
                Class classTPIDService = Class.forName("com.truste.mobile.sdk.service.TPIDService");
                Intent serviceIntent = new Intent(context, classTPIDService);
                serviceIntent.setPackage("com.truste.mobile.sdk.service");
                // The cast fails with ClassCastException if the AppInfo object is not
                // Serializable. Like a missing SDK class, that is caught below.
                serviceIntent.putExtra("app_info", (Serializable) appInfo);
                context.startService(serviceIntent);
            	// get or create TRUSTe TPID
                Method method = classTRUSTeSDK.getDeclaredMethod("getOrCreateTPID");
                tpid = (String) method.invoke(truste);
                TorrozaLog.d("Got TRUSTe TPID " + tpid);
                return tpid;
            }
        } catch (Exception e) {
            TorrozaLog.d("TRUSTe", "initialization failed " + e.getLocalizedMessage());
        }
        // This is reached both when a required value is missing and after any exception.
        return "";
    }
    
    
}
