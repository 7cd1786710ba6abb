/*
 * Summarizes one owner with an int value, a pet count and a visibility flag.
 */
package com.teltetia.qeep.client.android.rest.model;

public class FriendZooInfoRto {
	public UserRto owner;
	public int value;
	public int petCount;
	public boolean zooVisible;
}
