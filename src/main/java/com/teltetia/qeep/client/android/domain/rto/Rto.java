/*
 * Empty marker interface; PopupNotificationRto and FeatureLimitRto implement it.
 */
package com.teltetia.qeep.client.android.domain.rto;

public interface Rto {
}
