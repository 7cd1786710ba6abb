/*
 * Carries one nullable Integer count, which stays null until it is assigned.
 */
package com.teltetia.qeep.client.android.rest.model;

public class CountRto {
	public Integer count;
}
