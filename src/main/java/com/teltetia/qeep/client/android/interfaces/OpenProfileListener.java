package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by all {@link android.support.v4.app.FragmentActivity}s that want to
 * react to the start of the opening process of a profile by the {@link MainApplication}
 */
public interface OpenProfileListener {

	/**
	 * Gets called when the profile of a user has been found and can be created
	 *
	 * @param profileId the id of the profile to open
	 */
	void onProfileOpenedSuccessfully(Long profileId, String listType);

}
