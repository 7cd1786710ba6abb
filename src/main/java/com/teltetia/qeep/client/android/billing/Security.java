package com.teltetia.qeep.client.android.billing;

/**
 * The app's key for checking the signatures of Google Play purchases.
 */
public class Security {

	/**
	 * @return the base64 encoded RSA public key of the app's Play listing (the same key the in-app
	 *         billing of the main screens uses)
	 */
	public static String constructPublicKey() {
		return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAog7WiD8VwnoSvzX4rgngkGe6bD/TfC5q1MwQjp0tN2C+gfn4dokh+StN1hHdDdnObXb8lzbQ/zwVYozOLCMrvhPon1kE018PTTzlw/6m3FEN/htVpdHO7KhqFtVhvj1mUHauHuWuOGdfL/kSHhfdPGUBQzfOTh51H3RBKkfDSC4lq2bpNIuKrUsXrwyioid5NDgHQrtCIoR2Z5FBPyRUWAWoqurfSrZz9X54uKx/xz1x4WXV+NbUvZrQGQaWS7/bfNfnb1jH/vgvqjWG5/iDHGUYHiLsfpwSZPrD08i5J0esJ3PZ081TDZ7FmBXhRxE2KGFRK7FAEVS2Ba7S/O/kGwIDAQAB";
	}
}
