/*
 * Fetches one image banner per mediation request from a smartadserver endpoint and passes it to
 * the AdMob listener. initStaticContext loads the ad space id, user agent, age, gender, device id
 * and layout parameters into static fields, overwriting them on every call. A request is refused
 * at once while the user agent is null. Otherwise a worker thread builds a path-style URL, fetches
 * and parses the XML reply, downloads the bitmap and builds a clickable ImageView. It then posts
 * onReceivedAd, or onFailedToReceiveAd on any failure, to the UI thread.
 */
package com.teltetia.qeep.client.android.lib.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Class that fetches an ad from YOC (smartadserver) and displays it as a
 * banner 50 dips high across the screen width within the application.
 *
 */
public class YocAdBanner implements CustomEventBanner {

	  static final Logger LOGGER = new Logger(YocAdBanner.class);
	  
	  /**
	   * Static values shared by all instances; each one is read only when the request URL is
	   * built.
	   */
	  static String adSpaceId = null;
	  static String userAgent = null;
	  static String ownId = null;
	  static String age = null;
	  static String gender = null;
	  
      static FrameLayout.LayoutParams adsParams = null; 
	  			    
	  /**
	   * Unlike the Webmoblink banner, this overwrites every field on each call, so it also
	   * refreshes age, gender and the layout size.
	   */
	  public static void initStaticContext(Context context) {
		    
		    YocAdBanner.adSpaceId = String.valueOf(Tools.getPropertyFromMetaData(context, "AD_SDK_YOC_ID"));
		    YocAdBanner.userAgent = Registry.get().get("userAgent", null);
		    YocAdBanner.age = Registry.get().get("age", null);
		    YocAdBanner.gender = Registry.get().get("gender",  null);
		    YocAdBanner.ownId = Settings.Secure.getString(context.getContentResolver(),
	                  Settings.Secure.ANDROID_ID);
		    
		    final float scale = context.getResources().getDisplayMetrics().density;
	        int screenwidth = context.getResources().getDisplayMetrics().widthPixels;
			// 50 dips in pixels, e.g. a density of 2.0 gives 100 px.
			int screenheight = (int) (scale * new Float(50));
			
		    adsParams = new FrameLayout.LayoutParams(screenwidth, screenheight,
					Gravity.CENTER_HORIZONTAL);
		    
		  }

	  
	  /**
	   * Requests a new ad from the YOC ad servers and invokes the appropriate
	   * callback methods on the listener when the request has either succeeded or
	   * failed.
	   *
	   * @param listener
	   *          The listener that receives the ad request outcome notification.
	   * @param activity
	   *          The activity the ad is shown in.
	   * @param label
	   *          A string containing information (such as an ad unit ID) that may
	   *          be necessary to load an ad.
	   * @param serverParameter
	   *          A string containing custom parameters as set on AdMob's servers.
	   * @param adSize
	   *          The requested size of the ad.
	   * @param mediationAdRequest
	   *          Targetting information to pass along in the ad request.
	   * @param customEventExtra
	   *          Additional parameters specific to this custom event.
	   */
	  @Override
	  public void requestBannerAd(final CustomEventBannerListener listener, final Activity activity, 
			  String label, String serverParameter, AdSize adSize,
	      MediationAdRequest mediationAdRequest, Object customEventExtra) {
	    
		  
		  
	    // Only the user agent is checked; null age or gender just shorten the URL.
	    if (YocAdBanner.userAgent==null) {
	        listener.onFailedToReceiveAd();
	      } else {
		      
	        new Thread(new Runnable() {
	            @Override
	            public void run() {
	              try {
	            	    // Path segments are the ad space id, a service segment, M, the current
	            	    // time in milliseconds, age and gender joined with no separator, the
	            	    // device id and the encoded user agent. Age 25 with no gender gives
	            	    // "/25/", and no age with gender f gives "/f/".
	            	    String yoc_ad_url = "http://www4.smartadserver.com/call2/pubmx/"+YocAdBanner.adSpaceId+"/YOUR_SERVICE_ID/M/"+System.currentTimeMillis()+((age!=null)?"/" +age:"/")+((gender!=null)?gender:"")+"/" + YocAdBanner.ownId+"/"+URLEncoder.encode(YocAdBanner.userAgent, "UTF-8");
	            	  	            	    
	            	  	            	    
	            	    URI u = new URI(yoc_ad_url);	            	    	            	   
		        		if (LOGGER.isDebugEnabled()) {
		        			LOGGER.debug("fetching yoc ad from  "+u.toString());
		        		}
	        			// The client is shut down in the finally block only after parseResponse
	        			// has read the whole body.
	        			HttpClient httpclient = new DefaultHttpClient();
	        			final CustomEventBannerResponse r;
	        			try {
	        			HttpGet httpGet = new HttpGet();
	        			httpGet.setHeader("User-Agent", userAgent);
	        			httpGet.setURI(u);
	        			HttpResponse response = httpclient.execute(httpGet);			 
	                    
	                    r = parseResponse(response);
	        			} finally {
	        				httpclient.getConnectionManager().shutdown();
	        			}
	                					    	  
	                	  if (r.isSuccess()) {

	                 		   // The bitmap download and ImageView creation run on this worker
	                 		   // thread; only the onReceivedAd call is posted to the UI thread.
	                 		   final ImageView adView = new ImageView(activity);
	                 		   
	                 		   adView.setLayoutParams(adsParams);
	                 		   adView.setImageBitmap(CustomEventUtils.getBitmapFromURL(r.getBannerUrl(), userAgent));
	                 		   adView.setOnClickListener(new OnClickListener() { 
	                 		 
	                 					  // Captured so the click handler opens this response's
	                 					  // click URL.
	                 					  final CustomEventBannerResponse bannerResponse = r;
	                 					 
	                 					  @Override
	                 					  public void onClick(View v) {
	                 							  try {
	                 									// The listener hears onClick, onPresentScreen and
	                 									// onLeaveApplication before the browser intent
	                 									// starts; any exception is only logged.
	                 									listener.onClick();
	                 									listener.onPresentScreen();
	                 									listener.onLeaveApplication();
	                 									
	                 									Intent intent= new Intent(Intent.ACTION_VIEW,Uri.parse(bannerResponse.getClickUrl())); 
	                 						            activity.startActivity(intent); 
	                 									
	                 								} catch (Exception e) {
	                 									LOGGER.error("failed to execute click"+e, e);
	                 								}
	                 					  }
	                 					}); 
	                 		         
	                 		   activity.runOnUiThread(new Runnable() {
	                 			   public void run() {
	                 				   listener.onReceivedAd(adView);
	                 			   }
	                 		   });
	                		} else {
	              		  failOnUiThread(activity, listener);
	                	}
	              } catch (Exception e) {
	        		  LOGGER.debug("couldn't fetch ad " + e, e);      				
	        		  failOnUiThread(activity, listener); 
	              }
	      	  }
	        }).start();
	      }
	      }



	private void failOnUiThread(Activity activity, final CustomEventBannerListener listener) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				listener.onFailedToReceiveAd();
			}
		});
	}

	/**
	 * Reads the whole entity into a string and parses it as XML. If no empty element exists, the
	 * first image_url and image_clickurl texts become the banner and click URLs, each null when
	 * its element is absent.
	 */
	final CustomEventBannerResponse parseResponse(HttpResponse response)
              throws IOException, ParserConfigurationException, SAXException {
		String resp = null;

		HttpEntity resEntity = response.getEntity();
		resp = EntityUtils.toString(resEntity);

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("response is "+resp);
		}

		Document doc = CustomEventUtils.getXMLfromString(resp);
		
		String clickUrl = null;
		NodeList empty = doc.getElementsByTagName("empty");
        String bannerUrl = null;
		
		// An ad counts as present only when no empty element appears anywhere in the document.
		if (empty==null || (empty!=null && empty.getLength()==0)) {
			//not empty - there is an ad for smartadserver
		
			NodeList url = doc.getElementsByTagName("image_url");
			bannerUrl = (url.getLength()>0)?url.item(0).getChildNodes().item(0).getNodeValue():null;
			url = doc.getElementsByTagName("image_clickurl");
			clickUrl = (url.getLength()>0)?url.item(0).getChildNodes().item(0).getNodeValue():null;
	
		}
		
		// The two-argument response carries no beacons or ad text, and requestBannerAd always
		// renders it as an image.
		return new CustomEventBannerResponse(clickUrl, bannerUrl);
			
	}
	
	
	/**
	 * Nothing is held between requests, so there is nothing to release.
	 */
	@Override
	public void destroy() {
		
	}
	
}
