/*
 * Fetches one banner ad per mediation request from the Webmoblink HTTP API and hands it to the
 * AdMob listener as an image or text view. initStaticContext must run first, because
 * requestBannerAd fails at once while the static userAgent is null. The static userAgent,
 * android_id and adsParams fields are shared by every instance. A worker thread builds the query
 * URL, reads the XML reply with 3-second timeouts, parses it with parseResponse and requests any
 * beacon URLs. It then downloads the bitmap for image ads and posts view creation to the UI
 * thread. Every failure path ends in onFailedToReceiveAd on the UI thread, and a click opens the
 * ad's click URL in an ACTION_VIEW activity.
 */
package com.teltetia.qeep.client.android.lib.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Class that fetches an ad from Webmoblink and displays it as a banner
 * 50 dips high across the screen width within the application.
 *
 */
public class WebmoblinkAdbanner implements CustomEventBanner {

	/**
	 * Fixed query values, sent unchanged with every request as didtype, mo, pid and aid.
	 */
	private static final String DIDTYPE = "4";
	private static final String MODE    = "LIVE";
	private static final String PID     = "YOUR_PID";
	private static final String AID     = "YOUR_AID";
	
	
	  static final Logger LOGGER = new Logger(WebmoblinkAdbanner.class);
	  
	  /** URL for Webmoblink ad requests. */
	  private static final String WEBMOBLINK_BASIC_URL = "http://www.webmoblink-api.mobi/API/MobileAPI.aspx";
	  
	  /**
	   * Read from the Registry by initStaticContext; while it is null, requestBannerAd fails
	   * without any network call.
	   */
	  static String userAgent;
	  static String android_id;
	  
	  /**
	   * Shared by every ImageView ad and computed once, so a later change of screen width or
	   * orientation is not picked up.
	   */
	  static FrameLayout.LayoutParams adsParams = null; 
	  
	  /**
	   * Fills each static field only while it is still null, so repeated calls are cheap and keep
	   * the first values they found.
	   */
	  public static void initStaticContext(Context context) {
		    if (userAgent==null) {
		      userAgent = Registry.get().get("userAgent", null);
		    }
		   
		    if (adsParams==null) {
		    	
			    // The height is 50 dips turned into pixels: a density of 1.5 gives (int)(1.5 * 50)
			    // = 75 px, and 2.0 gives 100 px.
			    final float scale = context.getResources().getDisplayMetrics().density;
		        int screenwidth = context.getResources().getDisplayMetrics().widthPixels;
				int screenheight = (int) (scale * new Float(50));
				
			    adsParams = new FrameLayout.LayoutParams(screenwidth, screenheight,
						Gravity.CENTER_HORIZONTAL);
		    }		   
		    
		    if (android_id==null) {
		    	// The device's Settings.Secure ANDROID_ID string, sent as the did query parameter.
		    	android_id = Settings.Secure.getString(context.getContentResolver(),
	                  Settings.Secure.ANDROID_ID);
		    }
		  }
	  
	  

	  /**
	   * Requests a new ad from the Webmoblink servers and invokes the appropriate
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
	    
		  
		  
	    // Fails synchronously on the caller's thread, before any thread is started.
	    if (userAgent==null) {
	        listener.onFailedToReceiveAd();
	      } else {
	          // Network access, parsing and the bitmap download all run on this new thread, off
	          // the thread that asked for the ad.
	          new Thread(new Runnable() {
	            @Override
	            public void run() {
	              try {
	            	  
	            	    // Only the user agent is URL-encoded as UTF-8, and a null android_id
	            	    // becomes an empty did value; format=ANY&result=XML asks for an XML reply
	            	    // of any ad kind.
	            	    String webmoblink_ad_url = WEBMOBLINK_BASIC_URL+"?aid="+AID+"&pid="+PID+"&mo="+MODE +"&ua="+ ((userAgent!=null)?URLEncoder.encode(userAgent, "UTF-8"):null) + "&did=" + ((android_id!=null)?android_id:"") + "&didtype=" + DIDTYPE + "&format=ANY&result=XML";
	            	  	            	    
	            	  	            	    
	            	    // A string that is not a valid URI throws here, and the outer catch turns
	            	    // that into a failure.
	            	    URI u = new URI(webmoblink_ad_url);	            	    	            	   
	        			LOGGER.error("request webmoblink ad from "+u.toString());

	        			BasicHttpParams httpClientParams = new BasicHttpParams();
	                       
	        			// 3000 ms caps both connecting and waiting for data, so a slow server ends
	        			// in a failure instead of a hung thread.
	        			HttpConnectionParams.setConnectionTimeout(httpClientParams, 3000);
	        			HttpConnectionParams.setSoTimeout(httpClientParams, 3000);
	        			HttpClient httpclient = new DefaultHttpClient(httpClientParams);
	        			
	        			
	        			HttpGet httpGet = new HttpGet();
	        			// The same user agent is sent both as the header and as the ua query
	        			// value.
	        			httpGet.setHeader("User-Agent", userAgent);  			
	        			httpGet.setURI(u);
	        			String resp;
	        			// The body is read fully into a string before the finally block shuts the
	        			// connection manager down, on success and on failure.
	        			try {
	        			HttpResponse httpResponse = httpclient.execute(httpGet);		
	        			HttpEntity resEntity = httpResponse.getEntity();
	        			resp = EntityUtils.toString(resEntity);
	        			} finally {
	        				httpclient.getConnectionManager().shutdown();
	        			}
	                    
	                    // Malformed XML throws from here and is caught by the outer catch.
	                    CustomEventBannerResponse r = parseResponse(resp);
	                					    	  
	                	if (r.isSuccess()) {

	                		
	                		// Beacons are requested synchronously on this thread before the bitmap
	                		// download, so their round trips add to the time before the ad
	                		// appears.
	                		if (r.getBeacons()!=null) {
	                			processBeacons(r);
	                		}
	                		
	                		try {
	                		final CustomEventBannerResponse response = r;

	                		// This flag is final so that the UI-thread runnable below can capture
	                		// it.
	                		final boolean isImageType;									
	                		isImageType = response.getType() == CustomEventBannerResponse.Type.Image;
	                		
	                		// The bitmap is fetched here on the worker thread, so the UI-thread
	                		// runnable only builds views.
	                		final Bitmap bitmap = (isImageType)?CustomEventUtils.getBitmapFromURL(response.getBannerUrl(), userAgent):null;
	                		
	                		// Views are created and the listener is told of the result on the
	                		// activity's UI thread.
	                		activity.runOnUiThread(new Runnable() {
	                			
	                 		   public void run() {
	                 		      try {
	                 		    	  
	                 		    	 View adView;	                 		    	  
	                 		    	
	                 		    		if (isImageType) {
	                 		    			adView = new ImageView(activity);
	                 		    			adView.setLayoutParams(adsParams);
	                 		    			((ImageView) adView).setImageBitmap(bitmap);
	                 		    		} else {
	                 		    			
	                 		    			String text = response.getAdText();
	                 		    			
	                 		    			// A missing text, or one longer than 200 characters,
	                 		    			// ends the request as a failure before any view is
	                 		    			// built.
	                 		    			if (text==null || (text!=null && text.length()>200)) {
		                         		      	// no usable ad text
		                         		    	listener.onFailedToReceiveAd();
		                         		    	return;
	                         		      }
	                 		    					                 		    			
	                 		    			adView = new CustomEventBannerTextView(activity, text);
	                 		    		
	                 		    		}
	                 		    			                         		    
	                 		    		// The listener hears onClick, onPresentScreen and
	                 		    		// onLeaveApplication in that order before the click URL is
	                 		    		// opened. Any exception, such as no activity able to
	                 		    		// handle the intent, is only logged.
	                 		    		adView.setOnClickListener(new OnClickListener() { 
	                   					  
	                   					  @Override
	                   					  public void onClick(View v) {
	                   							  try {
	                   									listener.onClick();
	                   									listener.onPresentScreen();
	                   									listener.onLeaveApplication();
	                   									
	                   									Intent intent= new Intent(Intent.ACTION_VIEW,Uri.parse(response.getClickUrl())); 
	                   						            activity.startActivity(intent); 
	                   									
	                   								} catch (Exception e) {
	                   									LOGGER.error("failed to execute click"+e, e);
	                   								}
	                   					  }
	                   					});	                 		    		
	                 		    		
	                 		    		// Reached only when a view was built; each failure branch
	                 		    		// above reports onFailedToReceiveAd instead.
	                 		    		listener.onReceivedAd(adView);
	                 		      } catch (Exception e) {
	                 		    	  
	                         		  // Errors while building the view are logged, reported
	                         		  // through Tools.sendException and turned into a failure.
	                         		  LOGGER.debug("couldn't fetch webmoblink ad " + e, e);   
	                         		  Tools.sendException("(failed to fetch webmoblink ad)", e, null);
	                         		
	                         		  listener.onFailedToReceiveAd();
	                 		      }
	                 		   } // end of run()
	                 		}); 
	                		
	                	} catch (Exception e) {	    
	        		    	  // Catches errors from the bitmap download or from posting the
	        		    	  // runnable, and reports the failure back on the UI thread.
	        		    	  LOGGER.debug("error webmoblink", e);
	                  		  Tools.sendException("(failed to fetch webmoblink ad)", e, null);
	                		  failOnUiThread(activity, listener);
	                	}
	                	} else {
	              		  failOnUiThread(activity, listener);
	                	}
	              } catch (UnsupportedEncodingException ue) {
	            	  // Raised only by URLEncoder; unlike the general catch below, it is not sent
	            	  // to Tools.sendException.
	            	  LOGGER.debug("ERROR: cannot fetch user agent", ue);
	        		  failOnUiThread(activity, listener);  
	              } catch (Exception e) {
	            	  LOGGER.debug("error webmoblink", e);
            		  Tools.sendException("(failed to fetch webmoblink ad)", e, null);
	        		  failOnUiThread(activity, listener);  
	              }
	      	  }
	        }).start();
	      	}
	      }



	/**
	 * Posts the failure callback to the UI thread, so that worker-thread failures reach the
	 * listener on the same thread as successes.
	 */
	private void failOnUiThread(Activity activity, final CustomEventBannerListener listener) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				listener.onFailedToReceiveAd();
			}
		});
	}

	/**
	 * Makes HTTP get request to beacons.
	 * 
	 * @param response
	 *            response whose beacons are processed.
	 */
	final void processBeacons(CustomEventBannerResponse response) {
		// One client serves every beacon. Each response body is consumed so the connection can be
		// reused, and the first failing beacon stops the rest and is reported instead of being
		// thrown.
		HttpClient httpclient = new DefaultHttpClient();
		try {
			Collection<String> beacons = response.getBeacons();
			for (String b : beacons) {
				HttpGet httpGet = new HttpGet();
				httpGet.setHeader("User-Agent", userAgent);			
				httpGet.setURI(new URI(b));
				HttpResponse r = httpclient.execute(httpGet);
				if (r.getEntity() != null) {
					r.getEntity().consumeContent();
				}
			}
		} catch (Exception e) {
			Tools.sendException("(webmoblink-error-beacons)", e, null);
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

	}
	
	/**
	 * Reads the XML reply into a response, with type Image, null URLs and an empty beacon set as
	 * defaults. For example, status 0 with a clickUrl and only an adText element gives a Text
	 * response carrying that text and a null bannerUrl.
	 */
	final CustomEventBannerResponse parseResponse(String resp)
              throws IOException, ParserConfigurationException, SAXException {

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("webmoblink response is "+resp);
		}

		Document doc = CustomEventUtils.getXMLfromString(resp);
	
		Set<String> beacons = new HashSet<String>();
		CustomEventBannerResponse.Type type = CustomEventBannerResponse.Type.Image;
		
		String clickUrl = null;
		String bannerUrl = null;
		String adText = null;
		
		NodeList status = doc.getElementsByTagName("status");
		// Visible only when the first status element has a child node whose value is exactly "0".
		// A missing status or any other value leaves every default in place.
		boolean visibility = status.getLength()>0 && status.item(0).hasChildNodes() && "0".equals(status.item(0).getChildNodes().item(0).getNodeValue());
		
		if (visibility) {
		
			NodeList click = doc.getElementsByTagName("clickUrl");
			
			// Without a clickUrl element no other field is read, even when image or text elements
			// exist.
			if (click.getLength() > 0) {
				clickUrl = click.item(0).getChildNodes().item(0).getNodeValue();
				NodeList images = doc.getElementsByTagName("imageUrl");				
				NodeList texts = doc.getElementsByTagName("adText");				
				NodeList firePixelUrls = doc.getElementsByTagName("firePixel");
							
				// An imageUrl element wins over adText; when both are absent the type stays Image
				// with a null bannerUrl.
				if (images.getLength()>0) {
					type = CustomEventBannerResponse.Type.Image;
					bannerUrl = images.item(0).getChildNodes().item(0).getNodeValue();
				} else if (texts.getLength()>0) {
					type = CustomEventBannerResponse.Type.Text;
					adText = texts.item(0).getChildNodes().item(0).getNodeValue();
				} 				
			
				// Only the first firePixel element is kept as a beacon.
				if (firePixelUrls.getLength()>0) {
					String b = firePixelUrls.item(0).getChildNodes().item(0).getNodeValue();
					beacons.add(b);
				}		
			
			} 
		}
		
		
		return new CustomEventBannerResponse(clickUrl, bannerUrl, beacons, type, adText);
			
	}

	/**
	 * Holds nothing to release, since each request's HTTP client is shut down in its own finally
	 * block.
	 */
	@Override
	public void destroy() {
		
	}
}
