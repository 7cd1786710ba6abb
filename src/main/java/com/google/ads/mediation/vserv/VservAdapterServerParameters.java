package com.google.ads.mediation.vserv;

import com.google.ads.mediation.MediationServerParameters;

/**
 * The server parameters of the Vserv mediation network: the zone to request ads for.
 */
public final class VservAdapterServerParameters extends MediationServerParameters {

	@Parameter(name = "zoneid")
	public String ZoneID;
}
