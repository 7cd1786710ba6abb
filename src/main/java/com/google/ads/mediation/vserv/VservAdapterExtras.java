/*
 * Holds optional publisher settings for the adapter. Each setter stores one value and returns
 * this, so calls can be chained. VservAdapter reads the getters when it builds its request Bundle
 * and skips values that are null, or empty for the text fields.
 */
package com.google.ads.mediation.vserv;

import com.google.ads.mediation.NetworkExtras;

import mobi.vserv.android.ads.AdOrientation;
import mobi.vserv.android.ads.AdPosition;

public class VservAdapterExtras implements NetworkExtras
{
	private AdOrientation adOrientation;
	private String showAt = null;
	private String storeFrontId = null;
	private String country= null;
	private String age= null;
	private String city= null;
	private String email= null;
	
	String getAge()
	{
		return age;
	}
	public VservAdapterExtras setAge(String age)
	{
		this.age = age;
		return this;
	}
	String getEmail()
	{
		return email;
	}
	public VservAdapterExtras setEmail(String email)
	{
		this.email = email;
		return this;
	}
	String getShowAt()
	{
		return showAt;
	}
	String getStoreFrontId()
	{
		return storeFrontId;
	}
	/**
	 * Maps the position enum to text: null or IN give "mid", START gives "start" and END gives
	 * "end". Any other value leaves the earlier setting unchanged.
	 */
	public VservAdapterExtras setShowAt(AdPosition showAt)
	{
		if(showAt == null || showAt == AdPosition.IN)
		{
			this.showAt = "mid";
		}else if(showAt == AdPosition.START)
		{
			this.showAt = "start";
		}else if(showAt == AdPosition.END){
			this.showAt = "end";
		}
		return this;
	}
	private String [] deviceIDs;
	
	/**
	 * The varargs array is stored as given. A call with no arguments stores an empty array, which
	 * the adapter treats like null and does not send.
	 */
	public VservAdapterExtras setTestDevices(String...deviceIDs)
	{
		this.deviceIDs = deviceIDs;
		return this;
	}
	
	public String[] getDeviceIDs()
	{
		return deviceIDs;
	}
	
	public VservAdapterExtras setStoreFrontId(String storefrontID)
	{
		this.storeFrontId = storefrontID;
		return this;
	}
	
	String getCity() {
		return city;
	}
	
	public VservAdapterExtras setCity(String city) {
		this.city = city;
		return this;
	}
	
	String getCountry()
	{
		return country;
	}
	public VservAdapterExtras setCountry(String country)
	{
		this.country = country;
		return this;
	}
	
	public AdOrientation getAdOrientation() {
		return adOrientation;
	}
	/**
	 * Only interstitial requests read this value; the banner request ignores it.
	 */
	public VservAdapterExtras setAdOrientation(AdOrientation adOrientation) {
		this.adOrientation = adOrientation;
		return this;
	}

}
