/*
 * Declares twelve plain enum constants with no fields or methods; their names and ordinals are all
 * they carry.
 */
package com.teltetia.qeep.client.android.utils;

public enum BundleKey {
	notificationType,
	senderUsername,
	teaserText,
	largeIconUrl,
	url,
	popup,
	targetUserId,
	headsUpNotification,
	registrationRto,
	nextPage,
	friendZooPetRto,
	flirtORamaFlirtUserRto
}
